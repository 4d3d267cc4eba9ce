package locationserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's UDP location server, which is not part of the project. It keeps users,
 * positions and tracking links in memory and answers JSON packets whose values are strings:
 * 0 register, 5 check a stored login, 1 location (streamed to trackers as 4, fence alerts as 6),
 * 3 proximity (then the sender tracks the other user with that fence) and 7 match (drops the link).
 * Run it on its own with the port as argument, or in-process with start().
 */
public class LocationServer implements Runnable {
    private static final double EARTH_RADIUS = 6371000.0;

    private final DatagramSocket socket;
    private final Map<String, User> users = new HashMap<>();
    private int counter;

    static class User {
        final String name;
        final String salt;
        Double lat;
        Double lon;
        SocketAddress address;
        /** Tracked hash id to its fence; the flag says whether the user was last seen inside. */
        final Map<String, Fence> tracked = new HashMap<>();

        User(String name, String salt) {
            this.name = name;
            this.salt = salt;
        }
    }

    static class Fence {
        final double distance;
        boolean inside = true;

        Fence(double distance) {
            this.distance = distance;
        }
    }

    public LocationServer(int port) throws SocketException {
        socket = new DatagramSocket(port);
    }

    public static void main(String[] args) throws SocketException {
        new LocationServer(Integer.parseInt(args[0])).run();
    }

    public LocationServer start() {
        Thread thread = new Thread(this, "location-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void close() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                handle(new JSONObject(text), packet.getSocketAddress());
            } catch (IOException | JSONException | NumberFormatException e) {
                // A closed socket ends the loop; a bad packet is dropped.
            }
        }
    }

    synchronized void handle(JSONObject request, SocketAddress from) throws IOException, JSONException {
        String id = request.optString("id");
        User user = users.get(request.optString("hashid"));
        boolean known = user != null && user.salt.equals(request.optString("salt"));
        String otherHash = request.optString("otherHash");
        User other = users.get(otherHash);
        switch (id) {
            case "0":
                String name = request.optString("name");
                String salt = request.optString("salt");
                String hashid = UUID.nameUUIDFromBytes((name + salt + counter++).getBytes(StandardCharsets.UTF_8)).toString();
                users.put(hashid, new User(name, salt));
                send(from, "0", "hashid", hashid);
                break;
            case "5":
                send(from, "5", "status", String.valueOf(known));
                break;
            case "1":
                if (known) {
                    user.lat = Double.parseDouble(request.getString("lat"));
                    user.lon = Double.parseDouble(request.getString("lon"));
                    user.address = from;
                    streamToTrackers(request.getString("hashid"), user);
                }
                break;
            case "3":
                double fence = Double.parseDouble(request.optString("distance"));
                boolean close = known && other != null && user.lat != null && other.lat != null
                        && distance(user, other) <= fence;
                if (close) {
                    user.tracked.put(otherHash, new Fence(fence));
                }
                send(from, "3", "status", String.valueOf(close));
                break;
            case "7":
                send(from, "7", "status", String.valueOf(known && user.tracked.remove(otherHash) != null));
                break;
        }
    }

    private void streamToTrackers(String hashid, User user) throws IOException, JSONException {
        for (User tracker : users.values()) {
            Fence fence = tracker.tracked.get(hashid);
            if (fence == null || tracker.address == null) {
                continue;
            }
            send(tracker.address, "4", "hashid", hashid, "lat", String.valueOf(user.lat), "lon", String.valueOf(user.lon));
            double away = distance(tracker, user);
            if (fence.inside && away > fence.distance) {
                send(tracker.address, "6", "message", user.name + " left your fence of " + fence.distance
                        + " m and is " + Math.round(away) + " m away");
            }
            fence.inside = away <= fence.distance;
        }
    }

    /** Metres between two users' positions, by the haversine formula. */
    static double distance(User a, User b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    private void send(SocketAddress to, String id, String... keysAndValues) throws IOException, JSONException {
        JSONObject reply = new JSONObject().put("id", id);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            reply.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(body, body.length, to));
    }
}
