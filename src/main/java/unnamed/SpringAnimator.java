package unnamed;

/**
 * Runs a damped spring from 0 to 1 on the frame timer and reports its value. Tension and
 * friction are given on the Origami scale (e.g. 300 / 27) and converted to stiffness and damping.
 */
public class SpringAnimator {
  private static final double STEP_SECONDS = 0.001;
  private static final double REST_THRESHOLD = 0.005;

  private final double stiffness;
  private final double damping;
  private final FrameTimer frameTimer = FrameTimerFactory.create();
  private Listener listener;
  private double position;
  private double velocity;

  public SpringAnimator(float tension, float friction) {
    stiffness = (tension - 30.0) * 3.62 + 194.0;
    damping = (friction - 8.0) * 3.0 + 25.0;
  }

  public SpringAnimator setListener(Listener listener) {
    this.listener = listener;
    return this;
  }

  public void start() {
    position = 0;
    velocity = 0;
    if (listener != null) {
      listener.onStart((float) position);
    }
    frameTimer.setFrameListener(new FrameTimer.FrameListener() {
      @Override
      public void onFrame(long deltaMillis) {
        advance(deltaMillis / 1000.0);
      }
    });
    frameTimer.start();
  }

  private void advance(double seconds) {
    // Fixed small steps keep the integration stable whatever the frame time.
    for (double t = 0; t < seconds; t += STEP_SECONDS) {
      double acceleration = stiffness * (1.0 - position) - damping * velocity;
      velocity += acceleration * STEP_SECONDS;
      position += velocity * STEP_SECONDS;
    }
    boolean atRest = Math.abs(velocity) < REST_THRESHOLD && Math.abs(1.0 - position) < REST_THRESHOLD;
    if (atRest) {
      position = 1.0;
    }
    if (listener != null) {
      listener.onUpdate((float) position);
    }
    if (atRest) {
      frameTimer.stop();
      if (listener != null) {
        listener.onEnd((float) position);
      }
    }
  }

  public interface Listener {
    void onUpdate(float springValue);

    void onStart(float springValue);

    void onEnd(float springValue);
  }
}
