/*
 * Stand-in for the zbar binding's ImageScanner (zbar is a native library). It hands the frame's
 * luminance plane to ZXing, which finds every barcode and QR code in it. As zbar scans both across
 * and down, a frame with nothing found is scanned once more turned a quarter turn, so that a 1D
 * barcode standing upright is read too.
 */
package com.yanzhenjie.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    private SymbolSet results = new SymbolSet(new ArrayList<>());

    public ImageScanner() {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * ZXing binarizes the whole frame rather than sampling scan lines, so the scan densities have
     * nothing to tune and are left unused.
     */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Scans the image; returns how many symbols were found, which getResults then holds. */
    public int scanImage(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] data = image.getData();
        Result[] found = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (found.length == 0) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            found = decode(new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false));
        }
        List<Symbol> symbols = new ArrayList<>();
        for (Result result : found) {
            symbols.add(new Symbol(result.getText()));
        }
        results = new SymbolSet(symbols);
        return symbols.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private Result[] decode(LuminanceSource source) {
        try {
            return reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return new Result[0];
        }
    }
}
