/*
 * Activity subclass that declares no members, keeping all default Activity behaviour.
 */
package sellaro.example.com.apklib;

import android.app.Activity;

public class LoginJindongActivity extends Activity {
}
