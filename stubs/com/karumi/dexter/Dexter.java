package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.karumi.dexter.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Dexter permission library (the prompt itself is Android's): checks each
 * permission, asks the activity for the missing ones, then reports to the listener.
 */
public class Dexter {
    private final Activity activity;
    private String[] permissions;
    private b_2 listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter a(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        }
        listener.a(new i());
    }
}
