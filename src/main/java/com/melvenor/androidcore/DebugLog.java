package com.melvenor.androidcore;

import android.util.Log;

/**
 * Logging to android.util.Log, tagged with the module and the class that logs.
 */
public class DebugLog
{
    public enum Module
    {
        GAMEFRAGMENT, CONTROLS
    }

    public enum Level
    {
        D
    }

    private final Module module;
    private final String tag;

    public DebugLog(Module module, String tag)
    {
        this.module = module;
        this.tag = tag;
    }

    public void log(Level level, String text)
    {
        // D is the only level
        Log.d(tag, module + ": " + text);
    }
}
