package com.melvenor.androidcore;

import android.app.Activity;

import androidx.arch.core.util.Function;

/**
 * Options dialog and launch settings of one engine.
 */
public interface EngineOptionsInterface
{
    // What getRunInfo gives the launch: extra arguments and the display setup
    class RunInfo
    {
        public String args = "";
        public int glesVersion;
        public int sdlVersion = 2;
        public boolean useGL4ES;
        public String frameBufferWidth;
        public String frameBufferHeight;
        public boolean maintainAspect;
    }

    interface MultiplayerCallback
    {
    }

    // update is called with the selected version when the dialog closes
    void showDialog(Activity activity, GameEngine engine, int version, Function<Integer, Void> update);

    RunInfo getRunInfo(int version);

    // 0 keeps the default
    int audioOverrideFreq();

    int audioOverrideSamples();

    boolean hasMultiplayer();

    void launchMultiplayer(Activity ac, GameEngine engine, int version, String mainArgs, MultiplayerCallback callback);
}
