/*
 * Two pairs of linear mappings, each with its inverse, where an input of exactly 0 returns 0.
 */
package unnamed;

public class UnitConverter {


    //线性换算，0保持为0
    public static double toRangeA(double rh) {
        // Example: 10 gives 25 + (10 − 8) × 3 = 31, and fromRangeA(31) gives 8 + 6 / 3 = 10.
        return rh == 0 ? 0 : 25 + (rh - 8) * 3;
    }

    //toRangeA的逆换算，0保持为0
    public static double fromRangeA(double t) {
        return t == 0 ? 0 : 8 + (t - 25) / 3;
    }


    //线性换算，0保持为0
    public static double toRangeB(double rh) {
        return rh == 0 ? 0 : 30 + (rh - 194) / 3.62;
    }

    //toRangeB的逆换算，0保持为0
    public static double fromRangeB(double t) {
        return t == 0 ? 0 : 194 + (t - 30) * 3.62;
    }

}
