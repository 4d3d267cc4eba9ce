/*
 * Hosts the app's single screen: a title bar, a row of buttons and one container that shows a
 * fragment at a time. Button clicks go to MainPresenter, which sets the title through showTitle
 * and then calls back one of the show...Fragment methods, each of which swaps a fresh fragment
 * into R.id.fragment_layout. A toggle starts or stops the GPSBroadcast service and passes its
 * state to a_2.b under the key "GPS". While resumed, the activity listens on the default EventBus
 * for NumberedLabel events and runs a permission check, showing the map afterwards if the
 * container is still empty.
 */
package ixtenix.singam.fencify.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ixtenix.singam.fencify.R;
import ixtenix.singam.fencify.label.NumberedLabel;
import ixtenix.singam.fencify.map.MapFragment;
import ixtenix.singam.fencify.notification.NotificationFragment;
import ixtenix.singam.fencify.qrcode.QrCodeFragment;
import ixtenix.singam.fencify.scan.ScanFragment;
import ixtenix.singam.fencify.service.GPSBroadcast;
import ixtenix.singam.fencify.userlist.UserListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//// This class has all the android operations, it instantaites the presenter, it get
//// all vew operations from the veiw, it show the title to the user regarding which
//// fragment is being shown,

public class MainActivity extends AppCompatActivity implements ScanFragment.ScanListener, MainView {
    ToggleButton gpsButton;
    /**
     * Created in onCreate with this activity as its MainView; each button goes through it rather
     * than swapping fragments itself, so the title and the fragment always change together.
     */
    MainPresenter presenter;
    Button qrCodeButton;
    Button addUserButton;
    Button listButton;
    Button notificationButton;
    Button licenseButton;
    Button earthButton;
    TextView titleText;
    /**
     * Built once in onCreate and reused for every start and stop, so each call targets the same
     * GPSBroadcast service.
     */
    Intent gpsIntent;
    /**
     * Called by ScanFragment when a scan ends; going through the presenter sets the title to "Your
     * Track List" before the list fragment replaces the scanner.
     */
    @Override
    public void onScanFinished() {
        presenter.showTrackList();
    }

    @Override
    public void showProfileFragment() {
        replaceFragment(new QrCodeFragment(), R.id.fragment_layout);
    }

    @Override
    public void showAreaMapFragment() {
        replaceFragment(new MapFragment(),R.id.fragment_layout);

    }

    @Override
    public void showAddUserFragment() {
        replaceFragment(new ScanFragment(),R.id.fragment_layout);

    }

    @Override
    public void showTrackListFragment() {
        replaceFragment(new UserListFragment(),R.id.fragment_layout);
    }

    @Override
    public void showNotificationsFragment() {
        replaceFragment(new NotificationFragment(),R.id.fragment_layout);

    }

    /**
     * Each call replaces whatever is in viewId with a new transaction and never adds it to the
     * back stack, so Back leaves the activity instead of returning to the previous fragment. A
     * plain commit throws if it runs after the activity's state was saved.
     */
    public void replaceFragment(Fragment newFragment, int viewId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(viewId, newFragment);
        fragmentTransaction.commit();
    }

    /**
     * Same replacement, but allowed after the state was saved; the change can then be lost if the
     * activity is recreated.
     */
    public void replaceFragmentAllowingStateLoss(Fragment newFragment, int viewId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(viewId, newFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showTitle(final String title){
        // Posts the update to the main thread so the presenter may call this from any thread; on
        // the main thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleText.setText(title);
            }
        });

    }

    /**
     * Reached from MainPresenter.init during onCreate and handed straight back to the presenter,
     * which does nothing with it.
     */
    @Override
    public void onDataLoaded() {
        presenter.onDataLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_main);
        presenter = new MainPresenter(this);
        // init runs before any view is looked up below; this works only because its round trip
        // through onDataLoaded touches no view.
        presenter.init();
        gpsButton = findViewById(R.id.gps_button);
        notificationButton = findViewById(R.id.notification_button);
        qrCodeButton = findViewById(R.id.qr_code_button);
        earthButton = findViewById(R.id.earth_button);
        addUserButton = findViewById(R.id.add_user_button);
        listButton = findViewById(R.id.list_button);
        titleText = findViewById(R.id.title_text);
        licenseButton = findViewById(R.id.lisence_button);

        licenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new com.c.a.a_2(new ContextThemeWrapper(MainActivity.this, R.style.Theme_AppCompat_Dialog))
                        .setTitle("Licenses")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
        addUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showAddUser();
            }
        });
        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showProfile();
            }
        });
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showNotifications();
            }
        });
        gpsIntent = new Intent(getBaseContext(), GPSBroadcast.class);
        // The toggle is set before its change listener is attached below, so restoring it from the
        // "GPS" value does not fire the listener and start the service a second time.
        gpsButton.setChecked(false);
        // When a_2.a returns true for "GPS" (default false), the service is started again on every
        // onCreate and the toggle is shown as on.
        if (com.d.a.a.a_2.a("GPS", false)) {
            startService(gpsIntent);
            gpsButton.setChecked(true);
        }
        gpsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Keeps the service and the stored "GPS" value in step with the toggle: off stops
                // the service and passes false, on starts it and passes true.
                if (!isChecked) {
                    if (gpsIntent != null) {
                        stopService(gpsIntent);
                        com.d.a.a.a_2.b("GPS", false);
                    }
                } else {
                    startService(gpsIntent);
                    com.d.a.a.a_2.b("GPS", true);
                }
            }
        });
        earthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showAreaMap();
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showTrackList();
            }
        });
    }

    /**
     * Delivered on the main thread, so the dialog is built here directly; only a NumberedLabel
     * whose number is 1 opens it, any other number is ignored. Both buttons stop the service, pass
     * false under "GPS" and uncheck the toggle, so tracking is off whichever the user picks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NumberedLabel event) {
        if (event.getNumber() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.Theme_AppCompat_Dialog));
            builder.setTitle("GPS is Off");
            builder.setMessage("Turn on your GPS, in order to Broadcast your location and to recieve notifications");
            builder.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Flag to create a new task for starting the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Invoke the settings panel and let the GPS service be enabled.
                    getBaseContext().startActivity(intent);
                    // The service is stopped even though the user is sent to location settings, so
                    // they must switch the toggle on again once GPS is enabled.
                    stopService(gpsIntent);
                    com.d.a.a.a_2.b("GPS", false);
                    gpsButton.setChecked(false);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    stopService(gpsIntent);
                    com.d.a.a.a_2.b("GPS", false);
                    gpsButton.setChecked(false);
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume, so events reach the activity only while it is in
        // the foreground and no dialog is built for a paused screen.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus rejects a second register of the same subscriber; the unregister in onPause
        // keeps each resume to one registration.
        EventBus.getDefault().register(this);

        // The check runs on every resume, not only the first, and its listener is called once the
        // results are known.
        Dexter.withActivity(MainActivity.this)
                .withPermissions(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE

                ).withListener(new MultiplePermissionsListener() {
            // The report is not read, so the map is shown whether the permissions were granted or
            // denied.
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The state-loss commit is used because this callback is not driven by a click. A
                // plain commit would throw if the callback arrived after the state was saved. The
                // map replaces nothing, so a later resume keeps the screen the user left.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
                    replaceFragmentAllowingStateLoss(new MapFragment(), R.id.fragment_layout);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            }
        }).check();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
