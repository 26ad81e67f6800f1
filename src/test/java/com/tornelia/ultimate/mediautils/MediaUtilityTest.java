package com.tornelia.ultimate.mediautils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MediaUtilityTest {

	@Test
	public void seekLabelShowsHoursOnlyWhenNeededAndASignForBackwardJumps() {
		assertEquals("1:02:03", MediaUtility.millisToString(3723000));
		assertEquals("02:03", MediaUtility.millisToString(123999));
		assertEquals("-02:03", MediaUtility.millisToString(-123000));
		assertEquals("00:00", MediaUtility.millisToString(0));
	}
}
