package com.c.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in for the licences dialog library: a dialog builder whose message lists the licences of
 * the libraries the app ships.
 */
public class a_2 extends AlertDialog.Builder {
    public a_2(Context context) {
        super(context);
        setMessage("Android Support Library: Apache License 2.0\n"
                + "osmdroid: Apache License 2.0\n"
                + "EventBus: Apache License 2.0\n"
                + "Dexter: Apache License 2.0\n"
                + "ZXing: Apache License 2.0\n"
                + "FlatBuffers: Apache License 2.0\n"
                + "Apache Commons Lang: Apache License 2.0");
    }
}
