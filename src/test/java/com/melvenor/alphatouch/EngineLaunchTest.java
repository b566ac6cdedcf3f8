/*
 * Each test creates fake game data under the app directory, picks an engine on the launcher screen
 * and checks the listed games. It then launches one game and checks the Intent sent to the SDL
 * activity. The static helpers build file paths and create files. run picks a game, launches it
 * and checks the activity class, and assertArgs checks pieces of the args extra. Games whose data
 * is absent are listed as hint entries with a null name and a description naming the folder to
 * fill. Some tests also check that bundled assets are copied next to the data.
 */
package com.melvenor.alphatouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.SubGame;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Jobs 2-10: each engine lists its games from data folders made for the test, and launch passes
 * the chosen game's arguments and files to the SDL activity.
 */
public class EngineLaunchTest extends ScreenTestBase
{
    /**
     * File size passed to file() for ROM files. goldenEye shows that a file of this size named
     * rom.bin still does not count.
     */
    private static final int ROM = 12582912;

    /**
     * For example, root("BS") gives the app directory followed by "/BS".
     */
    private static String root(String sub)
    {
        return AppInfo.getAppDirectory() + "/" + sub;
    }

    /**
     * Names are relative to dir and may include a subfolder, as in "mymod/a.pk3".
     */
    private static void files(String dir, String... names) throws IOException
    {
        for (String n : names)
            file(dir + "/" + n);
    }

    /**
     * Both ends are included, so paks(dir, 1, 5) creates pak1.pk3 through pak5.pk3.
     */
    private static void paks(String dir, int from, int to) throws IOException
    {
        for (int n = from; n <= to; n++)
            file(dir + "/pak" + n + ".pk3");
    }

    /**
     * Creates the eight base data files under WOLF3D/dir, each with the given extension.
     */
    private static void wolfFiles(String dir, String ext) throws IOException
    {
        for (String n : "AUDIOHED AUDIOT GAMEMAPS MAPHEAD VGADICT VGAGRAPH VGAHEAD VSWAP".split(" "))
            file("WOLF3D/" + dir + "/" + n + "." + ext);
    }

    /**
     * The count includes hint entries for games not yet installed as well as real games.
     */
    private int count()
    {
        return ((ListView) view(R.id.game_list)).getCount();
    }

    // Picks the game, launches it and checks the SDL activity started (app2012 or app3000)
    private Intent run(String title, String sdl)
    {
        pickGame(title);
        Intent i = launch();
        assertNotNull(i);
        // The activity class name is what tells the app2012 and app3000 SDL builds apart.
        assertEquals("org.libsdl." + sdl + ".SDLActivity", i.getComponent().getClassName());
        return i;
    }

    private static void assertArgs(Intent i, String... parts)
    {
        // A substring check, so the spaces at the ends of each expected part pin the argument
        // boundaries; a failure prints the whole args string.
        String args = i.getStringExtra("args");
        for (String p : parts)
            assertTrue(args + "\nlacks: " + p, args.contains(p));
    }

    private void assertCopied(String dir, String asset) throws IOException
    {
        try (InputStream in = activity.getAssets().open(asset))
        {
            // File.length() is 0 for a file that does not exist, so an asset that was not copied
            // fails this check unless the asset itself is empty.
            assertEquals(asset, in.available(), new File(dir, asset).length());
        }
    }

    @Test
    public void blakeStone() throws Exception
    {
        String root = root("BS");
        // Only Aliens of Gold data is created, so Planet Strike must be listed as a hint.
        for (String n : "AUDIOHED AUDIOT EANIM GANIM IANIM MAPHEAD MAPTEMP SANIM VGADICT VGAGRAPH VGAHEAD VSWAP".split(" "))
            file("BS/aog/" + n + ".BS6");
        pickEngine("Blake Stone");
        assertEquals("aog", game("Blake Stone: Aliens of Gold").getName());
        SubGame ps = game("Blake Stone: Planet Strike");
        assertNull(ps.getName());
        assertTrue(ps.getDetails().startsWith("Copy AUDIOHED.VSI, AUDIOT.VSI"));
        assertEquals(root + "/ps", ps.getDescription());
        // The hint's folder is created with a placeholder text file inside it.
        assertTrue(new File(root, "ps/Put Planet Strike files here.txt").exists());

        Intent i = run("Blake Stone: Aliens of Gold", "app2012");
        assertEquals(root, i.getStringExtra("game_path"));
        assertEquals("bstone", i.getStringExtra("load_libs"));
        // The double space before --vid_height is expected exactly as written.
        assertArgs(i, " --data_dir \"" + root + "/aog\"", " --aog ", " --profile_dir " + AppInfo.getUserFiles() + "/bstone ",
                " --vid_renderer software --vid_width 640  --vid_height 480");
    }

