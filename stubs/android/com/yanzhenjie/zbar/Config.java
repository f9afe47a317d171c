/* Stand-in for the zbar binding's Config: the scanner settings the app sets. */
package com.yanzhenjie.zbar;

public class Config {

    /** Scan-line step across the image. */
    public static final int X_DENSITY = 1;
    /** Scan-line step down the image. */
    public static final int Y_DENSITY = 2;
}
