package github.nisrulz.qreader;

/**
 * Stand-in for the QR reader library's callback.
 */
public interface QRDataListener {
    void onDetected(String data);
}
