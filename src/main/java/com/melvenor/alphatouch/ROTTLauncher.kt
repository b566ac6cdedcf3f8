/*
 * Builds the list of Rise Of The Triad games that the launcher shows, and the engine options each
 * one needs. updateSubGames clears the caller's list, registers the darkwar base game and the Hunt
 * Begins level, then adds one quick-play entry for each .rtl or .rtc file under maps in the run
 * and secondary directories. Finally it loads each entry that has a name and a root path. Every
 * later entry reuses the darkwar datadir option, so darkwar must be set up first.
 * checkForDownloads puts the sound font into the same run directory.
 */
package com.melvenor.alphatouch

import android.app.Activity

import androidx.core.util.Pair

import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.DebugLog.Level.D
import com.melvenor.androidcore.DebugLog.Module
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.common.GameLauncherInterface

import java.io.File
import java.util.ArrayList
import java.util.Locale

class ROTTLauncher : GameLauncherInterface
{
    val log = DebugLog(Module.CONTROLS, "ROTTLauncher")

    // Also used as a prefix for each game key with no separator, so the darkwar game gets the key
    // "ROTTdarkwar".
    val SUB_DIR = "ROTT"

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(D, "updateSubGames")
        // Clearing first means repeated calls rebuild the list instead of adding duplicate entries
        // to it.
        availableSubGames.clear()

        // Make dir just incase
        File(getRunDirectory()).mkdirs()

        val darkwar = SubGame.addGame(
                availableSubGames,
                getRunDirectory(),
                getSecondaryDirectory(),
                SUB_DIR + "darkwar",
                "darkwar",
                0,
                4,
                arrayOf("darkwar/DARKWAR.RTC", "darkwar/DARKWAR.RTL", "darkwar/DARKWAR.WAD", "darkwar/REMOTE1.RTS"),
                R.drawable.rott_icon,
                "Rise Of The Triad : Darkwar",
                "Copy DARKWAR.RTC, DARKWAR.RTL, DARKWAR.WAD, REMOTE1.RTS to:",
                "Put your Ride Of The Triad files here.txt")
        // Points datadir at the darkwar folder's full path, quoted so that a path containing
        // spaces stays a single argument.
        darkwar.setExtraArgs("datadir " + Utils.quoteString(darkwar.getFullPath()))
        // Captured once so that Hunt Begins and every quick-play entry start from the same datadir
        // option.
        val darkwarArgs = darkwar.getExtraArgs()


        // Add Hunt Begins game
        val huntBegins = SubGame.addGame(
                availableSubGames,
                getRunDirectory(),
                getSecondaryDirectory(),
                SUB_DIR + "huntbegin",
                "maps",
                0,
                4,
                arrayOf("maps/HUNTBGIN.RTL"),
                R.drawable.rott_icon,
                "Rise Of The Triad : Hunt Begins",
                "Copy HUNTBGIN.RTL to:",
                "Put your ROTT extra level .RTL files here.txt")
        // The result is the darkwar datadir option followed by filertl and the quoted path to
        // HUNTBGIN.RTL inside this game's folder.
        huntBegins.setExtraArgs(darkwarArgs + " filertl " + Utils.quoteString(huntBegins.getFullPath() + "/HUNTBGIN.RTL"))


        // Create quick play games for each .rtl / .rtc file
        val levels = Utils.listFiles(arrayOf(getRunDirectory() + "/maps", getSecondaryDirectory() + "/maps"))
        // When the listing is null, no quick-play entries are added, but the two fixed games are
        // still loaded below.
        if (levels != null)
        {
            for (lvl in levels)
            {
                // Lowercasing lets the extension checks match upper-case names such as E1.RTL.
                val filename = lvl.name.lowercase(Locale.getDefault())
                val path = lvl.parent

                // Skips folders and other file types, and also skips huntbgin.rtl because Hunt
                // Begins already has its own entry.
                if (lvl.isFile && (filename.endsWith(".rtl") || filename.endsWith(".rtc")) && !filename.contentEquals("huntbgin.rtl"))
                {
                    val fullpath = lvl.absolutePath

                    val verString = Utils.filesInfoString(fullpath, null, 3)

                    // The lowercased filename supplies the key suffix and is passed for several
                    // fields, together with the parent folder and the file's absolute path.
                    val quickPlaySubGame = SubGame(SUB_DIR + filename, filename, filename, path, 0, R.drawable.rott_icon, fullpath, verString, 4)
                    // For example, e1.rtc gets filertc and e1.rtl gets filertl, each followed by
                    // the quoted absolute path after the shared datadir option.
                    quickPlaySubGame.setExtraArgs(darkwarArgs + " " + (if (filename.endsWith(".rtl")) "filertl" else "filertc") + " " + Utils.quoteString(lvl.absolutePath))
                    availableSubGames.add(quickPlaySubGame)
                }
            }
        }

        for (game in availableSubGames)
        {
            if (game.name != null && game.rootPath != null)
            {
                game.load(AppInfo.getContext())
            }
        }
    }

    override fun getRunDirectory(): String
    {
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
    }


    override fun getSecondaryDirectory(): String?
    {
        val secDir = AppInfo.getAppSecDirectory()
        return if (secDir != null)
            secDir + "/" + SUB_DIR
        else null
    }


    override fun getQuickCommandsDirectory(subGame: SubGame): Pair<String, String>
    {
        val baseDir = AppInfo.getQuickCommandsPath() + "/" + SUB_DIR
        val subDir = baseDir + "/" + subGame.name
        return Pair(baseDir, subDir)
    }


    // Returns no options here, because each entry's options were already stored as its extra args.
    override fun getArgs(engine: GameEngine, subGame: SubGame): String = ""


    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        val midi = File(getRunDirectory() + "/fluidsynth.sf2")
        // Copies the bundled fluidsynth.sf2 asset only when the run directory doesn't already have
        // it.
        if (midi.exists() == false)
        {
            Utils.copyAsset(activity, "fluidsynth.sf2", getRunDirectory())
        }

        // Returns false whether or not the copy took place.
        return false
    }

}
