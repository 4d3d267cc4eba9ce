package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import ixtenix.singam.fencify.login.LoginActivity;
import ixtenix.singam.fencify.main.MainActivity;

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
    public void newNameRegistersAndOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.message_text)).setText("Alice");
        activity.findViewById(R.id.login_button).performClick();
        Fixture.await(() -> shadowOf(activity).getNextStartedActivity() != null);
    }
}
