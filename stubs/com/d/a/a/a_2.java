package com.d.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for the preferences library: static reads and writes over the SharedPreferences that
 * the builder a_3 picks. Doubles are kept as their long bits.
 */
public class a_2 {
    private static SharedPreferences prefs;

    public static String a(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static boolean a(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static double a(String key, double defaultValue) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public static void b(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void b(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void b(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }

    public static class a_3 {
        private Context context;
        private int mode;
        private String name;
        private boolean useDefault;

        public a_3 a(Context context) {
            this.context = context;
            return this;
        }

        public a_3 a(int mode) {
            this.mode = mode;
            return this;
        }

        public a_3 a(String name) {
            this.name = name;
            return this;
        }

        public a_3 a(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public void a() {
            prefs = useDefault ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(name, mode);
        }
    }
}
