/*
 * Checks the main screen's version picker, its custom arguments field and the intent built at
 * launch, using the base class's engine, game and launch helpers. The chosen version is saved per
 * engine under a last_version option, and it must survive both closing the options dialog and
 * startApp. Typed arguments are appended to the launch args and kept per engine, newest first. A
 * launch builds an intent for the SDL activity whose extras carry the engine's libraries, paths,
 * args and display settings. Picking an install hint makes launch return null.
 */
package com.melvenor.alphatouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.AppSettings;
import com.melvenor.androidcore.EngineData;

import org.junit.Test;

/**
 * Jobs 13 (versions), 14 (custom arguments) and 15 (launch) on the main screen.
 */
public class ScreenTest extends ScreenTestBase
{
    /**
     * Title of an install-hint entry that Perfect Dark version 1 lists and version 0 does not, so
     * finding it tells which version is active.
     */
    private static final String PD_HINT = "GoldenEye 007 not yet installed";

    // Version 1 of Perfect Dark is kept and used by the list, the options and the launch
    @Test
    public void versionIsKeptAndUsed() throws Exception
    {
        // Only this ROM is made, so version 0 has a playable game while version 1 shows the
        // GoldenEye hint.
        file("PD/pd.ntsc-final.z64");
        pickEngine("Perfect Dark");
        Spinner versions = view(R.id.version_spinner);
        assertEquals(View.VISIBLE, versions.getVisibility());
        assertEquals(2, versions.getCount());
        assertNull(game(PD_HINT));
        pickGame("Perfect Dark");
        // Version 0 loads the perfectdark library, whereas assertPdVersion1 expects
        // perfectdark_dabs.
        assertEquals("perfectdark", launch().getStringExtra("load_libs"));

        pickVersion(1);
        // The choice is saved as soon as it is made, before any launch, in an int option named
        // after the engine.
        assertEquals(1, AppSettings.getIntOption(activity, "last_version_PERFECT_DARK", 0));
        assertNotNull(game(PD_HINT));

        // Closing the options keeps version 1
        Dialog options = openOptions();
        options.dismiss();
        idle();
        assertEquals(1, versions.getSelectedItemPosition());
        assertNotNull(game(PD_HINT));
        assertPdVersion1();

        // A new start picks the kept version; other engines keep their own
        startApp();
        pickEngine("GoldenEye 007");
        // An engine with one version hides the spinner entirely.
        assertEquals(View.GONE, view(R.id.version_spinner).getVisibility());
        pickEngine("Perfect Dark");
        assertEquals(1, ((Spinner) view(R.id.version_spinner)).getSelectedItemPosition());
        assertNotNull(game(PD_HINT));
        assertPdVersion1();
    }

    private void assertPdVersion1()
    {
        // Also checks that version 1 still gets the app's PD folder as its data dir, where the
        // version 0 ROM was created.
        pickGame("Perfect Dark");
        Intent intent = launch();
        assertEquals("perfectdark_dabs", intent.getStringExtra("load_libs"));
        assertTrue(intent.getStringExtra("args").contains(" --android-data-dir \"" + AppInfo.getAppDirectory() + "/PD\""));
    }

