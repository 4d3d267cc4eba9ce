/*
 * Shows a QR code image and a message supplied by QrCodePresenter. The layout is inflated in
 * onCreateView; onActivityCreated then finds the two views and starts a presenter. The presenter's
 * start calls onReady, which asks it to load the code and the message, and these come back through
 * showQrCode and showMessage.
 */
package ixtenix.singam.fencify.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ixtenix.singam.fencify.R;

public class QrCodeFragment extends Fragment implements QrCodeContract.View2 {

    QrCodePresenter presenter;

    View rootView;

    ImageView qrCodeImage;

    TextView messageText;

    public QrCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onReady() {

        presenter.loadQrCode();
        presenter.loadMessage();
    }

    @Override
    public void showQrCode(Bitmap bitmap) {

        qrCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void showMessage(String msg) {

        messageText.setText(msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views must be found before the presenter starts, because start leads straight to
        // showQrCode and showMessage, which write into them.
        qrCodeImage = rootView.findViewById(R.id.qr_code_image);
        messageText = rootView.findViewById(R.id.message_text);

        presenter = new QrCodePresenter(this);
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_qrcode, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {

        // Clears the presenter's model reference when the fragment is destroyed.
        presenter.detach();
        super.onDestroy();
    }
}
