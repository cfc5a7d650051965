// Stand-in for the support library's base activity, which no registry here serves: a plain
// android.app.Activity under the name the app's code uses.
package d;

import android.app.Activity;

public class m extends Activity {
}