    // Typed arguments end the launch args and come back, newest first, for that engine only
    @Test
    public void customArgsAreAddedAndKept() throws Exception
    {
        // The eight Wolf3D data files make Wolfenstein 3D playable under ECWolf.
        for (String f : new String[]{"AUDIOHED", "AUDIOT", "GAMEMAPS", "MAPHEAD", "VGADICT", "VGAGRAPH", "VGAHEAD", "VSWAP"})
            file("WOLF3D/wolf/" + f + ".WL6");
        pickEngine("ECWolf");
        AutoCompleteTextView custom = view(R.id.custom_args);
        assertEquals("", custom.getText().toString());
        assertTrue(launchWolf("--nowait --tedlevel 3").endsWith(" --nowait --tedlevel 3"));
        // The third launch repeats the first entry; the history later holds two entries with it at
        // the front, so a repeat moves rather than duplicates.
        launchWolf("--nosound");
        launchWolf("--nowait --tedlevel 3");

        startApp();
        pickEngine("Blake Stone");
        custom = view(R.id.custom_args);
        assertEquals("", custom.getText().toString());
        // An empty field and history for Blake Stone, checked before ECWolf's, show the history is
        // not shared.
        assertEquals(0, custom.getAdapter().getCount());

        pickEngine("ECWolf");
        // Returning to ECWolf prefills the field with the newest entry.
        assertEquals("--nowait --tedlevel 3", custom.getText().toString());
        assertEquals(2, custom.getAdapter().getCount());
        assertEquals("--nowait --tedlevel 3", custom.getAdapter().getItem(0));
        assertEquals("--nosound", custom.getAdapter().getItem(1));
        // Launched again as prefilled
        pickGame("Wolfenstein 3D");
        assertTrue(launch().getStringExtra("args").endsWith(" --nowait --tedlevel 3"));
    }

    private String launchWolf(String args)
    {
        ((AutoCompleteTextView) view(R.id.custom_args)).setText(args);
        pickGame("Wolfenstein 3D");
        return launch().getStringExtra("args");
    }

    // The SDL2 activity gets the engine's libs, log, run dir, args and the LaunchIntent extras;
    // an install hint launches nothing and keeps no history
    @Test
    public void launchPutsTheExtras() throws Exception
    {
        for (String f : new String[]{"pak0", "sp_pak1", "sp_pak2"})
            file("RTCW/main/" + f + ".pk3");
        pickEngine("RTCW (iortcw)");
        pickGame("iortcw");
        Intent intent = launch();
        String user = AppInfo.getUserFiles();
        assertEquals("org.libsdl.app2012.SDLActivity", intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals("iortcw", intent.getStringExtra("load_libs"));
        assertEquals(user + "/IORTCW_log.txt", intent.getStringExtra("log_filename"));
        assertEquals(AppInfo.getAppDirectory() + "/RTCW", intent.getStringExtra("game_path"));
        String args = intent.getStringExtra("args");
        // The args begin with two spaces and carry $W and $H in place of a size, the same
        // placeholders passed as the framebuffer extras.
        assertTrue(args, args.startsWith("  +set r_mode -1 +set r_customwidth $W +set r_customheight $H"));
        assertTrue(args, args.endsWith(" +set fs_game \"main\"  "));
        assertEquals(1, intent.getIntExtra("gles_version", -1));
        assertFalse(intent.getBooleanExtra("use_gl4es", true));
        assertEquals("$W", intent.getStringExtra("framebuffer_width"));
        assertEquals("$H", intent.getStringExtra("framebuffer_height"));
        assertTrue(intent.getBooleanExtra("maintain_aspect", false));
        assertEquals(0, intent.getIntExtra("audio_freq", -1));
        assertEquals(0, intent.getIntExtra("audio_samples", -1));
        assertEquals(0, intent.getIntExtra("launch_option", -1));
        assertEquals(10, intent.getIntExtra("wheel_nbr", -1));
        // Both quick command paths are under the user files folder; the second adds main, the mod
        // folder that fs_game also names.
        assertEquals(user + "/quick_commands/RTCW", intent.getStringExtra("quick_commands_main_path"));
        assertEquals(user + "/quick_commands/RTCW/main", intent.getStringExtra("quick_commands_game_path"));

        pickEngine("Blake Stone");
        ((AutoCompleteTextView) view(R.id.custom_args)).setText("--no_hint");
        pickGame("Blake Stone: Aliens of Gold");
        // A null name marks the install hint, since Blake Stone's files were never made; launch
        // then returns null and the typed --no_hint is not added to history.
        assertNull(game("Blake Stone: Aliens of Gold").getName());
        assertNull(launch());
        assertTrue(new EngineData(activity, AppInfo.currentEngine).getArgsHistory().isEmpty());
    }
}
