/*
 * Process-wide store of tracked users and of the device's own user. Tracked users live in an
 * ObjectBox box and are mirrored in static lists: users, and userEntries pairing each user with
 * its last position. Position streams from an RpcFacade update the matching user, save it and tell
 * the user listener. The current user's name, salt, hashid and position are read through a_2.a at
 * construction, and each setter passes the new value to a_2.b under the same key.
 * getOrCreateInstance must run before getInstance, which otherwise returns null.
 */
package ixtenix.singam.fencify.models;

import android.content.Context;

import ixtenix.singam.fencify.App;
import ixtenix.singam.fencify.network.RpcClient;
import ixtenix.singam.fencify.network.RpcFacade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

public class UserManager {
    private Context context;
    private static io.objectbox.Box<UserModel> userBox;

    /**
     * reload assigns a new list here but clears and refills userEntries, so a reference from
     * getUsers can go stale after a reload while one from getUserEntries stays current.
     */
    private static List<UserModel> users;
    private static List<UserModelLocation> userEntries;
    /**
     * Built from a_2 values at construction, not from the box; holds the device's own user and
     * last position.
     */
    private static UserModelLocation currentUser;




    private static UserManager instance;
    private RpcFacade broadcaster;
    public interface UserListener {
        void onUserChanged(UserModelLocation userModelLocation);
    }

    public interface LocationListener2 {
        void onLocationChanged(Coordinates coordinates);
    }

    /**
     * Both start as no-ops from initLocationListener and initUserListener, so notifying never
     * meets null; the setters replace them for the whole process.
     */
    private static LocationListener2 locationListener;
    private static UserListener userListener;

    public static UserManager getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public static UserManager getInstance() {
        return instance;
    }


    public UserManager(Context context) {
        this.context = context;
        this.broadcaster = new RpcFacade();
        userEntries = new ArrayList<>();
        userBox = ((App) context.getApplicationContext()).getBoxStore().boxFor(UserModel.class);

        initLocationListener();
        initUserListener();
        this.broadcaster.setStreamListener(new RpcClient.StreamListener() {
            @Override
            public void onStream(String senderId, Coordinates coordinates) {
                for (UserModel user : users) {
                    if (user.getHashid().compareTo(senderId) == 0){
                        user.setLastX(coordinates.xCoordinate);
                        user.setLastY(coordinates.yCoordinate);
                        userBox.put(user);
                        userListener.onUserChanged(new UserModelLocation(user, coordinates));
                    }
                }
            }
        });
         // loadCurrentUser fills only the current user; reload then fills users and userEntries
         // from the box.
         loadCurrentUser();

        reload();
    }

    private void loadCurrentUser(){
        UserModel entry = new UserModel();
        String name = com.d.a.a.a_2.a("name", "<Relog>");
        String salt = com.d.a.a.a_2.a("salt", null);
        String hashid = com.d.a.a.a_2.a("hashid", null);
        double lastX = com.d.a.a.a_2.a("lastX", 0.0);
        double lastY = com.d.a.a.a_2.a("lastY", 0.0);
        entry.setName(name);
        entry.setSalt(salt);
        entry.setHashid(hashid);

        // lastX and lastY are not set on entry itself; they only go into the Coordinates paired
        // with it.
        Coordinates coordinates = new Coordinates(lastX,lastY);
        currentUser = new UserModelLocation(entry,coordinates);
    }

    /**
     * Linear scan using compareTo; returns the first exact hashid match, or null when none
     * matches.
     */
    public UserModel findUserByHashId(String hashid){
        for (UserModel user : users){
            if(user.getHashid().compareTo(hashid) == 0){
                return user;
            }
        }
        return null;
    }

    public List<UserModelLocation> getUserEntries() {
        return userEntries;
    }

    public void setLocationListener(LocationListener2 listener) {
        UserManager.locationListener = listener;
    }

    public void setUserListener(UserListener listener) {
        UserManager.userListener = listener;
    }


