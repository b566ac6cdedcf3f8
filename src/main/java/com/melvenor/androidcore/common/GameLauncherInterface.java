package com.melvenor.androidcore.common;

import android.app.Activity;

import androidx.core.util.Pair;

import com.melvenor.androidcore.GameEngine;
import com.melvenor.androidcore.SubGame;

import java.util.ArrayList;

/**
 * What each engine's launcher provides: its list of games, its directories and its arguments.
 */
public interface GameLauncherInterface
{
    // Rebuilds the list of games found for the engine
    void updateSubGames(GameEngine engine, ArrayList<SubGame> availableSubGames);

    String getRunDirectory();

    default String getRunDirectory(SubGame subGame)
    {
        return getRunDirectory();
    }

    // Null when there is no secondary directory
    String getSecondaryDirectory();

    // (engine's quick commands folder, game's quick commands folder)
    Pair<String, String> getQuickCommandsDirectory(SubGame subGame);

    String getArgs(GameEngine engine, SubGame subGame);

    // True when the launch must wait (e.g. for a download)
    boolean checkForDownloads(Activity activity, GameEngine engine, SubGame subGame);

    default boolean forceShowModsWads()
    {
        return false;
    }
}
