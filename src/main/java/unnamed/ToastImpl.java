/*
 * Wraps one Android Toast created at construction and exposes its settings through chainable
 * setters that return this. create builds a toast centered with zero offsets. Durations arrive as
 * long and are narrowed to int before they reach the Toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ToastImpl implements ToastApi {

    private Toast toast;

    public ToastImpl(Context context, String text, long duration) {
        // The (int) cast keeps only the low 32 bits, so a duration outside the int range wraps to
        // another value.
        toast = Toast.makeText(context, text, (int) duration);
    }

    public static ToastApi create(Context context, String text, long duration) {
        // setGravity runs after makeText, so every toast made through create starts centered
        // regardless of the default position.
        return new ToastImpl(context, text, duration).setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public ToastApi setDuration(long duration) {
        toast.setDuration((int) duration);
        return this;
    }

    @Override
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public ToastApi setText(final String text) {
        // Null or empty text is ignored, so the toast keeps its previous text.
        if (toast != null && !TextUtils.isEmpty(text)) {
            toast.setText(text);
        }
        return this;
    }

    @Override
    public ToastApi setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
