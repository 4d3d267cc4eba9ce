/*
 * Callbacks between QrCodePresenter and its screen: a ready signal, a bitmap and a text message.
 */
package ixtenix.singam.fencify.qrcode;

import android.graphics.Bitmap;

public interface QrCodeContract {

    interface View2 {

        void onReady();

        void showQrCode(Bitmap bitmap);

        void showMessage(String message);
    }
}
