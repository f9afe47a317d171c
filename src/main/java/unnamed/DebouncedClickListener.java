package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores further clicks until the interval has passed since the last
 * accepted one, so a double tap opens a page or sends a request only once.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final long DEFAULT_INTERVAL_MS = 500L;

    private final long intervalMs;
    private long lastClickTime;

    public DebouncedClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public DebouncedClickListener(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return;
        }
        lastClickTime = now;
        onClicked(v);
    }

    /**
     * Called for each accepted click.
     */
    public abstract void onClicked(View v);
}
