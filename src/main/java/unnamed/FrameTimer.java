package unnamed;

/**
 * Calls its listener once per frame while started, with the milliseconds since the last frame.
 */
abstract class FrameTimer {
  protected FrameListener frameListener;

  public void setFrameListener(FrameListener frameListener) {
    this.frameListener = frameListener;
  }

  public abstract void start();

  public abstract void stop();

  interface FrameListener {
    void onFrame(long deltaMillis);
  }
}
