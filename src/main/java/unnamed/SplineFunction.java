package unnamed;

import java.util.Arrays;

/**
 * A custom curve made from points
 */
public class SplineFunction extends CurveFunction {
    @SuppressWarnings("WeakerAccess")
    /* package */ MonotonicCurveFit spline;

    SplineFunction(String pointString) {
        super.curveString = pointString;
        // Half the string length is enough slots, because each value takes at least one character
        // plus a comma or ')'.
        double[] pos = new double[pointString.length() / 2];
        // With no '(' indexOf gives -1, so parsing starts at index 0.
        int start = pointString.indexOf('(') + 1;
        int off = pointString.indexOf(',', start);
        int count = 0;
        while (off != -1) {
            String substring = pointString.substring(start, off).trim();
            pos[count++] = Double.parseDouble(substring);
            start = off + 1;
            off = pointString.indexOf(',', start);
        }

        // The last value ends at ')'. Without one, substring throws
        // StringIndexOutOfBoundsException.
        String substring = pointString.substring(start, pointString.indexOf(')', start)).trim();
        pos[count++] = Double.parseDouble(substring);
        pos = Arrays.copyOf(pos, count);
        this.spline = buildSpline(pos);

    }

    /**
     * Values must be separated by whitespace. A leading space yields an empty first token, and
     * parseDouble throws NumberFormatException on it.
     */
    private static MonotonicCurveFit parseSpline(String configString) {
        String[] stringPoints = configString.split("\\s+");
        double[] points = new double[stringPoints.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = Double.parseDouble(stringPoints[i]);
        }
        return buildSpline(points);

    }

    private static MonotonicCurveFit buildSpline(double[] pos) {
        int pointLength = pos.length;
        // n values become 3n-2 evenly spaced knots: a copy shifted down before, the originals, and
        // a copy shifted up after. For n=3 the times are -1, -0.5, 0, 0.5, 1, 1.5, 2. At least two
        // values are needed, or inc is infinite.
        double[][] array = new double[(pointLength * 3) - 2][1];
        double[] time = new double[(pointLength * 3) - 2];
        double inc = 1.0 / (pos.length  - 1);
        for (int i = 0; i < pos.length; i++) {
            double p = pos[i];
            array[i + pointLength - 1 ][0] = p;
            double t = i * inc;
            time[i + pointLength - 1] = t;
            if (i > 0) {
                array[i + pointLength * 2 - 2][0] = p + 1;
                time[i + pointLength * 2 - 2] = t + 1;
                array[i - 1][0] = p - 1 - inc;
                time[i - 1] = t - 1 - inc;
            }
        }
        MonotonicCurveFit spline = new MonotonicCurveFit(time, array);
        // Prints the curve's values at 0 and 1 to standard output each time a spline is built.
        System.out.println(" 0 " + spline.getPos(0, 0));
        System.out.println(" 1 " + spline.getPos(1, 0));
        return spline;
    }

    /**
     * get the position of the point on the curve at a value from 0 to 1
     * @param x a value from 0 to 1
     * @return  the position for a value from 0 to  1
     */
    @Override
    public double evaluate(double x) {
        return spline.getPos(x, 0);
    }

    /**
     * get the derivative of the point on the curve at a value from 0 to 1
     * @param x a value from 0 to 1
     * @return   the slope for a value from 0 to  1
     */
    @Override
    public double derivative(double x) {
        return     spline.getSlope(x, 0);
    }

    private static final boolean DEBUG = false;
}
