/*
 * Interpolates one or more values over time with a piecewise cubic Hermite curve, adjusting the
 * tangents where the data is flat or changes sharply. The constructor takes ascending time points
 * and one row of values per point, computes a tangent for each point and dimension, and keeps all
 * three arrays for the getPos and getSlope queries. Each query scans the time points for the
 * segment that holds t, normalizes t within it and evaluates hermiteValue or hermiteDerivative.
 * Outside the time range, getPos either continues in a straight line along the end slope or clamps
 * to the end value. parse and fromValues build a curve from a text list of evenly spaced
 * positions.
 */
package unnamed;
import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * This will take a set of control points and interpolate the value using an
 * Monotonic cubic spline curve fit.
 */
public class MonotonicCurveFit extends CurveFit {
    private static final String TAG = "MonotonicCurveFit";
    /**
     * Ascending time points, one for each row of mValues. The constructor stores the caller's
     * array itself, without copying it.
     */
    private double[] mTime;
    private double[][] mValues;
    private boolean mExtrapolate = true;
    /**
     * Tangent at each point in value units per unit of time, indexed [point][dimension] like
     * mValues.
     */
    private double[][] mTangent;

    /**
     * 值对应的切线，不能直接设置，只能通过时间点计算
     */
    public MonotonicCurveFit(double[] time, double[][] values) {
        // At least two time points are needed, because the end tangent reads slope[n - 2]. Two
        // equal neighbouring times make dt zero, so the slope becomes infinite or NaN.
        final int n = time.length;
        final int dim = values[0].length;
        mDvalue = new double[dim];
        double[][] slope = (double[][]) Array.newInstance(double.class, n - 1, dim);
        double[][] mSlope = (double[][]) Array.newInstance(double.class, n, dim);
        // First pass: slope holds the secant of each segment. Each inner tangent is the mean of
        // the two secants on either side of it, and each end tangent copies its single
        // neighbouring secant. For times {0, 1, 2} and values {0, 1, 3}, the secants are 1 and 2
        // and the tangents are 1, 1.5 and 2.
        for (int i = 0; i < dim; i++) {
            for (int j = 0; j < n - 1; j++) {
                double dt = time[j + 1] - time[j];
                slope[j][i] = (values[j + 1][i] - values[j][i]) / dt;
                if (j == 0) {
                    mSlope[j][i] = slope[j][i];
                } else {
                    mSlope[j][i] = (slope[j - 1][i] + slope[j][i]) * 0.5;
                }
            }
            mSlope[n - 1][i] = slope[n - 2][i];
        }
        // Second pass, per segment: a flat segment sets both of its tangents to zero, so the curve
        // stays constant between the equal values. Otherwise a and b are the tangents as multiples
        // of the secant. When their hypotenuse exceeds 9, both are scaled so that it becomes 3,
        // keeping their ratio. Segments run left to right, so a tangent shared by two segments can
        // be changed again by the later one. In the example above the ratios are 1 and 1.5, so
        // nothing changes.
        for (int i = 0; i < n - 1; i++) {
            for (int j = 0; j < dim; j++) {
                if (slope[i][j] == 0) {
                    mSlope[i][j] = 0.0;
                    mSlope[i + 1][j] = 0.0;
                } else {
                    double a = mSlope[i][j] / slope[i][j];
                    double b = mSlope[i + 1][j] / slope[i][j];
                    double h = Math.hypot(a, b);
                    if (h > 9.0) {
                        double t = 3.0 / h;
                        mSlope[i][j] = t * a * slope[i][j];
                        mSlope[i + 1][j] = t * b * slope[i][j];
                    }
                }
            }
        }
        mTime = time;
        this.mValues = values;
        mTangent = mSlope;
    }

    public static MonotonicCurveFit parse(String wavePoints) {
        // The text is read as a comma-separated list after the first '(' and ending at ')', such
        // as "(0, 0.5, 1)". Half the string length is an upper bound on the entry count, because n
        // entries need at least 2n + 1 characters.
        double[] values = new double[wavePoints.length() / 2];
        int pos = wavePoints.indexOf('(') + 1;
        int off2 = wavePoints.indexOf(',', pos);
        int count = 0;
        // Each comma closes one entry, and the last entry ends at the closing parenthesis. If that
        // parenthesis is missing, substring throws an index exception.
        while (off2 != -1) {
            String tmp = wavePoints.substring(pos, off2).trim();
            values[count++] = Double.parseDouble(tmp);
            pos = off2 + 1;
            off2 = wavePoints.indexOf(',', pos);
        }
        off2 = wavePoints.indexOf(')', pos);
        String tmp = wavePoints.substring(pos, off2).trim();
        values[count++] = Double.parseDouble(tmp);
        // Trims the buffer to the entries actually read before building the curve.
        return fromValues(Arrays.copyOf(values, count));
    }

