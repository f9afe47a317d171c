/*
 * Stand-in for the zbar binding's Image: a frame of width x height pixels. The formats the app
 * passes ("Y800", and NV21 camera frames read as such) begin with the 8-bit luminance plane, which
 * is what the scanner reads.
 */
package com.yanzhenjie.zbar;

public class Image {

    private final int width;
    private final int height;
    private byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    int getWidth() { return width; }
    int getHeight() { return height; }
    byte[] getData() { return data; }
}
