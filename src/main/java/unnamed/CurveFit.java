package unnamed;

/**
 * This provides a Object that provides the methods
 * all CurveFits must implement
 *
 */
public abstract class CurveFit {

    /**
     * These are the values for the type argument of createCurve. Any other value falls to the
     * default branch and builds a spline.
     */
    public static final int LINEAR = 0;
    public static final int SPLINE = 1;
    public static final int CONSTANT = 2;

    /**
     * Provides a function of one variable with one output value
     * @param t time index
     * @param index dimension
     * @return output value of the dimension
     */
    abstract public double getPos(double t, int index);

    /**
     * Provides the slope of a function of one variable with many output dimensions
     * @param t time index
     * @param v output array assumed correct size
     */
    abstract public void getSlopeArray(double t, double [] v);

    /**
     * Provides a function of one variable with many output dimensions
     * @param t time index
     * @param v output array assumed correct size
     */
    abstract public void getPosArray(double t, double [] v);
    /**
     * Provides a function of one variable with many output dimensions
     * @param t time index
     * @param v output array assumed correct size
     */
    abstract public void getPosFloats(double t, float[] v);


    /**
     * return the time of the sample points in a double array
     */
    abstract public double []getTimePoints();

    /**
     * find the slope at time t of the dimension "dim"
     * @param t time
     * @param dim dimension
     * @return slope in dimension "dim"
     */
    abstract public double getSlope(double t, int dim);

    /**
     * A curve that keeps a constant value
     */
    static class ConstantCurve extends CurveFit {
        double mTime;
        /**
         * The array is stored as given, not copied. Later writes to the caller's array change what
         * this curve returns.
         */
        double[] mValue;
        ConstantCurve(double time, double [] value) {
            mTime = time;
            mValue = value;
        }
        @Override
        public double getPos(double time, int dim) {
            return mValue[dim];
        }
        @Override
        public void getPosArray(double time, double[] value) {
            // Time is ignored, so every t gives the same values. The value array must hold at
            // least mValue.length entries or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(mValue, 0, value,0, mValue.length);
        }
        @Override
        public void getPosFloats(double time, float[] value) {
            for (int i = 0; i < mValue.length; i++) {
                value[i] =(float) mValue[i];
            }
        }
        @Override
        public void getSlopeArray(double time, double[] value) {
            // Only the first mValue.length entries are zeroed; any further entries in the value
            // array are left as they were.
            for (int i = 0; i < mValue.length; i++) {
                value[i] = 0;
            }
        }
        @Override
        public double[] getTimePoints() {
            return new double[]{mTime};
        }


        @Override
        public double getSlope(double time, int dim) {
            return 0;
        }


    }

    /**
     * Create a curve fit from the data set.
     * A single time point always gives a constant curve.
     * @param type type of fit
     * @param time timepoints for data
     * @param y1 data
     * @return instance of CurveFit
     */
    public static CurveFit createCurve(int type, double[] time, double[][] y1) {
        // A single time point forces CONSTANT whatever the type says. For example, time {0.5} with
        // type LINEAR gives a ConstantCurve at 0.5 holding y1[0].
        switch (time.length==1?CONSTANT:type) {

            // The default branch is stacked on SPLINE, so unrecognised type values build a
            // SplineCurveFit.
            default:
            case SPLINE:
                return new SplineCurveFit(time, y1);
            case LINEAR:
                return new MonotonicCurveFit(time, y1);
            case CONSTANT:
                return new ConstantCurve(time[0], y1[0]);
        }
    }

    /**
     * Create a curve fit from modes, timepoints and data values
     * @param modes modes of the curve fit
     * @param time timepoints
     * @param y1 data values
     * @return curveFit object
     */
    public static CurveFit createCurveFit(int[] modes, double[] time, double[][] y1) {
        // Modes, time and data are passed through without any checks at this level.
        return new MultiModeCurveFit(modes, time, y1);
    }
}