    /**
     * get the spline for a given set of position values. Each value will be evenly spaced in time.
     *
     * @param values the poitions
     * @return the MonotonicCurveFit for these positions.
     */
    private static MonotonicCurveFit fromValues(double[] values) {
        int length = values.length;
        // Builds 3 * length - 2 points: length - 1 points below the range, the length given
        // positions at times spaced evenly from 0 to 1, and length - 1 points one time unit later
        // and one unit higher. For values {0, 1}, the times become -1, 0, 1 and 2, with positions
        // -1, 0, 1 and 2.
        double[][] pos = (double[][]) Array.newInstance(double.class, length * 3 - 2, 1);
        int off2 = length - 1;
        // A single value makes gap infinite and leaves the constructor only one time point, so it
        // fails. At least two values are needed.
        double gap = 1.0 / off2;
        double[] time = new double[pos.length];
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            pos[i + off2][0] = v;
            time[i + off2] = i * gap;
            if (i > 0) {
                pos[i + off2 * 2][0] = v + 1.0;
                time[i + off2 * 2] = i * gap + 1.0;
                pos[i - 1][0] = v - 1.0 - gap;
                time[i - 1] = i * gap + -1.0 - gap;
            }
        }

        MonotonicCurveFit spline = new MonotonicCurveFit(time, pos);
        return spline;
    }

    /**
     * This gets the position of a spline at a given time
     *
     * @param t the time value for the spline
     * @param j the dimension to read
     */
    @Override
    public double getPos(double t, int j) {
        final int n = mTime.length;
        // With extrapolation on, a time outside the range follows a straight line from the end
        // point along the slope at that end. With it off, the time gets the end value.
        if (mExtrapolate) {
            if (t <= mTime[0]) {
                return mValues[0][j] + (t - mTime[0]) * getSlope(mTime[0], j);
            }
            if (t >= mTime[n - 1]) {
                return mValues[n - 1][j] + (t - mTime[n - 1]) * getSlope(mTime[n - 1], j);
            }
        } else {
            if (t <= mTime[0]) {
                return mValues[0][j];
            }
            if (t >= mTime[n - 1]) {
                return mValues[n - 1][j];
            }
        }
        // Linear scan: the first segment whose right end lies beyond t holds it. An exact hit on a
        // time point returns the stored value without evaluating the cubic. For times {0, 1},
        // values {0, 2} and both tangents 2, t = 0.5 gives x = 0.5 and a result of 1.
        for (int i = 0; i < n - 1; i++) {
            if (t == mTime[i]) {
                return mValues[i][j];
            }
            if (t < mTime[i + 1]) {
                double h = mTime[i + 1] - mTime[i];
                double x = (t - mTime[i]) / h;
                double p1 = mValues[i][j];
                double p2 = mValues[i + 1][j];
                double m1 = mTangent[i][j];
                double m2 = mTangent[i + 1][j];
                double pos = hermiteValue(h, x, p1, p2, m1, m2);
                return pos;
            }
        }
        // this should never be reached
        return 0;
    }

    // 外推时暂存端点处的斜率
    double[] mDvalue;
    /**
     * Fills value with one entry per dimension, so it must be at least as long as a row of
     * mValues. The extrapolating branches write the end slopes into mDvalue, so concurrent calls
     * on the same curve overwrite each other's slopes.
     */
    @Override
    public void getPos(double t, double[] value) {
        final int n = mTime.length;
        final int dim = mValues[0].length;
        if (mExtrapolate) {
            if (t <= mTime[0]) {
                getSlope(mTime[0], mDvalue);
                for (int j = 0; j < dim; j++) {
                    value[j] = mValues[0][j] + (t - mTime[0]) * mDvalue[j];
                }
                return;
            }
            if (t >= mTime[n - 1]) {
                getSlope(mTime[n - 1], mDvalue);
                for (int j = 0; j < dim; j++) {
                    value[j] = mValues[n - 1][j] + (t - mTime[n - 1]) * mDvalue[j];
                }
                return;
            }
        } else {
            if (t <= mTime[0]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = mValues[0][j];
                }
                return;
            }
            if (t >= mTime[n - 1]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = mValues[n - 1][j];
                }
                return;
            }
        }
        for (int i = 0; i < n - 1; i++) {
            if (t == mTime[i]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = mValues[i][j];
                }
            }
            // x is t's position within the segment, from 0 at its start to 1 at its end, and every
            // dimension uses the same x.
            if (t < mTime[i + 1]) {
                double h = mTime[i + 1] - mTime[i];
                double x = (t - mTime[i]) / h;
                for (int j = 0; j < dim; j++) {
                    double p1 = mValues[i][j];
                    double p2 = mValues[i + 1][j];
                    double m1 = mTangent[i][j];
                    double m2 = mTangent[i + 1][j];
                    double pos = hermiteValue(h, x, p1, p2, m1, m2);
                    value[j] = pos;
                }
                return;
            }
        }
        // this should never be reached
    }

    /**
     * Works like the double-array version, but each result is computed in double and then narrowed
     * to float.
     */
    @Override
    public void getPos(double t, float[] value) {
        final int n = mTime.length;
        final int dim = mValues[0].length;
        if (mExtrapolate) {
            if (t <= mTime[0]) {
                getSlope(mTime[0], mDvalue);
                for (int j = 0; j < dim; j++) {
                    value[j] = (float) (mValues[0][j] + (t - mTime[0]) * mDvalue[j]);
                }
                return;
            }
            if (t >= mTime[n - 1]) {
                getSlope(mTime[n - 1], mDvalue);
                for (int j = 0; j < dim; j++) {
                    value[j] = (float) (mValues[n - 1][j] + (t - mTime[n - 1]) * mDvalue[j]);
                }
                return;
            }
        } else {
            if (t <= mTime[0]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = (float) mValues[0][j];
                }
                return;
            }
            if (t >= mTime[n - 1]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = (float) mValues[n - 1][j];
                }
                return;
            }
        }
        for (int i = 0; i < n - 1; i++) {
            if (t == mTime[i]) {
                for (int j = 0; j < dim; j++) {
                    value[j] = (float) mValues[i][j];
                }
            }
            if (t < mTime[i + 1]) {
                double h = mTime[i + 1] - mTime[i];
                double x = (t - mTime[i]) / h;
                for (int j = 0; j < dim; j++) {
                    double p1 = mValues[i][j];
                    double p2 = mValues[i + 1][j];
                    double m1 = mTangent[i][j];
                    double m2 = mTangent[i + 1][j];
                    value[j] = (float) hermiteValue(h, x, p1, p2, m1, m2);
                }
                return;
            }
        }
        // this should never be reached
    }

    /**
     * 时间超出范围时，取端点处的斜率
     */
    @Override
    public double getSlope(double t, int j) {
        // t is clamped into the time range, so outside it the result is the slope at the nearer
        // end. The <= test below picks the left segment when t falls exactly on an inner time
        // point.
        final int n = mTime.length;
        if (t < mTime[0]) {
            t = mTime[0];
        } else if (t >= mTime[n - 1]) {
            t = mTime[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {
            if (t <= mTime[i + 1]) {
                double h = mTime[i + 1] - mTime[i];
                double x = (t - mTime[i]) / h;
                double p1 = mValues[i][j];
                double p2 = mValues[i + 1][j];
                double m1 = mTangent[i][j];
                double m2 = mTangent[i + 1][j];
                // hermiteDerivative differentiates with respect to the normalized x, so dividing
                // by h gives value per unit of time. At x = 0 this leaves exactly the tangent of
                // point i.
                return hermiteDerivative(h, x, p1, p2, m1, m2) / h;
            }
        }
        // this should never be reached
        return 0;
    }

    @Override
    public void getSlope(double t1, double[] slope) {
        final int n = mTime.length;
        final int dim = mValues[0].length;
        // Same clamping and segment choice as the single-dimension version, with one entry written
        // into slope for each dimension.
        if (t1 <= mTime[0]) {
            t1 = mTime[0];
        } else if (t1 >= mTime[n - 1]) {
            t1 = mTime[n - 1];
        }
        for (int i = 0; i < n - 1; i++) {
            if (t1 <= mTime[i + 1]) {
                double h = mTime[i + 1] - mTime[i];
                double x = (t1 - mTime[i]) / h;
                for (int j = 0; j < dim; j++) {
                    double p1 = mValues[i][j];
                    double p2 = mValues[i + 1][j];
                    double m1 = mTangent[i][j];
                    double m2 = mTangent[i + 1][j];
                    slope[j] = hermiteDerivative(h, x, p1, p2, m1, m2) / h;
                }
                break;
            }
        }
    }

    /**
     * Get the time points used to create this spline
     *
     * @return time points
     */
    @Override
    public double[] getTimePoints() {
        // Returns the stored array itself, so writing into it changes this curve's time points.
        return mTime;
    }

    /**
     * Derivative of hermiteValue with respect to its normalized parameter t. The tangents ta and
     * tb are multiplied by h because they are given per unit of real time.
     */
    private static double hermiteDerivative(double h, double t, double pa, double pb, double ta,
                                            double tb) {
        double t2 = t * t;
        return -6 * t2 * pb + 6 * t * pb + 6 * t2 * pa - 6 * t * pa + 3 * h * tb * t2 + 3 * h * ta * t2
                - 2 * h * tb * t - 4 * h * ta * t + h * ta;
    }

    /**
     * Cubic Hermite polynomial on the normalized t from 0 to 1. It equals pa at 0 and pb at 1, and
     * its end slopes in normalized units are h * ta and h * tb.
     */
    private static double hermiteValue(double h, double t, double pa, double pb, double ta,
                                       double tb) {
        double t2 = t * t;
        double t3 = t2 * t;
        return -2 * t3 * pb + 3 * t2 * pb + 2 * t3 * pa - 3 * t2 * pa + pa + h * tb * t3 + h * ta * t3
                - h * tb * t2 - 2 * h * ta * t2 + h * ta * t;
    }
}
