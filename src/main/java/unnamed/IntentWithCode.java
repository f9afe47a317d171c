package unnamed;

import android.content.Intent;

/**
 * An intent to start for a result, with its request code.
 */
public class IntentWithCode {
    public Intent intent;
    public int requestCode;
}
