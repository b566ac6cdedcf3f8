/*
 * Drives each engine's options dialog from the main screen and checks two things: choices made in
 * it are shown again on reopening, and they reach the launch intent's extras. A test first creates
 * the engine's data files, then opens the dialog with open. It reads or changes widgets through
 * in, which looks up a view inside one included layout. It then calls close to dismiss the dialog,
 * pick the game and get the launched intent. The dialog field holds the dialog under test, so a
 * test that reopens must assign it again before using the helpers. The delete tests press a delete
 * button, answer the confirmation alert and check which user files remain.
 */
package com.melvenor.alphatouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvenor.androidcore.AppInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Jobs 11 (each engine's options dialog: its widgets, a kept choice, the next launch) and 12
 * (the delete buttons).
 */
public class OptionsTest extends ScreenTestBase
{
    /**
     * Set by open or by a direct openOptions call; in, text, spinner, click, checked, custom,
     * close and delete all read it, so it must point at the dialog now showing.
     */
    private Dialog dialog;

    /**
     * Joins dir and name with nothing between them, so dir must end with a slash, as in "BS/aog/".
     */
    private void files(String dir, String... names) throws Exception
    {
        for (String name : names)
            file(dir + name);
    }

    /**
     * The engine is picked first so the dialog opened belongs to it; the assert fails the test at
     * once if no dialog is showing.
     */
    private void open(String engine)
    {
        pickEngine(engine);
        dialog = openOptions();
        assertTrue(dialog.isShowing());
    }

    // A view inside one include of the dialog
    private <T extends View> T in(int include, int id)
    {
        // Searching from the include's root is needed because several includes share child ids
        // such as title_text, spinner and switch_view, so a search on the whole dialog could
        // return another include's view.
        return dialog.findViewById(include).findViewById(id);
    }

    private String text(int include, int id)
    {
        return ((TextView) in(include, id)).getText().toString();
    }

    /**
     * Selects the position and then idles before returning, since the following checks read fields
     * that change after the selection, such as the custom width.
     */
    private Spinner spinner(int include, int id, int select)
    {
        Spinner spinner = in(include, id);
        spinner.setSelection(select);
        idle();
        return spinner;
    }

    private void click(int include)
    {
        // Each switch option is its own include holding a switch_view, so the include id decides
        // which option this tap toggles.
        in(include, R.id.switch_view).performClick();
    }

    private boolean checked(int include)
    {
        return ((CompoundButton) in(include, R.id.switch_view)).isChecked();
    }

    private void custom(int include, String w, String h)
    {
        // The custom fields must already be showing, so a test fails here if the resolution choice
        // did not reveal them before text is typed.
        assertEquals(View.VISIBLE, in(include, R.id.custom_layout).getVisibility());
        ((TextView) in(include, R.id.custom_width)).setText(w);
        ((TextView) in(include, R.id.custom_height)).setText(h);
    }

    // Closes the dialog, picks the game and launches it
    private Intent close(String game)
    {
        // Dismissed and idled before the game is picked, so the choices made in the dialog are in
        // place when launch builds its intent.
        dialog.dismiss();
        idle();
        pickGame(game);
        return launch();
    }

    @Test
    public void blakeRendererAndResolution() throws Exception
    {
        files("BS/aog/", "AUDIOHED.BS6", "AUDIOT.BS6", "EANIM.BS6", "GANIM.BS6", "IANIM.BS6", "MAPHEAD.BS6", "MAPTEMP.BS6",
                "SANIM.BS6", "VGADICT.BS6", "VGAGRAPH.BS6", "VGAHEAD.BS6", "VSWAP.BS6");
        open("Blake Stone");
        assertEquals("Rendering backend", text(R.id.renderer_spinner, R.id.title_text));
        assertEquals(View.VISIBLE, in(R.id.renderer_spinner, R.id.icon_image).getVisibility());
        // Position 1 is the default; the launches below show it reaching the args as software, and
        // position 0 as gles_2_0.
        assertEquals(1, ((Spinner) in(R.id.renderer_spinner, R.id.spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.software_options).getVisibility());
        // Default 640 x 480, then Custom
        assertEquals(6, ((Spinner) in(R.id.resolution_select, R.id.resolution_spinner)).getSelectedItemPosition());
        assertEquals(View.GONE, in(R.id.resolution_select, R.id.custom_layout).getVisibility());
        // Position 9 is Custom; choosing it shows the custom fields, with the width filled from
        // the default 640.
        spinner(R.id.resolution_select, R.id.resolution_spinner, 9);
        assertEquals("640", text(R.id.resolution_select, R.id.custom_width));
        custom(R.id.resolution_select, "800", "500");
        Intent intent = close("Blake Stone: Aliens of Gold");
        // The software renderer sends the typed 800 x 500 and sets gles_version to 0.
        assertTrue(intent.getStringExtra("args").contains(" --vid_renderer software --vid_width 800  --vid_height 500"));
        assertEquals(0, intent.getIntExtra("gles_version", -1));

        // Reopened: the custom size is kept; GLES hides the software options
        dialog = openOptions();
        assertEquals(9, ((Spinner) in(R.id.resolution_select, R.id.resolution_spinner)).getSelectedItemPosition());
        assertEquals("800", text(R.id.resolution_select, R.id.custom_width));
        spinner(R.id.renderer_spinner, R.id.spinner, 0);
        assertEquals(View.GONE, dialog.findViewById(R.id.software_options).getVisibility());
        intent = close("Blake Stone: Aliens of Gold");
        // With GLES the args carry the $W and $H placeholders instead of the kept 800 x 500, and
        // gles_version becomes 2.
        assertTrue(intent.getStringExtra("args").contains(" --vid_renderer gles_2_0 --vid_width $W  --vid_height $H"));
        assertEquals(2, intent.getIntExtra("gles_version", -1));
    }

    @Test
    public void ecwolfAspect() throws Exception
    {
        files("WOLF3D/wolf/", "AUDIOHED.WL6", "AUDIOT.WL6", "GAMEMAPS.WL6", "MAPHEAD.WL6", "VGADICT.WL6", "VGAGRAPH.WL6",
                "VGAHEAD.WL6", "VSWAP.WL6");
        open("ECWolf");
        assertEquals("Menu aspect ratio", text(R.id.maintain_aspect_switch, R.id.title_text));
        // The switch starts off, so the first launch has no --maintainaspect; one click turns it
        // on for the next launch.
        assertFalse(checked(R.id.maintain_aspect_switch));
        Intent intent = close("Wolfenstein 3D");
        assertFalse(intent.getStringExtra("args").contains("--maintainaspect"));
        assertEquals(1, intent.getIntExtra("gles_version", -1));

        dialog = openOptions();
        click(R.id.maintain_aspect_switch);
        assertTrue(close("Wolfenstein 3D").getStringExtra("args").contains(" --maintainaspect "));
    }

    // English adds no flag; the last language is kept and reaches the args
    @Test
    public void goldenEyeLanguage() throws Exception
    {
        file(AppInfo.getAppDirectory(), "GE/ge.z64", 12582912);
        open("GoldenEye 007");
        assertEquals("Language", text(R.id.language_spinner, R.id.title_text));
        Spinner language = in(R.id.language_spinner, R.id.spinner);
        // Six languages, English selected first, and English puts no --lang flag into the args.
        assertEquals(6, language.getCount());
        assertEquals("English", language.getSelectedItem());
        assertFalse(close("GoldenEye 007").getStringExtra("args").contains("--lang"));

        dialog = openOptions();
        // Position 5, the last language, reaches the args as --lang ru and is still selected on
        // the next reopening.
        spinner(R.id.language_spinner, R.id.spinner, 5);
        assertTrue(close("GoldenEye 007").getStringExtra("args").contains(" --lang ru"));
        dialog = openOptions();
        assertEquals("Русский", ((Spinner) in(R.id.language_spinner, R.id.spinner)).getSelectedItem());
    }

    @Test
    public void iortcwResolutionMenuTouchAndAspect() throws Exception
    {
        files("RTCW/main/", "pak0.pk3", "sp_pak1.pk3", "sp_pak2.pk3");
        open("RTCW (iortcw)");
        assertEquals("Touch menu items", text(R.id.menu_touch_switch, R.id.title_text));
        // Menu touch and aspect start on, and this resolution list has 5 entries; position 3 is
        // sent as a custom 640 x 480 with r_mode -1.
        assertTrue(checked(R.id.menu_touch_switch));
        assertTrue(checked(R.id.maintain_aspect_switch));
        assertEquals(5, ((Spinner) in(R.id.resolution_select, R.id.resolution_spinner)).getCount());
        spinner(R.id.resolution_select, R.id.resolution_spinner, 3);
        click(R.id.menu_touch_switch);
        click(R.id.maintain_aspect_switch);
        // This aspect_switch sits inside the resolution include and is a different switch from
        // maintain_aspect_switch; with both off the args carry cg_fixedAspect 0 and fixTouchAspect
        // 0.
        in(R.id.resolution_select, R.id.aspect_switch).performClick();
        Intent intent = close("iortcw");
        String args = intent.getStringExtra("args");
        assertTrue(args.contains(" +set r_mode -1 +set r_customwidth 640 +set r_customheight 480"));
        assertFalse(args.contains("touchMenuItems"));
        assertTrue(args.contains(" +set cg_fixedAspect 0 +set fixTouchAspect 0 "));
        // The size chosen in the spinner also goes to the framebuffer extras, and turning the
        // aspect switch off sets maintain_aspect to false.
        assertEquals("640", intent.getStringExtra("framebuffer_width"));
        assertEquals("480", intent.getStringExtra("framebuffer_height"));
        assertFalse(intent.getBooleanExtra("maintain_aspect", true));
    }

    // MOHAA keeps its resolution under IORTCW's keys
    @Test
    public void mohaaCustomResolutionSharedWithIortcw() throws Exception
    {
        files("MOHAA/main/", "pak0.pk3", "pak1.pk3", "pak2.pk3", "pak3.pk3", "pak4.pk3", "pak5.pk3");
        open("Medal of Honor (OpenMoHAA)");
        // Position 4 is the custom entry, whose width field starts at 0 here before 1280 x 720 is
        // typed.
        spinner(R.id.resolution_select, R.id.resolution_spinner, 4);
        assertEquals("0", text(R.id.resolution_select, R.id.custom_width));
        custom(R.id.resolution_select, "1280", "720");
        Intent intent = close("Medal of Honor: AA");
        assertTrue(intent.getStringExtra("args").contains(" +set r_customwidth 1280 +set r_customheight 720"));
        assertEquals("1280", intent.getStringExtra("framebuffer_width"));
        assertEquals("720", intent.getStringExtra("framebuffer_height"));

        // Reopening RTCW after MOHAA shows position 4 and height 720, so both engines read the
        // same kept resolution values.
        open("RTCW (iortcw)");
        assertEquals(4, ((Spinner) in(R.id.resolution_select, R.id.resolution_spinner)).getSelectedItemPosition());
        assertEquals("720", text(R.id.resolution_select, R.id.custom_height));
    }

    @Test
    public void realrtcwPicmip() throws Exception
    {
        files("REALRTCW/main/", "pak0.pk3", "sp_pak1.pk3", "sp_pak2.pk3");
        open("RealRTCW");
        assertEquals("Texture re-size", text(R.id.picmip_spinner, R.id.title_text));
        // Picmip starts at position 1 with force on; the expected args have two spaces after set,
        // which contains must match exactly.
        assertEquals(1, ((Spinner) in(R.id.picmip_spinner, R.id.spinner)).getSelectedItemPosition());
        assertTrue(checked(R.id.force_picmip_switch));
        String args = close("RealRTCW").getStringExtra("args");
        assertTrue(args.contains(" +set forcePicmip 1 ") && args.contains(" +set  r_picmip 1 +set  r_picmip2 1 "));

        dialog = openOptions();
        // Position 2 gives picmip 2; turning force and menu touch off removes forcePicmip and
        // touchMenuItems from the args entirely.
        spinner(R.id.picmip_spinner, R.id.spinner, 2);
        click(R.id.force_picmip_switch);
        click(R.id.menu_touch_switch);
        args = close("RealRTCW").getStringExtra("args");
        assertTrue(args.contains(" +set  r_picmip 2 +set  r_picmip2 2 "));
        assertFalse(args.contains("forcePicmip"));
        assertFalse(args.contains("touchMenuItems"));
    }

    // Presses a delete button, then Yes or No; true when it asked with its title
    private boolean delete(int button, boolean yes)
    {
        TextView b = dialog.findViewById(button);
        b.performClick();
        idle();
        // getLatestAlertDialog returns the most recent alert, which is the confirmation this click
        // opened; yes answers with the positive button and no with the negative one.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // True when the alert's message equals the label of the pressed button, so the question
        // names what will be deleted.
        return b.getText().equals(shadowOf(ask).getMessage());
    }

    private File userFile(String path) throws Exception
    {
        // A one-byte file under the user files folder, which is where the delete buttons remove
        // files.
        return file(AppInfo.getUserFiles(), path, 1);
    }

    // Job 12: asks first, No keeps, Yes deletes the named files; ROTT and Perfect Dark have only this
    @Test
    public void deleteAsksFirst() throws Exception
    {
        File cfg = userFile("ecwolf/ecwolf.cfg");
        open("ECWolf");
        assertEquals("Delete ECWolf config files?", text(R.id.delete_data_button, R.id.delete_button));
        // ECWolf shows no second button, so only delete_button is pressed, first with No and then
        // with Yes.
        assertEquals(View.GONE, dialog.findViewById(R.id.delete_button2).getVisibility());
        assertTrue(delete(R.id.delete_button, false));
        assertTrue(cfg.exists());
        delete(R.id.delete_button, true);
        assertFalse(cfg.exists());

        File ini = userFile("goldeneye/midas.ini");
        File save = userFile("goldeneye/Data/Saves/eeprom.bin");
        open("GoldenEye 007");
        assertEquals("Delete GoldenEye 007 saves?", text(R.id.delete_data_button, R.id.delete_button2));
        // The second button removes only the eeprom under Data/Saves, leaving midas.ini for the
        // first button to remove.
        assertTrue(delete(R.id.delete_button2, true));
        assertFalse(save.exists());
        assertTrue(ini.exists());
        assertTrue(delete(R.id.delete_button, true));
        assertFalse(ini.exists());

        File rott = userFile("rott/darkwar/config.rot");
        open("Rise of the Triad");
        // The delete include's parent holds one child, so nothing else sits beside the single
        // button for ROTT.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.delete_data_button).getParent()).getChildCount());
        assertTrue(delete(R.id.delete_button, true));
        assertFalse(rott.exists());

        // Perfect Dark version 1: its own folder, with pd.ini
        File pd0 = userFile("perfectdark/eeprom.bin");
        File pd1 = userFile("perfectdark_dabs/eeprom.bin");
        File ini1 = userFile("perfectdark_dabs/pd.ini");
        pickEngine("Perfect Dark");
        // The version is picked before openOptions, so the dialog and its delete button act on
        // version 1.
        pickVersion(1);
        dialog = openOptions();
        assertEquals("Delete Perfect Dark user files?", text(R.id.delete_data_button, R.id.delete_button));
        delete(R.id.delete_button, true);
        assertFalse(pd1.exists() || ini1.exists());
        // pd0 in the version 0 folder is still there after version 1's delete.
        assertTrue(pd0.exists());

        // Medal of Honor version 1: its own home path; RTCW's config stays
        File rtcw = userFile("iortcw/main/wolfconfig.cfg");
        File mohaa = userFile("mohaa_dev/main/configs/omconfig.cfg");
        pickEngine("Medal of Honor (OpenMoHAA)");
        pickVersion(1);
        dialog = openOptions();
        delete(R.id.delete_button, true);
        assertFalse(mohaa.exists());
        // The iortcw config survives even though MOHAA shares IORTCW's resolution keys, so the
        // shared settings do not extend to deleting files.
        assertTrue(rtcw.exists());
    }
}
