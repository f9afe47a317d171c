/*
 * Shows a short toast from any thread: calls made off the main thread are posted to the main
 * looper, where showNow cancels the toast kept in current and shows the new one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalmelio.gelivable.base.AppGlobals;

/**
 * Short toasts with the application context, callable from any thread. A new toast replaces
 * the one still showing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(final String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(message);
                }
            });
        }
    }

    /**
     * Runs only on the main thread, so current is read and replaced from one thread.
     */
    private static void showNow(String message) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT);
        current.show();
    }
}
