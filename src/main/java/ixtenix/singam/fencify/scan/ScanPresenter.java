/*
 * Turns a scanned QR string into a stored user and keeps that user only if a proximity check
 * reports the two devices as close.
 */
package ixtenix.singam.fencify.scan;

import android.app.Activity;

import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.network.RpcClient;
import ixtenix.singam.fencify.network.RpcFacade;

public class ScanPresenter {

  ScanContract.ScanView view;
  UserManager repository;
  RpcFacade service;

  public ScanPresenter(ScanContract.ScanView view) {
    this.view = view;
    this.repository = UserManager.getInstance();
  }

  public void detach() {
    service.resetProximityListener();
    service = null;
    repository = null;
  }

  public void attach(Activity background) {
    view.onScanStart();
    service = new RpcFacade();
  }

  public void onQrScanned(String userString) {
    com.a.a.a_2 result = new com.a.a.a_2(userString);
    final String hashid = result.b("hashid");
    // The user is stored first. If the service then reports it is not within 5.0, the same hashid
    // is looked up and deleted again; if it is close, the view is told to stop scanning. The
    // listener is registered before checkProximity so that the reply finds it.
    boolean ok = repository.addUser(result.b("name"), hashid, Double.valueOf(result.c("lastX")), Double.valueOf(result.c("lastY")));
    if (ok) {
      service.setProximityListener(new RpcClient.ProximityListener() {
        @Override public void onProximity(boolean isClose) {
          if (isClose) {
            view.onScanStop();
          } else {
            repository.deleteUser(repository.findUserByHashId(hashid));
          }
        }
      });
      String myHashid = repository.getHashId();
      String mySalt = repository.getSalt();
      service.checkProximity(myHashid, mySalt, hashid, 5.0);
    }
  }
}
