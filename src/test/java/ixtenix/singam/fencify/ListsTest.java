/*
 * Exercises the track list, the notifications list and the map inside MainActivity through real
 * clicks and a live location server. setUp resets the singletons, logs in as Tara, places her at
 * 48.85, 2.35 both locally and on the server, and only then builds the activity. Peers get sockets
 * of their own and stand 0.00001 degrees north, about a metre away. Fixture.await idles the main
 * looper between polls, and it is needed because server replies arrive off the UI thread and row
 * changes are posted back to it.
 */
package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import ixtenix.singam.fencify.main.MainActivity;
import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.Notification;
import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    MainActivity activity;
    UserManager me;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        // Login must come first, because moveTo and every server request read the hash id and salt
        // that it sets.
        Fixture.login("Tara");
        me = UserManager.getInstance();
        Fixture.moveTo(48.85, 2.35);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A user standing beside this one, added as a scan adds them. */
    private Fixture.Peer neighbour(String name) throws Exception {
        Fixture.Peer peer = new Fixture.Peer(name);
        peer.moveTo(48.85001, 2.35);
        // This records the peer only on this user's side, so the server does not link the two
        // until track is called.
        me.addUser(name, peer.hashid, 48.85001, 2.35);
        return peer;
    }

    /** A neighbour whom the server has this user track, with a 100 m fence. */
    private Fixture.Peer tracked(String name) throws Exception {
        Fixture.Peer peer = neighbour(name);
        // The fence is 100 m and the peer is about 1.1 m away, so the server's proximity check
        // returns true and track stops waiting.
        Fixture.track(peer, 100.0);
        return peer;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private TextView rowText(int row, int id) {
        // Rows exist only after layout, so callers wait on getChildCount before reading by index.
        return list().getChildAt(row).findViewById(id);
    }

    @Test
    public void trackListFencesAndDeletesOnTheServersWord() throws Exception {
        neighbour("Uma");
        activity.findViewById(R.id.list_button).performClick();
        // The button swaps in the list fragment, and its rows lay out only after the looper runs.
        Fixture.await(() -> list().getChildCount() == 1);
        assertEquals("Uma", rowText(0, R.id.nick_text).getText().toString());

        // Not tracked on the server yet: no match, so the user stays.
        list().getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // The delete's server reply must be in before the count is checked, or a later removal
        // would be missed.
        Fixture.awaitServer();
        assertEquals(1, me.getUsers().size());

        list().getChildAt(0).findViewById(R.id.fence_button).performClick();
        Fixture.await(() -> true);
        // The fence button adds this dialog by tag, and the preceding idle lets that transaction
        // commit so the lookup finds it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fence");
        EditText distance = dialog.getView().findViewById(R.id.distance_text);
        assertEquals("100.0", distance.getText().toString());
        distance.setText("");
        // An empty field must leave the dialog open, and awaitServer first lets any reply the
        // click caused arrive.
        dialog.getView().findViewById(R.id.ok_button).performClick();
        Fixture.awaitServer();
        assertTrue(dialog.isAdded());
        distance.setText(".");
        // A lone dot is not a number either, and the dialog stays open.
        dialog.getView().findViewById(R.id.ok_button).performClick();
        assertTrue(dialog.isAdded());
        distance.setText("20");
        dialog.getView().findViewById(R.id.ok_button).performClick();
        // A valid entry of 20 both closes the dialog and sets the stored fence to 20.0, possibly
        // after a server reply, so the test waits for both.
        Fixture.await(() -> !dialog.isAdded() && me.getUsers().get(0).getDistance() == 20.0);

        // The fence made the server track her: now the delete matches. The reply comes off the UI
        // thread, and the rows change only on it.
        list().getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // This polls the model for up to 500 × 20 ms = 10 s without idling the main looper, so no
        // work the reply posted to the UI thread can run yet.
        for (int i = 0; i < 500 && !me.getUsers().isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        // The model is already empty, but the adapter still reports one item, which shows the row
        // update waits for the UI thread.
        assertEquals(1, list().getAdapter().getItemCount());
        // Idling the looper here lets the posted update remove the row.
        Fixture.await(() -> list().getChildCount() == 0);
        assertTrue(me.getUsers().isEmpty());
    }

    @Test
    public void leavingTheTrackListBeforeTheServerAnswersKeepsTheAppListening() throws Exception {
        tracked("Wes");
        activity.findViewById(R.id.list_button).performClick();
        Fixture.await(() -> list().getChildCount() == 1);
        // The server answers nothing while held, so the match comes after the screen is gone.
        synchronized (Fixture.server) {
            list().getChildAt(0).findViewById(R.id.delete_btn).performClick();
            activity.findViewById(R.id.earth_button).performClick();
            // Switching to the map drops the list fragment, so the lookup returns null while the
            // delete is still unanswered.
            Fixture.await(() -> list() == null);
        }
        // Once the lock is released, the late reply arrives with no list on screen, and this
        // request still gets its answer through the app's listener.
        Fixture.awaitServer();
    }

    @Test
    public void notificationsListNewestFirstAndDelete() throws Exception {
        NotificationManager2.getInstance().addNotification("first");
        NotificationManager2.getInstance().addNotification("second");
        activity.findViewById(R.id.notification_button).performClick();
        // Both rows must lay out before they can be read by position.
        Fixture.await(() -> list().getChildCount() == 2);
        assertEquals("second", rowText(0, R.id.message_text).getText().toString());
        assertEquals("first", rowText(1, R.id.message_text).getText().toString());
        // The date column shows Date.toString(), and the bottom row carries the date of the
        // manager's first entry.
        assertEquals(NotificationManager2.getInstance().getNotifications().get(0).getDate().toString(),
                rowText(1, R.id.date_text).getText().toString());
        // A list taken before the delete shows the delete too.
        List<Notification> held = NotificationManager2.getInstance().getNotifications();
        list().getChildAt(0).findViewById(R.id.delete_btn).performClick();
        Fixture.await(() -> list().getChildCount() == 1);
        assertEquals("first", rowText(0, R.id.message_text).getText().toString());
        assertEquals(1, held.size());
    }

    /**
     * This filters by runtime type and keeps the map's overlay order, so the indexes used below
     * follow the order in which the map added them.
     */
    private <T extends Overlay> List<T> overlays(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : ((MapView) activity.findViewById(R.id.map)).getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    @Test
    public void mapShowsAndMovesMarkersAndRoutes() throws Exception {
        Fixture.Peer peer = tracked("Vera");
        activity.findViewById(R.id.earth_button).performClick();
        // Once the map has drawn both users, it shows two markers, this user's and Vera's, joined
        // by one route.
        Fixture.await(() -> overlays(Marker.class).size() == 2);
        assertEquals(1, overlays(Polyline.class).size());
        Marker own = overlays(Marker.class).get(0);
        Marker vera = overlays(Marker.class).get(1);
        assertEquals("Vera", vera.getTitle());
        assertEquals(48.85, own.getPosition().getLatitude(), 0);

        peer.moveTo(48.8501, 2.3501);
        // The peer sends coordinates as Double strings, which parse back to the same double, so
        // exact equality is safe to wait on.
        Fixture.await(() -> vera.getPosition().getLatitude() == 48.8501);
        assertEquals(2.3501, vera.getPosition().getLongitude(), 0);
        List<GeoPoint> route = overlays(Polyline.class).get(0).getActualPoints();
        // The route's second point follows Vera to her new place.
        assertEquals(48.8501, route.get(1).getLatitude(), 0);

        // Unlike the peer's move, this update reaches the marker at once, so no wait comes before
        // the asserts.
        me.updateLocationAndNotify(new Coordinates(48.86, 2.36));
        assertEquals(48.86, own.getPosition().getLatitude(), 0);
        assertEquals(2.36, own.getPosition().getLongitude(), 0);
    }
}
