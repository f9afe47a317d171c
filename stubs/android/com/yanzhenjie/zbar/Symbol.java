/* Stand-in for the zbar binding's Symbol: one decoded barcode or QR code. */
package com.yanzhenjie.zbar;

public class Symbol {

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    /** The decoded text. */
    public String getData() {
        return data;
    }
}
