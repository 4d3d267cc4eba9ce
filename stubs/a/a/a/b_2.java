/*
 * Encodes the stored text into a size-by-size black-on-white QR bitmap; the bundle and type
 * arguments go unused.
 */
package a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stand-in for the QR code encoder library: a square QR code bitmap of the text, made with zxing.
 */
public class b_2 {
    private final String data;
    private final int size;

    public b_2(String data, Bundle bundle, String type, int size) {
        this.data = data;
        this.size = size;
    }

    public Bitmap a() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
