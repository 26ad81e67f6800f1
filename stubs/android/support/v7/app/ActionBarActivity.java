/*
 * Stand-in for the support library's ActionBarActivity, which no registry here serves: an
 * Activity whose support action bar hands on to the platform's own action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}
