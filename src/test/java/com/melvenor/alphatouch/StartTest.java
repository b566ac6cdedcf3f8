/*
 * A single test checks that the launcher screen shows AlphaFragment with the nine engines in a
 * fixed order. It then picks the first engine, prints all visible text to stdout, and renders the
 * window to a PNG. NATIVE graphics mode makes the drawing produce real pixels, and the qualifier
 * fixes an 800×480 landscape screen.
 */
package com.melvenor.alphatouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Job 1: the launcher activity shows the main screen with the nine engines. Also the README's start
 * command: prints the screen's text and saves target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest extends ScreenTestBase
{
    @Test
    public void showsTheNineEngines() throws Exception
    {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AlphaFragment);

        ListView engines = view(R.id.engine_list);
        String[] titles = {"Blake Stone", "Rise of the Triad", "RTCW (iortcw)", "ECWolf", "LZWolf", "RealRTCW",
                "Medal of Honor (OpenMoHAA)", "Perfect Dark", "GoldenEye 007"};
        // Checking the count first makes a missing or extra engine fail with a count mismatch
        // before the per-position checks run.
        assertEquals(titles.length, engines.getCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], engines.getItemAtPosition(i));

        pickEngine("Blake Stone");
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println(text);

        // The bitmap is sized to the decor view, so the whole window is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileNotFoundException is thrown.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text)
    {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons count too, since they are TextViews; empty ones are skipped. Parents come before
        // children, in child order.
        if (view instanceof TextView && ((TextView) view).length() > 0)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
