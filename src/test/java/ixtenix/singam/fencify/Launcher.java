package ixtenix.singam.fencify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (the plain test run leaves it out): runs the location server in-process,
 * launches the manifest's launcher activity as the home screen does and writes target/start.png.
 * With -Dfencify.name=NAME it types the name, presses the login button and shows the screen that
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Fixture.start();
        App app = (App) RuntimeEnvironment.getApplication();
        Intent home = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        String name = System.getProperty("fencify.name");
        if (name != null) {
            Activity login = activity;
            ((EditText) login.findViewById(R.id.message_text)).setText(name);
            login.findViewById(R.id.login_button).performClick();
            Intent[] next = new Intent[1];
            Fixture.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            activity = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            Fixture.await(() -> true);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Fencify shows " + activity.getClass().getSimpleName() + ": target/start.png");
    }
}
