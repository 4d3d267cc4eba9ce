/*
 * Drives LoginActivity: a stored name prefills the field, a new name registers with the server and
 * opens MainActivity, a stored login skips straight to it, and a three-letter name is turned away.
 * Each test starts from Fixture.start, with fresh singletons and the shared server.
 */
package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import ixtenix.singam.fencify.login.LoginActivity;
import ixtenix.singam.fencify.main.MainActivity;
import ixtenix.singam.fencify.models.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Fixture.start();
    }

    @Test
    public void startShowsLoginWithStoredName() {
        com.d.a.a.a_2.b("name", "Zelda");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Zelda", ((EditText) activity.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void newNameRegistersAndStoredLoginGoesStraightToMain() throws Exception {
        assertEquals(MainActivity.class.getName(), Fixture.login("Alice").getComponent().getClassName());
        UserManager users = UserManager.getInstance();
        assertEquals("Alice", com.d.a.a.a_2.a("name", ""));
        assertEquals(users.getHashId(), com.d.a.a.a_2.a("hashid", null));
        assertEquals(users.getSalt(), com.d.a.a.a_2.a("salt", null));
        // A second client asks the server about Alice with request id 5, and the status of true
        // shows her hash id and salt were registered.
        JSONObject known = new Fixture.Peer("Checker").request(new JSONObject().put("id", "5")
                .put("hashid", users.getHashId()).put("salt", users.getSalt()));
        assertEquals("true", known.getString("status"));

        // With a login now stored, the new screen starts the next activity without a click.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fixture.await(() -> shadowOf(again).getNextStartedActivity() != null);
    }

    @Test
    public void shortNameIsIgnored() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The start's check of the (missing) stored login makes a salt once its reply is in.
        Fixture.await(() -> UserManager.getInstance().getSalt() != null);
        ((EditText) activity.findViewById(R.id.message_text)).setText("Bob");
        activity.findViewById(R.id.login_button).performClick();
        // One idle runs whatever the click posted before the checks.
        Fixture.await(() -> true);
        assertEquals("", com.d.a.a.a_2.a("name", ""));
        // No hash id and no started activity show that the name was not sent to register.
        assertNull(UserManager.getInstance().getHashId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
