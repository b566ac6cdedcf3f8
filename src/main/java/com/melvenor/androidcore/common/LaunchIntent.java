/*
 * Copies an engine's run settings, audio overrides, launch option, wheel number and quick command
 * folders into an Intent as extras under fixed string keys; the activity that reads them must use
 * the same keys.
 */
package com.melvenor.androidcore.common;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Pair;

import com.melvenor.androidcore.EngineOptionsInterface;

public class LaunchIntent
{
    // Adds the display, audio and controls settings the game activity reads
    public static void populateIntent(Activity activity, Intent intent, EngineOptionsInterface engineOptions, EngineOptionsInterface.RunInfo runInfo,
                                      int launchOption, int wheelNbr, Pair<String, String> quickCmdDirs)
    {
        intent.putExtra("gles_version", runInfo.glesVersion);
        intent.putExtra("use_gl4es", runInfo.useGL4ES);
        // The framebuffer sizes are strings that default to null in RunInfo, in which case a null
        // extra goes in.
        intent.putExtra("framebuffer_width", runInfo.frameBufferWidth);
        intent.putExtra("framebuffer_height", runInfo.frameBufferHeight);
        intent.putExtra("maintain_aspect", runInfo.maintainAspect);

        intent.putExtra("audio_freq", engineOptions.audioOverrideFreq());
        intent.putExtra("audio_samples", engineOptions.audioOverrideSamples());

        intent.putExtra("launch_option", launchOption);
        intent.putExtra("wheel_nbr", wheelNbr);

        // quickCmdDirs itself must not be null, since both its first and second are read.
        intent.putExtra("quick_commands_main_path", quickCmdDirs.first);
        intent.putExtra("quick_commands_game_path", quickCmdDirs.second);
    }
}
