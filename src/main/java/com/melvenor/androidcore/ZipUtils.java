package com.melvenor.androidcore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
    // Writes one entry of the zip to outPath. False when the zip or the entry is missing.
    public static boolean extractFile(String zipPath, String entryName, String outPath)
    {
        try (ZipFile zip = new ZipFile(zipPath))
        {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null)
                return false;

            try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(outPath))
            {
                Utils.copy(in, out);
            }
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
