/*
 * Runs FrameTask callbacks on the next frame. On API 16 and up it uses the Choreographer; below
 * that it uses a main-looper Handler with a fixed 17 ms delay. The single instance is built when
 * the class loads, so on API 16+ it holds the Choreographer of the thread that first uses the
 * class, and Choreographer.getInstance requires that thread to have a Looper. Each FrameTask
 * lazily builds one FrameCallback and one Runnable and hands out the same object each time, which
 * lets removeFrame cancel exactly what postFrame or postFrameDelayed queued.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

/**
 * 方法调用调度器。
 * 为了兼容android sdk < 16版本，在低于16的版本上，使用Handler代替Choreographer.FrameCallback。
 */
public class FrameCallbackScheduler {
    /**
     * 当使用Handler模拟Choreographer.FrameCallback时，使用的延迟时间。
     */
    private static final long FRAME_DELAY_MILLIS = 17;

    /**
     * 是否使用Choreographer.FrameCallback
     */
    private static final boolean USE_CHOREOGRAPHER = Build.VERSION.SDK_INT >= 16;

    private Handler handler;

    private Choreographer choreographer;

    private static FrameCallbackScheduler INSTANCE = new FrameCallbackScheduler();

    private FrameCallbackScheduler() {
        if (USE_CHOREOGRAPHER) {
            choreographer = obtainChoreographer();
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @TargetApi(16)
    private void postFrameCallback(Choreographer.FrameCallback callback) {
        choreographer.postFrameCallback(callback);
    }

    @TargetApi(16)
    private void postFrameCallbackDelayed(Choreographer.FrameCallback callback, long delayMillis) {
        choreographer.postFrameCallbackDelayed(callback, delayMillis);
    }

    @TargetApi(16)
    private void removeFrameCallback(Choreographer.FrameCallback callback) {
        choreographer.removeFrameCallback(callback);
    }

    @TargetApi(16)
    private Choreographer obtainChoreographer() {
        return Choreographer.getInstance();
    }

    public static FrameCallbackScheduler getInstance() {
        return INSTANCE;
    }

    public void postFrame(FrameTask frameTask) {
        if (USE_CHOREOGRAPHER) {
            postFrameCallback(frameTask.getFrameCallback());
        } else {
            // A delay of one frame (17 ms) stands in for waiting on the next frame. It is not
            // aligned to a display frame.
            handler.postDelayed(frameTask.getRunnable(), FRAME_DELAY_MILLIS);
        }
    }

    public void postFrameDelayed(FrameTask frameTask, long delayMillis) {
        if (USE_CHOREOGRAPHER) {
            postFrameCallbackDelayed(frameTask.getFrameCallback(), delayMillis);
        } else {
            // The fallback adds one frame to the requested delay: a delay of 100 ms runs the task
            // after about 117 ms.
            handler.postDelayed(frameTask.getRunnable(), FRAME_DELAY_MILLIS + delayMillis);
        }
    }

    /**
     * Removes any pending post of this task's cached callback or runnable; a task that was never
     * posted is left unaffected.
     */
    public void removeFrame(FrameTask frameTask) {
        if (USE_CHOREOGRAPHER) {
            removeFrameCallback(frameTask.getFrameCallback());
        } else {
            handler.removeCallbacks(frameTask.getRunnable());
        }
    }

    public static abstract class FrameTask {
        /**
         * 实现在Choreographer.FrameCallback方式上的FrameTask。
         */
        private Choreographer.FrameCallback frameCallback;

        /**
         * 实现在Handler方式上的FrameTask。
         */
        private Runnable runnable;

        @TargetApi(16)
        Choreographer.FrameCallback getFrameCallback() {
            // Created once and cached, because post and remove must receive the same instance for
            // the removal to match.
            if (frameCallback == null) {
                frameCallback = new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        FrameTask.this.doFrame(frameTimeNanos);
                    }
                };
            }
            return frameCallback;
        }

        Runnable getRunnable() {
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The Handler path has no frame time, so the current System.nanoTime() is
                        // passed in its place.
                        FrameTask.this.doFrame(System.nanoTime());
                    }
                };
            }
            return runnable;
        }

        public abstract void doFrame(long frameTimeNanos);
    }
}
