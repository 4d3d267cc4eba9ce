package ixtenix.singam.fencify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import ixtenix.singam.fencify.login.LoginActivity;
import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.network.RpcFacade;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import locationserver.LocationServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared test setup: the location server on the app's port, fresh app singletons, bounded waits,
 * and a second user who talks to the server over a socket of its own.
 */
public class Fixture {
    /** The server answers one packet at a time while holding itself. */
    static LocationServer server;

    /** Starts the server once, and makes the app's singletons anew over this test's App. */
    public static synchronized void start() throws Exception {
        if (server == null) {
            server = new LocationServer(63669).start();
        }
        for (Class<?> singleton : new Class<?>[] {UserManager.class, NotificationManager2.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        App app = (App) RuntimeEnvironment.getApplication();
        // The user allows what the app asks for at Android's permission prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        UserManager.getOrCreateInstance(app);
        NotificationManager2.getOrCreateInstance(app);
    }

    /** Logs in under the name through a new login screen, and returns the intent it starts. */
    public static Intent login(String name) throws Exception {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), name);
    }

    /** Types the name on the login screen, presses the button, and returns the intent it starts. */
    public static Intent login(Activity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.message_text)).setText(name);
        activity.findViewById(R.id.login_button).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Puts this user at the place, on the server too, as the GPS service does. */
    public static void moveTo(double lat, double lon) {
        UserManager me = UserManager.getInstance();
        me.updateLocation(new Coordinates(lat, lon));
        new RpcFacade().sendLocation(me.getHashId(), me.getSalt(), me.getCurrentLocation());
    }

    /** Has the server confirm the peer within the fence, so that this user tracks them. */
    public static void track(Peer peer, double fence) throws Exception {
        boolean[] close = new boolean[1];
        new RpcFacade().setProximityListener(isClose -> close[0] = isClose);
        new RpcFacade().checkProximity(UserManager.getInstance().getHashId(), UserManager.getInstance().getSalt(), peer.hashid, fence);
        await(() -> close[0]);
    }

    /** Waits until the app has the server's answers to everything it sent before. */
    public static void awaitServer() throws Exception {
        boolean[] answered = new boolean[1];
        new RpcFacade().setRemoveListener(status -> answered[0] = true);
        new RpcFacade().remove(UserManager.getInstance().getHashId(), UserManager.getInstance().getSalt());
        await(() -> answered[0]);
    }

    /** Another user of the server, on a socket of its own. */
    public static class Peer {
        final DatagramSocket socket = new DatagramSocket();
        public final String name;
        public final String salt = "peersalt";
        public final String hashid;

        public Peer(String name) throws Exception {
            this.name = name;
            socket.setSoTimeout(5000);
            hashid = request(new JSONObject().put("id", "0").put("name", name).put("salt", salt)).getString("hashid");
        }

        public void send(JSONObject packet) throws Exception {
            byte[] body = packet.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(body, body.length, InetAddress.getByName("location.server.example"), 63669));
        }

        public JSONObject request(JSONObject packet) throws Exception {
            send(packet);
            DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
            socket.receive(reply);
            return new JSONObject(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8));
        }

        public void moveTo(double lat, double lon) throws Exception {
            send(new JSONObject().put("id", "1").put("hashid", hashid).put("salt", salt)
                    .put("lat", String.valueOf(lat)).put("lon", String.valueOf(lon)));
            // The server answers in order, so once this is answered the move is in.
            request(new JSONObject().put("id", "5").put("hashid", hashid).put("salt", salt));
        }
    }
}
