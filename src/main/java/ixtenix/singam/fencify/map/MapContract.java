/*
 * Map operations a presenter drives on its screen: the device user's own marker, markers and
 * routes for other users, clearing, and centering at a zoom level.
 */
package ixtenix.singam.fencify.map;

import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.UserModelLocation;

public interface MapContract {
  interface MapDisplay {

    void clearMap();

    void addUserMarker(String name, Coordinates startCoordinates);

    void moveUserMarker(Coordinates value);

    void updateUserMarker(UserModelLocation data, boolean drawRoute);

    void centerMap(Coordinates place,int zoom);

    void drawRoute(UserModelLocation data);
  }
}
