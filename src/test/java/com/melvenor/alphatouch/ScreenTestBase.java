/*
 * Robolectric base for screen tests. Before each test it starts EntryActivity afresh and keeps it
 * in `activity`, which every helper reads. Each helper finds a view by id, acts on it, then runs
 * the paused main looper for 100 ms so posted work settles before the test checks results. `file`
 * builds data files of a chosen size for the screen to find.
 */
package com.melvenor.alphatouch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.SubGame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

/**
 * Starts the app as Android's launcher does and drives its main screen: pick the engine, the
 * version and the game, open the options, press launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase
{
    protected EntryActivity activity;

    @Before
    public void startApp()
    {
        // A MAIN/LAUNCHER intent is what the home screen sends. setup() then takes the activity
        // through create, start and resume, so its views are in place.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(EntryActivity.class, main).setup().get();
    }

    // A file of size bytes, path relative to the given data folder
    protected static File file(String dir, String path, int size) throws IOException
    {
        File f = new File(dir, path);
        // Creates any missing folders, so nested paths such as "a/b/c" work; the file itself gets
        // its length only, nothing is written into it.
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw"))
        {
            out.setLength(size);
        }
        return f;
    }

    protected static File file(String path) throws IOException
    {
        // One byte is enough for the file to exist and not be empty.
        return file(AppInfo.getAppDirectory(), path, 1);
    }

    protected static void idle()
    {
        // Moves the main looper's clock 100 ms ahead and runs every task due by then, including
        // delayed posts shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected <T extends View> T view(int id)
    {
        // The return type is inferred from the assignment, so a wrong view type fails with
        // ClassCastException there.
        return activity.findViewById(id);
    }

    protected void pickEngine(String title)
    {
        ListView engines = view(R.id.engine_list);
        for (int i = 0; i < engines.getCount(); i++)
        {
            // Assumes engine list items are plain title strings; the click passes i as both
            // position and id.
            if (engines.getItemAtPosition(i).equals(title))
            {
                engines.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no engine " + title);
    }

    protected void pickVersion(int version)
    {
        ((Spinner) view(R.id.version_spinner)).setSelection(version);
        idle();
    }

    // The entry shown under that title, or null
    protected SubGame game(String title)
    {
        ListView games = view(R.id.game_list);
        for (int i = 0; i < games.getCount(); i++)
        {
            SubGame game = (SubGame) games.getItemAtPosition(i);
            // With duplicate titles the first match wins.
            if (game.getTitle().equals(title))
                return game;
        }
        return null;
    }

    protected void pickGame(String title)
    {
        ListView games = view(R.id.game_list);
        SubGame game = game(title);
        assertNotNull("no game " + title, game);
        int i = 0;
        // Compares by identity to find the position of the exact object that game() returned; this
        // ends because that object came from this list.
        while (games.getItemAtPosition(i) != game)
            i++;
        games.performItemClick(null, i, i);
        idle();
    }

    protected Dialog openOptions()
    {
        view(R.id.options_button).performClick();
        idle();
        // Returns the most recently shown dialog, which may be an older one if the click showed
        // none.
        return ShadowDialog.getLatestDialog();
    }

    // Presses launch; the Intent that reached the SDL activity, or null when none was started
    protected Intent launch()
    {
        view(R.id.launch_button).performClick();
        idle();
        // Removes the intent from the shadow's queue, so a second call returns the next start, not
        // the same one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
