/*
 * Runs at app start to fill the shared AppInfo state and then show the main screen. It first
 * initialises AppInfo with the primary external files directory and an optional secondary one. It
 * then builds the list of nine engines, each with its option object, version names and native
 * library names. Only after that does it inflate the layout and add AlphaFragment. That order
 * matters, because the fragment's view reads AppInfo.engines to build its engine list and the
 * launchers build their paths on the AppInfo directories.
 */
package com.melvenor.alphatouch;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melvenor.alphatouch.databinding.ActivityEntryBinding;
import com.melvenor.alphatouch.engineoptions.EngineOptionsBlakeStone;
import com.melvenor.alphatouch.engineoptions.EngineOptionsECWolf;
import com.melvenor.alphatouch.engineoptions.EngineOptionsGoldenEye;
import com.melvenor.alphatouch.engineoptions.EngineOptionsIORTCW;
import com.melvenor.alphatouch.engineoptions.EngineOptionsOMOHAA;
import com.melvenor.alphatouch.engineoptions.EngineOptionsPerfectDark;
import com.melvenor.alphatouch.engineoptions.EngineOptionsREALRTCW;
import com.melvenor.alphatouch.engineoptions.EngineOptionsROTT;
import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.GameEngine;
import com.melvenor.androidcore.GameEngine.Engine;

import java.io.File;
import java.util.ArrayList;

public class EntryActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The second external files dir (e.g. an SD card), when the device has one
        File[] dirs = getExternalFilesDirs(null);
        // On a device with one storage volume the array has length 1, so secDir is null and later
        // code treats it as no secondary directory.
        String secDir = (dirs.length > 1 && dirs[1] != null) ? dirs[1].getAbsolutePath() : null;
        // AppInfo derives the user_files and quick_commands paths from the primary directory given
        // here.
        AppInfo.init(getApplicationContext(), getExternalFilesDir(null).getAbsolutePath(), secDir);

        // versions and loadLibs are indexed alike by the selected version
        AppInfo.engines = new ArrayList<>();
        // The list is replaced on every onCreate, so a recreated activity starts again from these
        // entries rather than adding duplicates; the add order is the display order.
        AppInfo.engines.add(new GameEngine(Engine.BLAKE, "Blake Stone", new EngineOptionsBlakeStone(), "",
                new String[]{"Blake Stone"}, new String[]{"bstone"}));
        AppInfo.engines.add(new GameEngine(Engine.ROTT, "Rise of the Triad", new EngineOptionsROTT(), "",
                new String[]{"Rise of the Triad"}, new String[]{"rott"}));
        AppInfo.engines.add(new GameEngine(Engine.IORTCW, "RTCW (iortcw)", new EngineOptionsIORTCW(), "",
                new String[]{"iortcw"}, new String[]{"iortcw"}));
        AppInfo.engines.add(new GameEngine(Engine.ECWOLF, "ECWolf", new EngineOptionsECWolf(), "",
                new String[]{"ECWolf"}, new String[]{"ecwolf"}));
        // Uses the ECWolf options class, but as its own instance.
        AppInfo.engines.add(new GameEngine(Engine.LZWOLF, "LZWolf", new EngineOptionsECWolf(), "",
                new String[]{"LZWolf"}, new String[]{"lzwolf"}));
        // Version 0 runs on SDL 3, version 1 on SDL 2
        AppInfo.engines.add(new GameEngine(Engine.REALRTCW, "RealRTCW", new EngineOptionsREALRTCW(), "",
                new String[]{"RealRTCW (SDL 3)", "RealRTCW (SDL 2)"}, new String[]{"realrtcw_sdl3", "realrtcw_sdl2"}));
        // Version 1 keeps its files in mohaa_dev
        AppInfo.engines.add(new GameEngine(Engine.OMOHAA, "Medal of Honor (OpenMoHAA)", new EngineOptionsOMOHAA(), "",
                new String[]{"OpenMoHAA", "OpenMoHAA (development)"}, new String[]{"openmohaa", "openmohaa_dev"}));
        // Version 1 keeps its files in perfectdark_dabs and can also run GoldenEye
        AppInfo.engines.add(new GameEngine(Engine.PERFECT_DARK, "Perfect Dark", new EngineOptionsPerfectDark(), "",
                new String[]{"Perfect Dark", "Perfect Dark + GoldenEye"}, new String[]{"perfectdark", "perfectdark_dabs"}));
        AppInfo.engines.add(new GameEngine(Engine.GOLDENEYE, "GoldenEye 007", new EngineOptionsGoldenEye(), "",
                new String[]{"GoldenEye 007"}, new String[]{"goldeneye"}));

        ActivityEntryBinding binding = ActivityEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is null only on first creation; after recreation the fragment manager restores
        // AlphaFragment itself, so adding it again would put a second copy in the container.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AlphaFragment()).commit();
        }
    }
}
