/*
 * Drives a MapDisplay from user data. attach centers the map on the current location at zoom 13,
 * places the own marker, adds a marker for each stored user entry and subscribes to user and
 * location changes through a UserManager built from the given context. detach clears the listeners
 * on the shared repository and drops it.
 */
package ixtenix.singam.fencify.map;

import android.content.Context;
import android.util.Log;

import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.models.UserModelLocation;

import java.util.List;

public class MapPresenter {
  List<UserModelLocation> users;
  private UserManager stream;
  /**
   * Set by the first location update after attach, so the map recenters on that update once; later
   * updates only move the own marker.
   */
  boolean centered = false;
  MapContract.MapDisplay view;
  UserManager repository;
  Context context;

  public MapPresenter(MapContract.MapDisplay view) {
    this.view = view;
    repository = UserManager.getInstance();
  }

  public void detach() {
    repository.initUserListener();
    repository.initLocationListener();
    repository = null;
  }

  public void attach(Context context) {
    view.clearMap();
    this.context = context;
    // stream is a separate UserManager from the getInstance one held in repository; both listeners
    // are registered on stream.
    stream = new UserManager(context);
    stream.setUserListener(new UserManager.UserListener() {
      @Override public void onUserChanged(UserModelLocation data) {
        Log.d("MapPresenter", "STREAMLISTENER");
        view.updateUserMarker(data, true);
      }
    });
    view.addUserMarker(repository.getUserName(),repository.getCurrentLocation());
    stream.setLocationListener(new UserManager.LocationListener2() {
      @Override public void onLocationChanged(Coordinates value) {
        view.moveUserMarker(value);
        if (!centered) {
          view.centerMap(value,13);
          centered = true;
        }
      }
    });
    Coordinates current = repository.getCurrentLocation();
    // set center to current location
    view.centerMap(current,13);
    users = repository.getUserEntries();

    // update users into map
    for (UserModelLocation entry : users) {
      view.updateUserMarker(entry,false);
    }
  }

  public void showRoute(UserModelLocation data) {
    view.drawRoute(data);
  }
}