    @Test
    public void riseOfTheTriad() throws Exception
    {
        // dw is the datadir prefix that starts every ROTT entry's extra arguments.
        String root = root("ROTT"), dw = "datadir \"" + root + "/darkwar\"";
        files("ROTT/darkwar", "DARKWAR.RTC", "DARKWAR.RTL", "DARKWAR.WAD", "REMOTE1.RTS");
        files("ROTT/maps", "HUNTBGIN.RTL", "MyLevel.RTL", "battle.rtc", "readme.txt");
        pickEngine("Rise of the Triad");
        // Darkwar, Hunt Begins and the two quick plays; readme.txt is no level
        assertEquals(4, count());
        assertEquals("darkwar", game("Rise Of The Triad : Darkwar").getName());
        assertEquals(dw + " filertl \"" + root + "/maps/HUNTBGIN.RTL\"", game("Rise Of The Triad : Hunt Begins").getExtraArgs());
        // A user level is listed under its lower-case file name and passed with filertl, like Hunt
        // Begins.
        assertEquals(dw + " filertl \"" + root + "/maps/MyLevel.RTL\"", game("mylevel.rtl").getExtraArgs());

        // A .rtc file is passed with filertc instead of filertl.
        assertArgs(run("battle.rtc", "app2012"), dw + " filertc \"" + root + "/maps/battle.rtc\"");
        assertCopied(root, "fluidsynth.sf2");
        // A soundfont already there is kept
        file("ROTT/fluidsynth.sf2");
        run("battle.rtc", "app2012");
        // The length stays 1 after the second launch, so the copy did not replace the file that
        // was already there.
        assertEquals(1, new File(root, "fluidsynth.sf2").length());
    }

    @Test
    public void rtcw() throws Exception
    {
        // sec is a second data folder under the external cache, registered through AppInfo.init so
        // that its mods are listed too.
        String root = root("RTCW"), sec = new File(activity.getExternalCacheDir(), "sec").getAbsolutePath();
        AppInfo.init(AppInfo.getContext(), AppInfo.getAppDirectory(), sec);
        files("RTCW/main", "pak0.pk3", "sp_pak1.pk3", "sp_pak2.pk3");
        files("RTCW", "mymod/a.pk3", "notes.txt");
        file(sec, "RTCW/SecMod/b.pk3", 1);
        pickEngine("RTCW (iortcw)");
        assertEquals(3, count());
        assertEquals("main", game("iortcw").getName());
        assertEquals(root, game("mymod").getRootPath());

        // A mod from the second folder adds fs_steampath pointing at that folder's RTCW directory.
        Intent i = run("secmod", "app2012");
        assertArgs(i, " +set fs_game \"SecMod\" +set fs_steampath \"" + sec + "/RTCW\"",
                " +set r_mode -1 +set r_customwidth $W +set r_customheight $H", " +set cg_fixedAspect 2 +set fixTouchAspect 1 ",
                " +set touchMenuItems 1 ");
        assertEquals("$H", i.getStringExtra("framebuffer_height"));
        assertTrue(i.getBooleanExtra("maintain_aspect", false));
        assertEquals(10, i.getIntExtra("wheel_nbr", 0));

        i = run("iortcw", "app2012");
        assertArgs(i, " +set fs_game \"main\"");
        // The base game from the main folder gets no fs_steampath.
        assertFalse(i.getStringExtra("args").contains("fs_steampath"));
    }

    @Test
    public void ecwolf() throws Exception
    {
        String root = root("WOLF3D");
        wolfFiles("wolf", "WL6");
        // MyMod is listed and mods is not, as the next comment says.
        files("WOLF3D", "MyMod/a.pk3", "mods/b.pk3");
        pickEngine("ECWolf");
        // wolf, the sod hint and mymod; not mods
        assertEquals(3, count());
        assertNull(game("Spear of Destiny").getName());
        assertEquals(root, game("mymod").getRootPath());

        Intent i = run("Wolfenstein 3D", "app2012");
        assertEquals("ecwolf", i.getStringExtra("load_libs"));
        assertArgs(i, " --datapath \"" + root + "/wolf\"");
        assertCopied(root, "ecwolf.pk3");
        // A mod keeps its folder's case in the data path
        assertArgs(run("mymod", "app2012"), " --datapath \"" + root + "/MyMod\"");
    }

    @Test
    public void lzwolf() throws Exception
    {
        String root = root("WOLF3D");
        wolfFiles("sod", "SOD");
        file("WOLF3D/AddOn/a.pk3");
        pickEngine("LZWolf");
        assertEquals(3, count());
        assertNull(game("Wolfenstein 3D").getName());
        // The list title is lower case, while the name keeps the folder's case "AddOn".
        assertEquals("AddOn", game("addon").getName());

        Intent i = run("Spear of Destiny", "app2012");
        assertEquals("lzwolf", i.getStringExtra("load_libs"));
        // ECWolf's options
        assertEquals(1, i.getIntExtra("gles_version", 0));
        assertArgs(i, " --datapath \"" + root + "/sod\"");
        assertCopied(root, "lzwolf.pk3");
        // Only the launched engine's own pk3 is copied.
        assertFalse(new File(root, "ecwolf.pk3").exists());
    }

