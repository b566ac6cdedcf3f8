package com.melvenor.androidcore;

import android.app.Activity;
import android.content.Context;

import com.melvenor.saffal.FileSAF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class Utils
{
    public static String quoteString(String s)
    {
        return "\"" + s + "\"";
    }

    // The files and folders in each dir. Null entries and missing dirs are skipped; null when no
    // dir could be listed.
    public static ArrayList<File> listFiles(String[] dirs)
    {
        ArrayList<File> files = null;
        for (String dir : dirs)
        {
            if (dir == null)
                continue;

            FileSAF[] list = new FileSAF(dir).listFiles();
            if (list != null)
            {
                if (files == null)
                    files = new ArrayList<>();
                files.addAll(Arrays.asList(list));
            }
        }
        return files;
    }

    // Short description of a folder, e.g. "5 files: a.pk3, b.pk3, c.pk3 ...". filter keeps only
    // names ending with it. "" when path is not a listable folder.
    public static String filesInfoString(String path, String filter, int max)
    {
        String[] names = new File(path).list();
        if (names == null)
            return "";

        Arrays.sort(names);
        ArrayList<String> shown = new ArrayList<>();
        int count = 0;
        for (String name : names)
        {
            if (filter != null && !name.toLowerCase(Locale.ROOT).endsWith(filter.toLowerCase(Locale.ROOT)))
                continue;

            count++;
            if (shown.size() < max)
                shown.add(name);
        }

        String info = count + (count == 1 ? " file" : " files");
        if (count > 0)
            info += ": " + String.join(", ", shown) + (count > max ? " ..." : "");
        return info;
    }

    // Copies assets/name into dir, replacing any older copy
    public static void copyAsset(Activity activity, String name, String dir)
    {
        new File(dir).mkdirs();
        try (InputStream in = activity.getAssets().open(name); OutputStream out = new FileOutputStream(new File(dir, name)))
        {
            copy(in, out);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
    }

    // Creates dir with an empty hint file in it, telling the user what to copy there
    public static void mkdirs(Context context, String dir, String hintFileName)
    {
        new File(dir).mkdirs();
        try
        {
            new File(dir, hintFileName).createNewFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
