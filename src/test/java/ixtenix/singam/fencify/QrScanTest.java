/*
 * Robolectric tests of the QR screens of MainActivity, run as the logged-in user "Quinn".
 * myselfShowsMyQrCode reads the bitmap that the QR button shows and decodes it back to its JSON
 * fields. cameraSees makes the scanner see a peer: it writes a PNG of that peer's QR code and
 * points the system property "qreader.frame" at it, and the QREader reads that file once scanning
 * starts. The two scan tests then differ only in how far the peer stands from us, and they check
 * whether the peer is kept.
 */
package ixtenix.singam.fencify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import ixtenix.singam.fencify.main.MainActivity;
import ixtenix.singam.fencify.models.Coordinates;
import ixtenix.singam.fencify.models.UserManager;
import ixtenix.singam.fencify.models.UserModel;
import ixtenix.singam.fencify.userlist.UserListFragment;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Fixture.start();
        Fixture.login("Quinn");
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The camera sees the QR code of the peer standing at the given place. */
    private void cameraSees(Fixture.Peer peer, double lat, double lon) throws Exception {
        // The same lat and lon go both to the peer's own place and into the code text, so the two
        // agree.
        peer.moveTo(lat, lon);
        String text = new JSONObject().put("name", peer.name).put("hashid", peer.hashid)
                .put("lastX", lat).put("lastY", lon).toString();
        File frame = File.createTempFile("frame", ".png");
        // A 256 by 256 QR matrix written as PNG; QREader decodes this file on its own thread.
        MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256), "png", frame.toPath());
        // Must be set before the add button is clicked, because the reader reads the property only
        // when it starts.
        System.setProperty("qreader.frame", frame.getPath());
    }

    @Test
    public void myselfShowsMyQrCode() throws Exception {
        UserManager.getInstance().updateLocation(new Coordinates(40.7, -74.0));
        activity.findViewById(R.id.qr_code_button).performClick();
        Fixture.await(() -> true);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the ARGB pixels row by row, which RGBLuminanceSource needs to turn them into grey
        // levels.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        JSONObject code = new JSONObject(text);
        assertEquals("Quinn", code.getString("name"));
        assertEquals(UserManager.getInstance().getHashId(), code.getString("hashid"));
        // A delta of 0 needs exact equality; 40.7 goes out through JSON text and comes back as the
        // same double.
        assertEquals(40.7, code.getDouble("lastX"), 0);
        assertEquals(-74.0, code.getDouble("lastY"), 0);
        assertEquals("Quinn", ((TextView) activity.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void scanningANearbyUserTracksThem() throws Exception {
        Fixture.Peer peer = new Fixture.Peer("Rosa");
        Fixture.moveTo(35.68, 139.76);
        // 0.00001 degrees of latitude, about 1.1 m, away from us.
        cameraSees(peer, 35.68001, 139.76);
        activity.findViewById(R.id.add_user_button).performClick();
        // Waits until the add flow has replaced the content of fragment_layout with the track
        // list.
        Fixture.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof UserListFragment);
        assertEquals("Your Track List", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Rosa", UserManager.getInstance().findUserByHashId(peer.hashid).getName());
    }

    @Test
    public void scanningAFarUserDeletesThemAgain() throws Exception {
        Fixture.Peer peer = new Fixture.Peer("Sven");
        Fixture.moveTo(35.68, 139.76);
        // 0.01 degrees of latitude, about 1.1 km, away: the far case.
        cameraSees(peer, 35.69, 139.76);
        // addUser appends to the current list; only the delete that follows a far answer reloads it.
        List<UserModel> before = UserManager.getInstance().getUsers();
        activity.findViewById(R.id.add_user_button).performClick();
        // Compares list references, so the wait ends only once getUsers returns a new list object.
        Fixture.await(() -> UserManager.getInstance().getUsers() != before);
        assertNull(UserManager.getInstance().findUserByHashId(peer.hashid));
        // The far peer does not lead to the track list.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof UserListFragment);
    }
}
