/*
 * Camera screen that reads QR codes with QREader and hands each decoded string to a ScanPresenter.
 * The host activity must implement ScanListener and is told through onScanFinished once the
 * presenter calls onScanStop. The reader is built in onActivityCreated, started in onResume and
 * released in onPause, so the camera is held only while the screen is resumed.
 */
package ixtenix.singam.fencify.scan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import github.nisrulz.qreader.QRDataListener;
import github.nisrulz.qreader.QREader;

import ixtenix.singam.fencify.R;

public class ScanFragment extends Fragment implements ScanContract.ScanView {
  private ScanListener listener;
  View rootView;
  SurfaceView cameraView;
  QREader reader;
  ScanPresenter presenter;

  @Override public void onScanStart() {

  }

  @Override public void onScanStop() {
    listener.onScanFinished();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    cameraView = rootView.findViewById(R.id.camera_view);
    presenter = new ScanPresenter(this);
    presenter.attach(getActivity());
    reader = new QREader.Builder(getContext(),cameraView,new QRDataListener() {
      @Override public void onDetected(String data) {
        Log.d("QREader", "Value : " + data);
        presenter.onQrScanned(data);
      }
    })
    .facing(0)
    .enableAutofocus(true)
    .height(cameraView.getWidth())
    .width(cameraView.getHeight())
    .build();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement ScanListener.
    listener = (ScanListener) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_add_user, container, false);
    return rootView;
  }

  @Override public void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    reader.releaseAndCleanup();
  }

  @Override public void onResume() {
    super.onResume();
    // onResume follows onActivityCreated in the lifecycle, so reader is built by then; each resume
    // restarts it on the same surface.
    reader.initAndStart(cameraView);
  }

  public interface ScanListener {
    void onScanFinished();
  }
}
