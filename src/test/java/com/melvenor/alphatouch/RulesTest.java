package com.melvenor.alphatouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.SubGame;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules the jobs rest on: where addGame finds a game (run dir, then secondary dir, else an
 * install hint), listing folders that are missing, and the pk3 icons (every TGA kind) cached as PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends ScreenTestBase
{
    private static final String[] DARKWAR = {"DARKWAR.RTC", "DARKWAR.RTL", "DARKWAR.WAD", "REMOTE1.RTS"};
    // Icon pixels, top row first: three opaque colours over a half-transparent row
    private static final int[] PX = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0x8000FFFF, 0x8000FFFF, 0x8000FFFF};

    @Test
    public void addGameTakesRunDirThenSecondaryElseLeavesHints() throws Exception
    {
        String run = AppInfo.getAppDirectory() + "/ROTT", sec = secondary() + "/ROTT";

        // In neither folder: a hint naming both, its file left in each
        pickEngine("Rise of the Triad");
        assertNull(game("Rise Of The Triad : Darkwar").getName());
        assertEquals("Rise Of The Triad : Darkwar\nCopy DARKWAR.RTC, DARKWAR.RTL, DARKWAR.WAD, REMOTE1.RTS to:\n"
                + run + "/darkwar\nOR\n" + sec + "/darkwar", row("Rise Of The Triad : Darkwar"));
        for (String dir : new String[]{run, sec})
            assertTrue(dir, new File(dir, "darkwar/Put your Ride Of The Triad files here.txt").exists());

        // Darkwar in both (the run dir wins), Hunt Begins only in the secondary dir
        for (String f : DARKWAR)
        {
            file(run, "darkwar/" + f, 1);
            file(sec, "darkwar/" + f, 1);
        }
        file(sec, "maps/HUNTBGIN.RTL", 1);
        pickEngine("Rise of the Triad");
        SubGame darkwar = game("Rise Of The Triad : Darkwar"), hunt = game("Rise Of The Triad : Hunt Begins");
        assertEquals("darkwar", darkwar.getName());
        assertEquals(run, darkwar.getRootPath());
        assertEquals("maps", hunt.getName());
        assertEquals(sec, hunt.getRootPath());
        assertEquals("Rise Of The Triad : Hunt Begins\n" + sec
                + "/maps\n2 files: HUNTBGIN.RTL, Put your ROTT extra level .RTL files here.txt", row("Rise Of The Triad : Hunt Begins"));

        pickGame("Rise Of The Triad : Hunt Begins");
        String args = launch().getStringExtra("args");
        assertTrue(args, args.contains("datadir \"" + run + "/darkwar\" filertl \"" + sec + "/maps/HUNTBGIN.RTL\""));
    }

    @Test
    public void rottListsLevelsSkippingMissingFolders() throws Exception
    {
        String run = AppInfo.getAppDirectory() + "/ROTT", sec = secondary() + "/ROTT";
        for (String f : DARKWAR)
            file(run, "darkwar/" + f, 1);

        // All in the run dir: the secondary dir (never made) is skipped, the level still listed
        file(run, "maps/HUNTBGIN.RTL", 1);
        file(run, "maps/E1.RTC", 1);
        pickEngine("Rise of the Triad");
        assertFalse(new File(sec).exists());
        assertEquals(3, ((ListView) view(R.id.game_list)).getCount());
        assertNotNull(game("e1.rtc"));

        // Hunt Begins only in the secondary dir: no ROTT/maps in the run dir
        new File(run, "maps/HUNTBGIN.RTL").delete();
        new File(run, "maps/E1.RTC").delete();
        new File(run, "maps").delete();
        file(sec, "maps/HUNTBGIN.RTL", 1);
        pickEngine("Rise of the Triad");
        assertFalse(new File(run, "maps").exists());
        assertEquals(2, ((ListView) view(R.id.game_list)).getCount());
        assertEquals("darkwar", game("Rise Of The Triad : Darkwar").getName());
        assertEquals("maps", game("Rise Of The Triad : Hunt Begins").getName());
    }

    @Test
    public void pk3IconsOfEveryTgaKindAreCachedAsPng() throws Exception
    {
        String rtcw = AppInfo.getAppDirectory() + "/RTCW/";
        // u/r: uncompressed or RLE; 24/32 bits; b/t: rows from the bottom or the top
        String[] mods = {"u24b", "u32t", "r24t", "r32b"};
        for (String m : mods)
            pk3(rtcw + m, tga(m.charAt(0) == 'r', m.contains("32") ? 4 : 3, m.endsWith("t")));
        pk3(rtcw + "noicon", null);
        file("RTCW/nopak/pak0.pk3");

        pickEngine("RTCW (iortcw)");
        assertEquals(7, ((ListView) view(R.id.game_list)).getCount());
        Bitmap rtcwIcon = ((BitmapDrawable) activity.getDrawable(R.drawable.rtcw_icon)).getBitmap();
        for (String m : new String[]{"noicon", "nopak"})
        {
            SubGame g = game(m);
            assertFalse(m, new File(g.imageCacheFilename()).exists());
            assertTrue(m, rtcwIcon.sameAs(((BitmapDrawable) g.getImage()).getBitmap()));
        }

        for (int pick = 0; pick < 2; pick++)
        {
            for (String m : mods)
            {
                SubGame g = game(m);
                File png = new File(g.imageCacheFilename());
                // decodeStream: decodeFile's close needs java.io opened to Robolectric on Java 17
                Bitmap b;
                try (FileInputStream in = new FileInputStream(png))
                {
                    b = BitmapFactory.decodeStream(in);
                }
                assertEquals(3, b.getWidth());
                assertEquals(2, b.getHeight());
                for (int i = 0; i < 6; i++)
                    assertEquals(m + " pixel " + i, m.contains("24") ? PX[i] | 0xFF000000 : PX[i], b.getPixel(i % 3, i / 3));
                assertTrue(m, b.sameAs(((BitmapDrawable) g.getImage()).getBitmap()));
                // Second pick: the cached PNG is used as it is, not written again
                if (pick == 0)
                    assertTrue(png.setLastModified(1000));
                else
                    assertEquals(m, 1000, png.lastModified());
            }
            if (pick == 0)
                pickEngine("RTCW (iortcw)");
        }
    }

    // Sets a secondary dir (not made yet) as the device's second data folder
    private String secondary()
    {
        String sec = new File(activity.getExternalCacheDir(), "sec").getPath();
        AppInfo.init(AppInfo.getContext(), AppInfo.getAppDirectory(), sec);
        return sec;
    }

    // The lines the game list shows for that entry
    private String row(String title)
    {
        ListView games = view(R.id.game_list);
        int i = 0;
        while (!((SubGame) games.getItemAtPosition(i)).getTitle().equals(title))
            i++;
        View row = games.getAdapter().getView(i, null, games);
        return ((TextView) row.findViewById(R.id.game_title)).getText() + "\n" + ((TextView) row.findViewById(R.id.game_details)).getText()
                + "\n" + ((TextView) row.findViewById(R.id.game_description)).getText();
    }

    // dir/sp_pak1.pk3 with icon as ui/assets/WOLFICON.tga, or without it when icon is null
    private static void pk3(String dir, byte[] icon) throws IOException
    {
        new File(dir).mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dir + "/sp_pak1.pk3")))
        {
            zip.putNextEntry(new ZipEntry(icon != null ? "ui/assets/WOLFICON.tga" : "ui/assets/other.tga"));
            zip.write(icon != null ? icon : new byte[]{0});
        }
    }

    // PX as a 3x2 true-colour TGA: type 10 (RLE) or 2, bpp bytes a pixel (B, G, R, A)
    private static byte[] tga(boolean rle, int bpp, boolean topDown)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ID length 2, no colour map, type, colour map spec, origin, 3 x 2, depth, descriptor (bit 5:
        // top row first; alpha bits), then the 2 byte ID
        out.write(new byte[]{2, 0, (byte) (rle ? 10 : 2), 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 2, 0, (byte) (bpp * 8),
                (byte) ((topDown ? 0x20 : 0) | (bpp == 4 ? 8 : 0)), 'i', 'd'}, 0, 20);
        for (int r = 0; r < 2; r++)
        {
            int p = (topDown ? r : 1 - r) * 3;
            // RLE: a row of one colour as a run packet, the other as a raw packet of 3
            boolean same = rle && PX[p] == PX[p + 1];
            if (rle)
                out.write(same ? 0x82 : 0x02);
            for (int k = 0; k < (same ? 1 : 3); k++)
            {
                int c = PX[p + k];
                out.write(c);
                out.write(c >> 8);
                out.write(c >> 16);
                if (bpp == 4)
                    out.write(c >>> 24);
            }
        }
        return out.toByteArray();
    }
}
