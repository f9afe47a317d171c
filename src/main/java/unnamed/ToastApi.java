package unnamed;

import android.view.View;

/**
 * A toast that can be styled before it is shown; setters return this for chaining.
 */
interface ToastApi {
    ToastApi setMargin(float horizontalMargin, float verticalMargin);

    ToastApi setGravity(int gravity, int xOffset, int yOffset);

    ToastApi setDuration(long duration);

    ToastApi setText(String text);

    ToastApi setView(View view);

    void show();

    void cancel();
}
