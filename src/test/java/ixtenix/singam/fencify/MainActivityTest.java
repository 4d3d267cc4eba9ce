/*
 * Drives MainActivity: the navigation buttons and their titles, the licence dialog, the GPS toggle
 * that starts and stops GPSBroadcast, the service sending fixes and relaying server alerts as
 * system notifications, and the dialog shown when location is off. setUp resets the singletons
 * through Fixture and keeps the LocationManager, whose shadow switches providers on and off and
 * feeds in fixes.
 */
package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.ToggleButton;

import ixtenix.singam.fencify.main.MainActivity;
import ixtenix.singam.fencify.map.MapFragment;
import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.notification.NotificationFragment;
import ixtenix.singam.fencify.qrcode.QrCodeFragment;
import ixtenix.singam.fencify.scan.ScanFragment;
import ixtenix.singam.fencify.service.GPSBroadcast;
import ixtenix.singam.fencify.userlist.UserListFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    LocationManager locations;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        app = RuntimeEnvironment.getApplication();
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A click alone does not commit the fragment swap, so the looper is idled before the title
     * text and the class in fragment_layout are checked.
     */
    private void assertShows(MainActivity activity, int button, String title, Class<?> fragment) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getClass());
    }

    @Test
    public void buttonsShowTheirScreensAndResumeKeepsTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The map is the first screen after setup.
        assertEquals(MapFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getClass());
        assertShows(activity, R.id.list_button, "Your Track List", UserListFragment.class);
        assertShows(activity, R.id.qr_code_button, "Myself", QrCodeFragment.class);
        assertShows(activity, R.id.add_user_button, "Add Track", ScanFragment.class);
        assertShows(activity, R.id.notification_button, "Your Notifications", NotificationFragment.class);
        assertShows(activity, R.id.earth_button, "Area Map", MapFragment.class);
        // The list is chosen again before pausing, so the resume check cannot pass merely by
        // falling back to the starting map.
        assertShows(activity, R.id.list_button, "Your Track List", UserListFragment.class);
        // A pause and resume must keep the current fragment rather than rebuild the default one.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserListFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getClass());
    }

    @Test
    public void licenceButtonShowsTheLicences() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.lisence_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An AppCompat dialog keeps its title in the support library's alertTitle view, not in the
        // platform one.
        assertEquals("Licenses", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("osmdroid"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal happens through the looper, so it is idled before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gpsToggleStartsAndStopsTheService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.gps_button).performClick();
        // Robolectric records the start intent without running the service, so only the component
        // name is checked.
        assertEquals(GPSBroadcast.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(com.d.a.a.a_2.a("GPS", false));
        activity.findViewById(R.id.gps_button).performClick();
        assertEquals(GPSBroadcast.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(com.d.a.a.a_2.a("GPS", false));
    }

    @Test
    public void serviceSendsFixesAndTurnsServerMessagesIntoAlerts() throws Exception {
        Fixture.login("Gina");
        // The provider must be on before the service is created, or the service would treat
        // location as off, as in the last test.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // create runs only onCreate, which is enough for the service to take fixes from the
        // simulated LocationManager.
        Robolectric.buildService(GPSBroadcast.class).create();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // xCoordinate holds latitude and yCoordinate holds longitude.
        assertEquals(51.5, UserManager.getInstance().getCurrentLocation().xCoordinate, 0);
        assertEquals(-0.12, UserManager.getInstance().getCurrentLocation().yCoordinate, 0);
        // This ensures the service's location send has reached the server before the friend's
        // proximity check below.
        Fixture.awaitServer();

        // A friend beside the fix: the server confirms the two within 5 m, so it has the fix.
        Fixture.Peer friend = new Fixture.Peer("Hank");
        friend.moveTo(51.5, -0.12);
        // Request id 3 asks whether the given hash id lies within the distance, here 5.0 m of
        // Hank's identical point.
        JSONObject near = friend.request(new JSONObject().put("id", "3").put("hashid", friend.hashid)
                .put("salt", friend.salt).put("otherHash", UserManager.getInstance().getHashId()).put("distance", "5.0"));
        assertEquals("true", near.getString("status"));

        // Gina tracks Hank with a 10 m fence; Hank walks 1 km away and the server alerts her.
        Fixture.track(friend, 10.0);
        // Opening and leaving the notifications screen leaves the alerts on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShows(activity, R.id.notification_button, "Your Notifications", NotificationFragment.class);
        assertShows(activity, R.id.earth_button, "Area Map", MapFragment.class);
        // A move of 0.009 degrees of latitude is about 1 km, since a degree is roughly 111 km, and
        // is far outside the 10 m fence.
        friend.moveTo(51.509, -0.12);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The alert comes from a server message handled off the test thread, so the test polls for
        // the posted notification.
        Fixture.await(() -> notifications.getNotification(1338) != null);
        assertEquals("Fencify Alert", shadowOf(notifications.getNotification(1338)).getContentTitle().toString());
        // The alert is also stored as a notification message that names Hank.
        assertTrue(NotificationManager2.getInstance().getNotifications().get(0).getMessage().startsWith("Hank left your fence"));
    }

    @Test
    public void locationOffAsksToTurnItOnAndCancelStopsTheService() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, the service finds no location source when it starts.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToggleButton gps = activity.findViewById(R.id.gps_button);
        gps.performClick();
        // Creating the service here stands in for the start the toggle requested, and its onCreate
        // shows the dialog through the looper.
        Robolectric.buildService(GPSBroadcast.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("GPS is Off", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Cancel must stop the service and also uncheck the toggle so the screen matches.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GPSBroadcast.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(gps.isChecked());
        assertFalse(com.d.a.a.a_2.a("GPS", true));
    }
}
