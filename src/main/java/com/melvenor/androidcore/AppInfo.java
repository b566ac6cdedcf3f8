package com.melvenor.androidcore;

import android.content.Context;

import java.util.ArrayList;

/**
 * App-wide state: the context, the engines and the directories every launcher builds its paths on.
 */
public class AppInfo
{
    public static Context context;

    public static GameEngine currentEngine;

    // The engines EntryActivity created, in the order the main screen lists them
    public static ArrayList<GameEngine> engines = new ArrayList<>();

    private static String appDirectory;
    private static String appSecDirectory;
    private static String userFiles;
    private static String quickCommandsPath;

    public static void init(Context ctx, String appDir, String secDir)
    {
        context = ctx;
        appDirectory = appDir;
        // May be null when there is no secondary directory
        appSecDirectory = secDir;
        userFiles = appDir + "/user_files";
        quickCommandsPath = userFiles + "/quick_commands";
    }

    public static Context getContext()
    {
        return context;
    }

    public static String getAppDirectory()
    {
        return appDirectory;
    }

    public static String getAppSecDirectory()
    {
        return appSecDirectory;
    }

    public static String getUserFiles()
    {
        return userFiles;
    }

    public static String getQuickCommandsPath()
    {
        return quickCommandsPath;
    }
}
