/*
 * Static get and set helpers over the app's default SharedPreferences, used for values such as the
 * argument history and the last chosen version of each engine. Each getter returns def when the
 * key has never been stored.
 */
package com.melvenor.androidcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's default shared preferences.
 */
public class AppSettings
{
    private static SharedPreferences prefs(Context ctx)
    {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static boolean getBoolOption(Context ctx, String key, boolean def)
    {
        return prefs(ctx).getBoolean(key, def);
    }

    public static void setBoolOption(Context ctx, String key, boolean value)
    {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // straight after already sees the new value.
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static int getIntOption(Context ctx, String key, int def)
    {
        return prefs(ctx).getInt(key, def);
    }

    public static void setIntOption(Context ctx, String key, int value)
    {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static String getStringOption(Context ctx, String key, String def)
    {
        return prefs(ctx).getString(key, def);
    }

    public static void setStringOption(Context ctx, String key, String value)
    {
        prefs(ctx).edit().putString(key, value).apply();
    }
}
