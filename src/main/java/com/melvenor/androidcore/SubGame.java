package com.melvenor.androidcore;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;

/**
 * One entry of an engine's game list: a game or mod to launch, or a hint (null name) telling the
 * user where to copy a missing game.
 */
public class SubGame
{
    private final String tag;
    private final String title;
    private final String name;
    private final String rootPath;
    private final int imageRes;
    private String fullPath;
    private final String details;
    private final String description;
    private final int wheelNbr;

    private String extraArgs = "";
    private String imagePng;
    private Drawable image;

    // version is taken as the launchers pass it; nothing reads it
    public SubGame(String tag, String title, String name, String rootPath, int version, int imageRes, String fullPath, String description, int wheelNbr)
    {
        this.tag = tag;
        this.title = title;
        this.name = name;
        this.rootPath = rootPath;
        this.imageRes = imageRes;
        this.fullPath = fullPath;
        // The list shows fullPath as the first line under the title
        this.details = fullPath;
        this.description = description;
        this.wheelNbr = wheelNbr;
    }

    // Adds the game when every required file (relative to runDir or secDir) is there, otherwise an
    // install hint. Returns the added entry.
    public static SubGame addGame(ArrayList<SubGame> list, String runDir, String secDir, String tag, String name, int version, int wheelNbr,
                                  String[] requiredFiles, int imageRes, String title, String copyText, String hintFileName)
    {
        String rootPath = null;
        for (String dir : new String[]{runDir, secDir})
        {
            if (dir != null && hasFiles(dir, requiredFiles))
            {
                rootPath = dir;
                break;
            }
        }

        SubGame game;
        if (rootPath != null)
        {
            String fullPath = rootPath + "/" + name;
            game = new SubGame(tag, title, name, rootPath, version, imageRes, fullPath, Utils.filesInfoString(fullPath, null, 3), wheelNbr);
        }
        else
        {
            // Hint: null name so it is neither loaded nor launched; a hint file goes in each folder
            // the user may copy into
            String folders = runDir + "/" + name;
            Utils.mkdirs(AppInfo.getContext(), folders, hintFileName);
            if (secDir != null)
            {
                Utils.mkdirs(AppInfo.getContext(), secDir + "/" + name, hintFileName);
                folders += "\nOR\n" + secDir + "/" + name;
            }
            game = new SubGame(tag, title, null, null, version, imageRes, copyText, folders, wheelNbr);
            // Other entries may build their arguments from this path
            game.fullPath = runDir + "/" + name;
        }

        list.add(game);
        return game;
    }

    private static boolean hasFiles(String dir, String[] files)
    {
        for (String f : files)
        {
            if (!new File(dir, f).exists())
                return false;
        }
        return true;
    }

    // Loads the icon: the PNG set by setImagePng, else the drawable resource
    public void load(Context context)
    {
        if (imagePng != null)
            image = new BitmapDrawable(context.getResources(), imagePng);
        else
            image = context.getDrawable(imageRes);
    }

    // Where an icon extracted for this entry is cached as PNG
    public String imageCacheFilename()
    {
        File dir = new File(AppInfo.getContext().getCacheDir(), "icons");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/" + tag + ".png";
    }

    public void setImagePng(String imagePng)
    {
        this.imagePng = imagePng;
    }

    public String getTitle()
    {
        return title;
    }

    public String getName()
    {
        return name;
    }

    public String getRootPath()
    {
        return rootPath;
    }

    public String getFullPath()
    {
        return fullPath;
    }

    public int getImageRes()
    {
        return imageRes;
    }

    public int getWheelNbr()
    {
        return wheelNbr;
    }

    public String getDetails()
    {
        return details;
    }

    public String getDescription()
    {
        return description;
    }

    public Drawable getImage()
    {
        return image;
    }

    public String getExtraArgs()
    {
        return extraArgs;
    }

    public void setExtraArgs(String extraArgs)
    {
        this.extraArgs = extraArgs;
    }

    // No entry runs from its own folder; all use the launcher's run directory
    public boolean isRunFromHere()
    {
        return false;
    }
}
