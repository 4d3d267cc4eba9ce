/*
 * Builds the QR code and caption for the view from the UserManager instance. loadQrCode collects
 * the user's name, hashid and last location coordinates into an a_2 chain, passes its toString
 * text to b_2, and sends the resulting bitmap to the view. loadMessage sends the user name.
 */
package ixtenix.singam.fencify.qrcode;

import android.graphics.Bitmap;

import com.a.a.a_2;
import com.google.zxing.WriterException;

import a.a.a.b_2;
import ixtenix.singam.fencify.models.UserManager;

public class QrCodePresenter {

    QrCodeContract.View2 view;

    UserManager model;

    public QrCodePresenter(QrCodeContract.View2 view) {

        this.view = view;
        // Read once at construction; App.onCreate has already called
        // UserManager.getOrCreateInstance before any screen can build this presenter.
        model = UserManager.getInstance();
    }

    public void start() {

        view.onReady();
    }

    public void loadQrCode() {

        // getCurrentLocation() is dereferenced twice without a check, so it must not return null
        // here.
        a_2 jsonBuilder = new a_2()
                .a("name", model.getUserName())
                .a("hashid", model.getHashId())
                .a("lastX", model.getCurrentLocation().xCoordinate)
                .a("lastY", model.getCurrentLocation().yCoordinate);

        b_2 barcodeEncoder = new b_2(
                jsonBuilder.toString(),
                null,
                "TEXT_TYPE",
                256
        );

        // If encoding throws WriterException, the view receives no bitmap and keeps its previous image.
        try {

            Bitmap bitmap = barcodeEncoder.a();
            view.showQrCode(bitmap);

        } catch (WriterException e) {

            e.printStackTrace();
        }
    }

    public void loadMessage() {

        String userName = model.getUserName();

        view.showMessage(userName);
    }

    public void detach() {

        // After detach, loadQrCode and loadMessage throw NullPointerException on model.
        model = null;
    }
}
