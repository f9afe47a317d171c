package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main looper, for work posted with a delay from any thread.
 */
public class DelayedRunner extends Handler {

    public DelayedRunner() {
        super(Looper.getMainLooper());
    }
}
