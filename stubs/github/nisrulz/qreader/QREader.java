package github.nisrulz.qreader;

import android.content.Context;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera QR reader (the camera is a device): the camera's frame is the image file
 * named by the system property "qreader.frame". initAndStart decodes it with zxing on a thread of
 * its own and reports the text; no file, or no code in it, means nothing is detected.
 */
public class QREader {
    private final QRDataListener listener;
    private volatile boolean running;

    private QREader(QRDataListener listener) {
        this.listener = listener;
    }

    public void initAndStart(SurfaceView surfaceView) {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BinaryBitmap frame = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
                            ImageIO.read(new File(System.getProperty("qreader.frame", ""))))));
                    String text;
                    try {
                        // A frame that holds the code alone is read as such: zxing's search for a
                        // code misses some clean codes, which a camera's next frame would catch.
                        text = new QRCodeReader().decode(frame,
                                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
                    } catch (ReaderException e) {
                        text = new QRCodeReader().decode(frame).getText();
                    }
                    if (running) {
                        listener.onDetected(text);
                    }
                } catch (Exception e) {
                    // No frame or no code in it: nothing detected.
                }
            }
        }).start();
    }

    public void releaseAndCleanup() {
        running = false;
    }

    public static class Builder {
        private final QRDataListener listener;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
        }

        public Builder facing(int facing) {
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public QREader build() {
            return new QREader(listener);
        }
    }
}
