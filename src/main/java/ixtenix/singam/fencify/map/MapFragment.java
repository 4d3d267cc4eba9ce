/*
 * Map screen built on an osmdroid MapView that shows the device user's own marker plus one marker
 * and one grey route line per other user. onActivityCreated sets up the lookup maps and the
 * MapView, then attaches a MapPresenter, which calls back into the MapContract methods here.
 * Markers and routes are keyed by each user's hashid, so repeated updates move existing overlays
 * instead of adding new ones. Coordinates become GeoPoints with xCoordinate as latitude and
 * yCoordinate as longitude.
 */
package ixtenix.singam.fencify.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.UserModelLocation;
import ixtenix.singam.fencify.util.ViewSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

public class MapFragment extends Fragment implements MapContract.MapDisplay {
  MapView mapView;
  IMapController mapController;

  View rootView;

  HashMap<String, Marker> markers;
  HashMap<String, Polyline> routes;
  HashMap<String, Boolean> flags;
  MapPresenter presenter;
  LayoutInflater inflater;
  /**
   * Created by addUserMarker and read by moveUserMarker and drawRoute, so it must exist before
   * either runs; the presenter's attach calls addUserMarker before it registers location updates
   * or pushes any user.
   */
  Marker userMarker;

  @Override public void clearMap() {

  }

  @Override public void moveUserMarker(Coordinates value) {
    GeoPoint position = new GeoPoint(value.xCoordinate, value.yCoordinate);
    userMarker.setPosition(position);
  }

  public Drawable createLabelDrawable(String label) {
    // Uses the inflater set in onActivityCreated; the inflated label layout is rendered to a
    // bitmap because a marker icon takes a Drawable.
    View markerView = inflater.inflate(R.layout.user_marker_drawable,null);
    TextView nameLabel = markerView.findViewById(R.id.message_text);
    nameLabel.setText(label);
    Bitmap markerBitmap = ViewSnapshot.snapshot(markerView);
    return new BitmapDrawable(getResources(),markerBitmap);
  }

  @Override public void centerMap(Coordinates place, int zoom) {
    mapController = mapView.getController();
    mapController.setZoom(zoom);
    GeoPoint mapCenter = new GeoPoint(place.xCoordinate, place.yCoordinate);
    mapController.setCenter(mapCenter);
  }

  @Override public void drawRoute(UserModelLocation data) {
    // The route always has two points: the own marker's current position and the user's reported
    // location. An existing line for the hashid has its points replaced; otherwise a grey line of
    // width 2 is added to the overlays and remembered.
    Polyline route = routes.get(data.getUser().getHashid());
    List<GeoPoint> pathPoints = new ArrayList<>();
    pathPoints.add(userMarker.getPosition());
    pathPoints.add(new GeoPoint(data.getLocation().xCoordinate, data.getLocation().yCoordinate));
    if (route == null) {
      Polyline newRoute = new Polyline();
      newRoute.setWidth(2f);
      newRoute.setColor(Color.parseColor("#777777"));
      newRoute.setPoints(pathPoints);
      mapView.getOverlayManager().add(newRoute);
      routes.put(data.getUser().getHashid(), newRoute);
    } else {
      route.setPoints(pathPoints);
    }
    mapView.invalidate();
  }

  @Override public void updateUserMarker(final UserModelLocation data, final boolean hasRoute) {
    // Overlay changes are posted to the UI thread because this is reached from the presenter's
    // user listener as well as from attach. The route is redrawn first; a marker is created once
    // per hashid, so its icon and title come from the name at first sight and later calls only
    // move it.
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        presenter.showRoute(data);
        String hashid = data.getUser().getHashid();
        Marker m = markers.get(hashid);
        if (m == null) {
          m = new Marker(mapView);
          // Horizontal center and bottom edge are anchored, so the bottom of the label image sits
          // on the location.
          m.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
          m.setIcon(createUserDrawable(data));
          m.setTitle(data.getUser().getName());
          mapView.getOverlays().add(m);
          markers.put(hashid, m);
        }
        GeoPoint point = new GeoPoint(data.getLocation().xCoordinate, data.getLocation().yCoordinate);
        m.setPosition(point);
        mapView.invalidate();
      }
    });
  }

  @Override public void addUserMarker(String name, Coordinates startCoordinates) {
    userMarker = new Marker(mapView);
    userMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
    userMarker.setIcon(createLabelDrawable(name));
    mapView.getOverlays().add(userMarker);

    userMarker.setPosition(new GeoPoint(startCoordinates.xCoordinate,startCoordinates.yCoordinate));
  }

  public Drawable createUserDrawable(UserModelLocation data) {
    View markerView = inflater.inflate(R.layout.user_marker_drawable,null);
    TextView nameLabel = markerView.findViewById(R.id.message_text);
    nameLabel.setText(data.getUser().getName());
    Bitmap markerBitmap = ViewSnapshot.snapshot(markerView);
    return new BitmapDrawable(getResources(),markerBitmap);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    inflater = LayoutInflater.from(getActivity());
    markers = new HashMap<>();
    flags = new HashMap<>();
    routes = new HashMap<>();
    mapView = rootView.findViewById(R.id.map);
    mapView.setMultiTouchControls(true);
    // Created last because attach immediately calls back into this fragment and needs the maps,
    // inflater and mapView set above.
    presenter = new MapPresenter(this);
    presenter.attach(getActivity().getBaseContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_map, container, false);
    return rootView;
  }

  @Override public void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }
}