    /**
     * Changes only the current user's position and passes it to a_2.b; no listener is told, unlike
     * updateLocationAndNotify.
     */
    public void updateLocation(Coordinates coordinates) {
        currentUser.setLocation(coordinates);
        com.d.a.a.a_2.b("lastX", coordinates.xCoordinate);
        com.d.a.a.a_2.b("lastY", coordinates.yCoordinate);

    }

    /**
     * Puts the user, inserting when its id is 0 and overwriting otherwise, then reloads both
     * lists; the result is false in every case.
     */
    public boolean updateUser(UserModel user) {

        userBox.put(user);
        reload();
        return false;
    }


    /**
     * A hashid already in users makes this return false and change nothing. Otherwise a new user
     * with distance 100.0 is put and appended to both lists directly, with no reload. Example:
     * adding "abc" twice returns true, then false, and leaves one stored user.
     */
    public boolean addUser(final String name, final String hashid, final Double lastX, final Double lastY) {
        boolean newUser = true;
        for (UserModel user : users) {
            if (user.getHashid().compareTo(hashid) == 0) {
                newUser = false;
                break;
            }
        }
        if (newUser) {
            UserModel user = new UserModel();
            user.setName(name);
            user.setHashid(hashid);
            user.setLastX(lastX);
            user.setLastY(lastY);
            user.setDistance(100.0d);
            userBox.put(user);
            users.add(user);
            userEntries.add(new UserModelLocation(user, new Coordinates(lastX,lastY)));
        }
        return newUser;
    }

    public List<UserModel> getUsers() {
        return users;
    }

    /**
     * Removes the user by its id, then reloads so both lists drop it.
     */
    public void deleteUser(UserModel user) {
        userBox.remove(user);
        reload();
    }

    /**
     * The position is stored first, so a listener calling getCurrentLocation sees the new value.
     */
    public void updateLocationAndNotify(Coordinates coordinates) {
        updateLocation(coordinates);
        locationListener.onLocationChanged(coordinates);
    }

    public void setUserName(String name) {
        currentUser.getUser().setName(name);
        com.d.a.a.a_2.b("name", name);
}

    /**
     * Every entry gets a fresh Coordinates from the stored lastX and lastY, whereas addUser builds
     * its entry from its arguments.
     */
    public void reload(){
        userEntries.clear();
        users = userBox
                .query()
                .build()
                .find();

        for (UserModel user : users) {
            userEntries.add(new UserModelLocation(user,new Coordinates(user.getLastX(),user.getLastY())));
        }
    }

    public void setSalt(String salt) {
        currentUser.getUser().setSalt(salt);
        com.d.a.a.a_2.b("salt", salt);
    }

    public void generateSalt() {
        // Six random alphanumeric characters, such as "a9Qx2B"; setSalt below sets it on the
        // current user and passes it to a_2.b under "salt".
        String saltEntry = RandomStringUtils.randomAlphanumeric(6);
        currentUser.getUser().setSalt(com.d.a.a.a_2.a("salt", saltEntry));
        setSalt(saltEntry);
    }

    public void setHashId(String hashid) {
        currentUser.getUser().setHashid(hashid);
        com.d.a.a.a_2.b("hashid", hashid);
    }

    /**
     * These getters read the current user built in loadCurrentUser, not the box.
     */
    public String getUserName() {
       return currentUser.getUser().getName();
    }

    public String getSalt() {
        return currentUser.getUser().getSalt();
    }

    public String getHashId() {
        return currentUser.getUser().getHashid();
    }

    public Coordinates getCurrentLocation() {
        return currentUser.getLocation();
    }


    public void initUserListener() {
        userListener = new UserListener() {
            @Override
            public void onUserChanged(UserModelLocation userModelLocation) {

            }
        };
    }

    public void initLocationListener() {
        locationListener = new LocationListener2() {
            @Override
            public void onLocationChanged(Coordinates coordinates) {
            }
        };
    }
}
