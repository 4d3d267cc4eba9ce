/*
 * Checks that users and notifications written through UserManager and NotificationManager2 are
 * still there after restart(), which runs the application's onCreate again and then Fixture.start.
 * After each restart the test reads everything again through getInstance() and does not reuse any
 * earlier reference. The second test checks that a hash id already on the list is refused.
 */
package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ixtenix.singam.fencify.models.Notification;
import ixtenix.singam.fencify.models.NotificationManager2;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.models.UserModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() throws Exception {
        Fixture.start();
    }

    /** A restarted process has no singletons: the app builds its store and managers anew. */
    private void restart() throws Exception {
        // onCreate runs again on the same application object, so whatever it builds is built anew.
        RuntimeEnvironment.getApplication().onCreate();
        Fixture.start();
    }

    @Test
    public void usersAndNotificationsSurviveRestart() throws Exception {
        UserManager users = UserManager.getInstance();
        // addUser returns true when the hash id is new.
        assertTrue(users.addUser("Ann", "hash-ann", 52.5, 13.4));
        assertTrue(users.addUser("Ben", "hash-ben", 48.1, 11.6));
        NotificationManager2.getInstance().addNotification("Ann left your fence");

        restart();
        List<UserModel> found = UserManager.getInstance().getUsers();
        assertEquals(2, found.size());
        UserModel ann = UserManager.getInstance().findUserByHashId("hash-ann");
        assertEquals("Ann", ann.getName());
        assertEquals(52.5, ann.getLastX(), 0);
        assertEquals(13.4, ann.getLastY(), 0);
        // No distance was given to addUser, so 100.0 is the value a new user starts with, and it
        // outlasts the restart.
        assertEquals(100.0, ann.getDistance(), 0);
        // Entry 0 is Ann, the first user added; its location's yCoordinate is the same as lastY.
        assertEquals(13.4, UserManager.getInstance().getUserEntries().get(0).getLocation().yCoordinate, 0);
        List<Notification> notifications = NotificationManager2.getInstance().getNotifications();
        assertEquals("Ann left your fence", notifications.get(0).getMessage());
        // The notification's date survives as a real time past the epoch.
        assertTrue(notifications.get(0).getDate().getTime() > 0);

        ann.setDistance(25.0);
        UserManager.getInstance().updateUser(ann);
        // One update and one delete before the next restart; the expected state is Ann alone, with
        // distance 25.0.
        UserManager.getInstance().deleteUser(UserManager.getInstance().findUserByHashId("hash-ben"));
        restart();
        assertEquals(1, UserManager.getInstance().getUsers().size());
        assertEquals(25.0, UserManager.getInstance().getUsers().get(0).getDistance(), 0);
    }

    @Test
    public void knownHashIdIsNotAddedTwice() throws Exception {
        assertTrue(UserManager.getInstance().addUser("Cid", "hash-cid", 1.0, 2.0));
        // The same hash under another name is refused, and the first record is left unchanged.
        assertFalse(UserManager.getInstance().addUser("Cid again", "hash-cid", 3.0, 4.0));
        restart();
        assertEquals(1, UserManager.getInstance().getUsers().size());
        assertEquals("Cid", UserManager.getInstance().getUsers().get(0).getName());
    }
}
