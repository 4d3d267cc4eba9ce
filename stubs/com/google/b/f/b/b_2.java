package com.google.b.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Stand-in for the QR encoder's module matrix that d scores; hands on to zxing's ByteMatrix.
 */
final class b_2 {
    private final ByteMatrix matrix;

    b_2(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    int a() {
        return matrix.getHeight();
    }

    int b() {
        return matrix.getWidth();
    }

    byte[][] c() {
        return matrix.getArray();
    }
}
