/*
 * Builds a FrameTimer that keeps reporting to its frame listener the milliseconds elapsed since
 * the previous tick. It uses Choreographer frame callbacks on API 16 and up and Handler posts
 * below that. In both variants start records a baseline time and schedules one callback. Each
 * callback reports the delta and reschedules itself while running is true, and stop clears the
 * flag and removes any pending callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

abstract class FrameTimerFactory {
  public static FrameTimer create() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return ChoreographerFrameTimer.create();
    } else {
      return HandlerFrameTimer.create();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private static class ChoreographerFrameTimer extends FrameTimer {
    public static ChoreographerFrameTimer create() {
      // Choreographer.getInstance is per thread, so this must be called on a thread that has a
      // Looper.
      return new ChoreographerFrameTimer(Choreographer.getInstance());
    }

    private final Choreographer choreographer;
    private final Choreographer.FrameCallback frameCallback;

    private boolean running;
    private long lastFrameTime;

    public ChoreographerFrameTimer(Choreographer choreographer) {
      this.choreographer = choreographer;
      frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
          // The delta uses uptimeMillis, not frameTimeNanos; for example, a start at 984 ms
          // followed by ticks at 1000 and 1016 reports 16 and then 16.
          if (running && frameListener != null) {
            long now = SystemClock.uptimeMillis();
            frameListener.onFrame(now - lastFrameTime);
            lastFrameTime = now;
            ChoreographerFrameTimer.this.choreographer.postFrameCallback(frameCallback);
          }
        }
      };
    }

    @Override
    public void start() {
      if (running) {
        return;
      }

      running = true;
      lastFrameTime = SystemClock.uptimeMillis();
      // Removing first keeps at most one callback pending, even if an earlier one was still
      // queued.
      choreographer.removeFrameCallback(frameCallback);
      choreographer.postFrameCallback(frameCallback);
    }

    @Override
    public void stop() {
      // Clearing the flag also keeps a callback that is already being dispatched from
      // rescheduling.
      running = false;
      choreographer.removeFrameCallback(frameCallback);
    }
  }

  private static class HandlerFrameTimer extends FrameTimer {
    public static FrameTimer create() {
      // new Handler() binds to the calling thread's Looper.
      return new HandlerFrameTimer(new Handler());
    }

    private final Handler handler;
    private final Runnable tick;

    private boolean running;
    private long lastFrameTime;

    public HandlerFrameTimer(Handler handler) {
      this.handler = handler;
      tick = new Runnable() {
        @Override
        public void run() {
          if (running && frameListener != null) {
            long now = SystemClock.uptimeMillis();
            frameListener.onFrame(now - lastFrameTime);
            lastFrameTime = now;
            // Posts again at once, so ticks come as fast as the message queue drains rather than
            // at the display frame rate.
            HandlerFrameTimer.this.handler.post(tick);
          }
        }
      };
    }

    @Override
    public void start() {
      if (running) {
        return;
      }

      running = true;
      lastFrameTime = SystemClock.uptimeMillis();
      handler.removeCallbacks(tick);
      handler.post(tick);
    }

    @Override
    public void stop() {
      running = false;
      handler.removeCallbacks(tick);
    }
  }
}
