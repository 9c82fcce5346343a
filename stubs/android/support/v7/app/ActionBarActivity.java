/* Stand-in for appcompat-v7's ActionBarActivity: the platform Activity, its action bar behind getSupportActionBar(). */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
