/*
 * Derives a scaled width and a scaled height from the width and height passed in. Every result is
 * computed once in the constructor and is only read afterwards through the getters.
 */
package unnamed;

public class SizeScaler {

    private final double widthDp, heightDp;
    private final double scaledWidth, scaledHeight;

    public SizeScaler(double widthDp, double heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        // Example: widthDp and heightDp of 17 give 17 / 1.7 = 10, which normalizes over 0..20 to
        // 0.5. Nothing clamps the result, so inputs above 34 give factors above 1.
        double scW = normalize(this.widthDp / 1.7, 0, 20);
        double scH = normalize(this.heightDp / 1.7, 0, 20);
        double heightScaled = scaleFromUnit(scH, 0.0, 0.80);
        scaledWidth = scaleFromUnit(scW, 0.5, 200);
        // Continuing the example: scaledWidth = 0.5 + 0.5 × 199.5 = 100.25, which selects
        // curveHigh ≈ 13.76. heightScaled 0.4 eases to 2×0.4 − 0.4² = 0.64, and the mix gives 0.64
        // × 0.01 + 0.36 × 13.76 ≈ 4.96.
        scaledHeight = blend(heightScaled, pickCurve(scaledWidth), 0.01);
    }

    private double curveLow(double sc) {
        return Math.pow(sc, 3.0) * 0.0007 - Math.pow(sc, 2.0) * 0.031 + sc * 0.64 + 1.28;
    }

    private double curveMid(double sc) {
        return Math.pow(sc, 3.0) * 0.000044 - Math.pow(sc, 2.0) * 0.006 + sc * 0.36 + 2.0;
    }

    private double curveHigh(double sc) {
        return Math.pow(sc, 3.0) * 0.00000045 - Math.pow(sc, 2.0) * 0.000332 + sc * 0.1078 + 5.84;
    }

    private double pickCurve(double p) {
        if (p <= 18) {
            return curveLow(p);
        } else if (p > 18 && p <= 44) {
            return curveMid(p);
        } else if (p > 44) {
            return curveHigh(p);
        }
        // Reached only when p is NaN, since the three branches cover every other double.
        return 0;
    }

    private double blend(double t, double a, double b) {
        return mix((2 * t - t * t), a, b);
    }

    public double getHeightDp() {
        return heightDp;
    }

    public double getScaledHeight() {
        return scaledHeight;
    }

    public double getScaledWidth() {
        return scaledWidth;
    }

    public double getWidthDp() {
        return widthDp;
    }

    private double mix(double blender, double smaller, double bigger) {
        return (blender * bigger) + ((1 - blender) * smaller);
    }

    private double normalize(double raw, double min, double max) {
        return (raw - min) / (max - min);
    }

    private double scaleFromUnit(double scaleFactor, double min, double max) {
        return min + (scaleFactor * (max - min));
    }
}
