/*
 * Stand-in for androidx.appcompat's AppCompatActivity (not served here): the platform's Activity,
 * whose own action bar serves getSupportActionBar().
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
