/*
 * Stand-in for the support library's ActionBarActivity, on the platform's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		// Never null here; the support library's getSupportActionBar gives null when the activity
		// has no action bar.
		return new ActionBar(getActionBar());
	}
}
