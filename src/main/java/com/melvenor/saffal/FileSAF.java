package com.melvenor.saffal;

import java.io.File;

/**
 * File access by path.
 */
public class FileSAF extends File
{
    public FileSAF(String path)
    {
        super(path);
    }

    // Null when the folder can't be listed
    @Override
    public FileSAF[] listFiles()
    {
        String[] names = list();
        if (names == null)
            return null;

        FileSAF[] files = new FileSAF[names.length];
        for (int i = 0; i < names.length; i++)
            files[i] = new FileSAF(new File(this, names[i]).getPath());
        return files;
    }
}