    @Test
    public void realRtcw() throws Exception
    {
        files("REALRTCW/main", "pak0.pk3", "sp_pak1.pk3", "sp_pak2.pk3");
        file("REALRTCW/Mod1/a.pk3");
        pickEngine("RealRTCW");
        assertEquals(2, count());
        assertEquals("main", game("RealRTCW").getName());

        // RealRTCW launches the app3000 SDL activity, not app2012.
        Intent i = run("mod1", "app3000");
        assertEquals("realrtcw_sdl3", i.getStringExtra("load_libs"));
        // The double spaces inside the r_picmip part are expected exactly as written.
        assertArgs(i, " +set fs_game \"Mod1\"", " +set r_customwidth $W +set r_customheight $H", " +set forcePicmip 1 ",
                " +set  r_picmip 1 +set  r_picmip2 1 ", " +set touchMenuItems 1 ", " +set cg_fixedAspect 2 +set fixTouchAspect 1 ");
    }

    @Test
    public void medalOfHonor() throws Exception
    {
        String uf = AppInfo.getUserFiles();
        paks("MOHAA/main", 0, 5);
        paks("MOHAA/mainta", 1, 5);
        paks("MOHAA/maintt", 1, 4);
        file("MOHAA/MyMod/a.pk3");
        pickEngine("Medal of Honor (OpenMoHAA)");
        // The three base games plus MyMod.
        assertEquals(4, count());
        // Each base folder maps to a com_target_game value: 0 for AA, 1 for Spearhead (mainta) and
        // 2 for Breakthrough.
        assertEquals(" +set com_target_game 0 ", game("Medal of Honor: AA").getExtraArgs());
        assertEquals(" +set com_target_game 2 ", game("Medal of Honor: Breakthrough").getExtraArgs());

        Intent i = run("Medal of Honor: Spearhead", "app2012");
        assertArgs(i, " +set fs_game \"mainta\"", " +set com_target_game 1 ", " +set fs_homepath " + uf + "/mohaa ");
        assertTrue(i.getBooleanExtra("use_gl4es", false));

        // Version 1 switches to the dev libraries and a separate home path, mohaa_dev.
        pickVersion(1);
        i = run("mymod", "app2012");
        assertEquals("openmohaa_dev", i.getStringExtra("load_libs"));
        assertArgs(i, " +set fs_game \"MyMod\"", " +set fs_homepath " + uf + "/mohaa_dev ");
    }

    @Test
    public void perfectDark() throws Exception
    {
        String root = root("PD"), added = root + "/added-content";
        file("PD/pd.ntsc-final.z64");
        pickEngine("Perfect Dark");
        // No GoldenEye entry with version 0
        assertEquals(1, count());
        Intent i = run("Perfect Dark", "app2012");
        assertArgs(i, " --basedir \"" + root + "\"");
        // Version 0 passes no --android-data-dir.
        assertFalse(i.getStringExtra("args").contains("--android-data-dir"));

        // With version 1 the GoldenEye entry appears, first as a hint pointing at added-content.
        pickVersion(1);
        SubGame hint = game("GoldenEye 007 not yet installed");
        assertNull(hint.getName());
        assertEquals(added, hint.getDescription());
        assertTrue(new File(added, "Put GoldenEye 007 (US) ROM here.txt").exists());

        file(added, "ge.z64", ROM);
        // The engine is picked again so the list is rebuilt and finds the new ROM.
        pickEngine("Perfect Dark");
        i = run("GoldenEye 007", "app2012");
        assertEquals("perfectdark_dabs", i.getStringExtra("load_libs"));
        assertArgs(i, " --basedir \"" + root + "\"", " --android-data-dir \"" + root + "\"",
                " --android-cache-dir \"" + AppInfo.getContext().getExternalCacheDir().getAbsolutePath() + "\"");
    }

    @Test
    public void goldenEye() throws Exception
    {
        String root = root("GE"), data = AppInfo.getUserFiles() + "/goldeneye/Data";
        file("GE/small.z64");
        file(root, "rom.bin", ROM);
        pickEngine("GoldenEye 007");
        // Neither the wrong size nor the wrong extension counts
        assertNull(game("GoldenEye 007"));
        assertNull(game("GoldenEye 007 not yet installed").getName());
        assertTrue(new File(root, "Put GoldenEye 007 (US) ROM here.txt").exists());

        file(root, "GoldenEye.Z64", ROM);
        Dialog options = openOptions();
        Spinner lang = options.findViewById(R.id.language_spinner).findViewById(R.id.spinner);
        // Position 2 of the language spinner is what leads to the --lang fr argument checked
        // below.
        lang.setSelection(2);
        idle();
        // Closing the dialog rebuilds the list, which now finds the ROM
        options.dismiss();
        idle();
        Intent i = run("GoldenEye 007", "app2012");
        // This engine expects GLES version 3.
        assertEquals(3, i.getIntExtra("gles_version", 0));
        assertArgs(i, " --rom-file \"" + root + "/GoldenEye.Z64\"", " --lang fr");
        for (String f : "shaders_base es fr de pt ru".split(" "))
            assertCopied(data, f.length() == 2 ? "lang_" + f + ".txt" : f + ".txt");
    }
}
