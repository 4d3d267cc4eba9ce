/*
 * Keeps a foreground Android service running that feeds the device's location to the server and to
 * UserManager. onCreate shows a persistent notification and hooks NotificationManager2, so each
 * alert it delivers is logged, added to it and shown as a system notification. It then checks
 * which location providers are on and registers a LocationListener for network-based updates. Each
 * fix is sent through RpcFacade with the hashId and salt captured at construction, then passed to
 * UserManager. onDestroy stops the updates, detaches the alert listener and drops the references.
 */
package ixtenix.singam.fencify.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.label.NumberedLabel;
import ixtenix.singam.fencify.network.RpcFacade;
import ixtenix.singam.fencify.main.MainActivity;
import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.UserManager;

import org.greenrobot.eventbus.EventBus;

public class GPSBroadcast extends Service {

    boolean gpsEnabled = false, networkEnabled = false;
    LocationListener locationListener;
    LocationManager locationManager;
    RpcFacade locationRepository = new RpcFacade();
    UserManager userManager = UserManager.getInstance();
    NotificationManager2 geofenceMonitor = NotificationManager2.getInstance();

    /**
     * These are read once, when the service object is constructed. Every location this instance
     * sends uses them, even if UserManager's values change later.
     */
    String hashId = userManager.getHashId();
    String salt = userManager.getSalt();

    public GPSBroadcast() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.d.a.a.a_2.b("GPS", true);
        Intent intent = new Intent(this, MainActivity.class);
        final Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("Fencify").setContentText("Location is live")
                .setSound(sound)
                .setContentIntent(pIntent).build();
        // Runs as a foreground service with id 1337. Alerts below use 1338, so an alert never
        // replaces this ongoing notice, while each new alert replaces the previous one.
        startForeground(1337, notification);

        geofenceMonitor.setListener(new NotificationManager2.NotificationListener() {
            @Override
            public void onNotification(String notification) {
                Log.d("GPS", "" + notification);
                geofenceMonitor.addNotification(notification);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext())
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("Fencify Alert")
                                .setSound(sound)
                                .setContentText(notification);
                int mNotificationId = 1338;
                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotifyMgr.notify(mNotificationId, mBuilder.build());
            }
        });

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //exceptions will be thrown if provider is not permitted.
        try {
            // A thrown exception leaves the flag false, so a provider that cannot be queried
            // counts as disabled.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // This only posts an event; the service keeps running and still requests updates below.
        if (!gpsEnabled && !networkEnabled) {
            Log.d("GPSBROAD", "No Location");
            EventBus.getDefault().post(new NumberedLabel(1, ""));
            //app gps is turned off
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                Coordinates coordinates = new Coordinates(location.getLatitude(), location.getLongitude());
                // The fix is sent to the server first, then handed to UserManager, which receives
                // the same Coordinates object.
                locationRepository.sendLocation(hashId, salt, coordinates);
                userManager.updateLocationAndNotify(coordinates);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates come only from the network provider, no more often than every 5000 ms and
            // only after a move of at least 1 metre. If neither permission is granted, no updates
            // are requested and the listener never fires.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 1, locationListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gpsEnabled = false;
        networkEnabled = false;
        // The listener is unregistered before the references are cleared, so onLocationChanged
        // stops being called on a destroyed service.
        locationManager.removeUpdates(locationListener);
        userManager = null;
        // Detaching the alert listener keeps NotificationManager2 from calling back into this
        // destroyed service.
        geofenceMonitor.resetListener();
        geofenceMonitor = null;
        locationRepository = null;
        com.d.a.a.a_2.b("GPS", false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the incoming
        // intent is ignored.
        return Service.START_STICKY;
    }
}
