/*
 * Builds the list of playable entries for a Medal of Honor engine and turns a chosen entry into
 * launch arguments. updateSubGames clears the shared list and adds fixed entries for the base game
 * and its two expansions, each tagged with its own com_target_game value. It then adds every other
 * folder found under the run or secondary directory as a mod entry, and finally loads each entry
 * that has both a name and a root. getArgs later reads the chosen entry's name and root to build
 * the fs_game and fs_steampath settings.
 */
package com.melvenor.alphatouch

import android.app.Activity
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.common.GameLauncherInterface
import java.io.File
import java.util.ArrayList
import java.util.Locale

class OMOHAALauncher : GameLauncherInterface
{
    private val log: DebugLog = DebugLog(DebugLog.Module.CONTROLS, "OMOHAALauncher")
    // Used both as the folder under the app directories and as the key prefix of every entry, e.g.
    // "MOHAAmain" or "MOHAAmymod".
    val SUB_DIR = "MOHAA"

    val WEAPON_WHEEL_NBR = 10

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")
        var name: String
        var parentPath: String
        var subGame: SubGame

        // The caller's list is emptied first, so each call rebuilds it instead of appending
        // duplicates.
        availableSubGames.clear()

        // mkdirs returns false when the folder already exists; that result is ignored.
        File(runDirectory).mkdirs()

        // Basegame
        subGame = SubGame.addGame(availableSubGames, runDirectory, secondaryDirectory, "${SUB_DIR}main", "main", 0, WEAPON_WHEEL_NBR, arrayOf("main/pak0.pk3", "main/pak1.pk3", "main/pak2.pk3", "main/pak3.pk3", "main/pak4.pk3", "main/pak5.pk3"), R.drawable.mohaa_icon, "Medal of Honor: AA", "Copy all files from 'main' (pk3 and folders) to: ", "Put your MOH-AA files here.txt")
        // The leading and trailing spaces keep this setting apart from other argument text it is
        // joined to; the expansions below use 1 and 2.
        subGame.extraArgs = " +set com_target_game 0 "

        // Spearhead
        subGame = SubGame.addGame(availableSubGames, runDirectory, secondaryDirectory, "${SUB_DIR}mainta", "mainta", 0, WEAPON_WHEEL_NBR, arrayOf("mainta/pak1.pk3", "mainta/pak2.pk3", "mainta/pak3.pk3", "mainta/pak4.pk3", "mainta/pak5.pk3"), R.drawable.mohaa_icon, "Medal of Honor: Spearhead", "Copy all files from 'mainta' (pk3 and folders) to: ", "Put your MOH-Spearhead files here.txt")
        subGame.extraArgs = " +set com_target_game 1 "

        // Breakthrough
        subGame = SubGame.addGame(availableSubGames, runDirectory, secondaryDirectory, "${SUB_DIR}maintt", "maintt", 0, WEAPON_WHEEL_NBR, arrayOf("maintt/pak1.pk3", "maintt/pak2.pk3", "maintt/pak3.pk3", "maintt/pak4.pk3"), R.drawable.mohaa_icon, "Medal of Honor: Breakthrough", "Copy all files from 'maintt' (pk3 and folders) to: ", "Put your MOH-Breakthrough files here.txt")
        subGame.extraArgs = " +set com_target_game 2 "

        // Both roots are listed together; secondaryDirectory may be null here.
        var files: ArrayList<File>? = Utils.listFiles(arrayOf(runDirectory, secondaryDirectory))
        if (files != null)
        {
            for (file in files)
            {
                // Lower-cased so the folder checks below match "Main" or "MAINTA" too. The
                // folder's own name is the mod name passed as fs_game.
                name = file.name.lowercase(Locale.getDefault())
                parentPath = file.parent
                if (file.isDirectory)
                {
                    // Folders matching the three fixed entries are skipped so they are not listed
                    // twice; any other folder becomes a mod.
                    if (name.contentEquals("main") == false && name.contentEquals("maintt") == false && name.contentEquals("mainta") == false)
                    {
                        var dir = file.absolutePath
                        var desc = Utils.filesInfoString(dir, null, 3)
                        // The key uses the lower-cased name, while the original-case file.name is
                        // the folder stored for the entry, e.g. "MyMod" gives key "MOHAAmymod"
                        // with folder "MyMod".
                        subGame = SubGame("$SUB_DIR$name", name, file.name, parentPath, 0, R.drawable.mohaa_icon, dir, desc, WEAPON_WHEEL_NBR)
                        availableSubGames.add(subGame)
                    }
                }
            }
        }


        for (game in availableSubGames)
        {
            // Entries without a name or root are left unloaded.
            if (game.name == null || game.rootPath == null)
            {
                continue
            }

            game.load(AppInfo.getContext())
        }

    }

    override fun getRunDirectory(): String
    {
        // For example an app directory "/data/app" gives "/data/app/MOHAA".
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
    }

    override fun getSecondaryDirectory(): String?
    {
        // Returns null when the app has no secondary directory, so callers must check before using
        // it.
        AppInfo.getAppSecDirectory()?.let {
            return it + "/" + SUB_DIR
        }
        return null
    }

    override fun getQuickCommandsDirectory(subGame: SubGame): androidx.core.util.Pair<String, String>
    {
        var dir = AppInfo.getQuickCommandsPath() + "/" + SUB_DIR
        // First is the shared quick-commands folder for this engine, second the per-entry
        // subfolder under it.
        return androidx.core.util.Pair<String, String>(dir, dir + "/" + subGame.name)
    }

    override fun getArgs(engine: GameEngine, subGame: SubGame): String
    {
        if(subGame.name != null)
        {
            var args = " +set fs_game " + Utils.quoteString(subGame.name)
            // fs_steampath is added only when the entry's root is exactly the secondary directory;
            // entries under the run directory get fs_game alone.
            if(secondaryDirectory != null && subGame.rootPath.contentEquals(secondaryDirectory!!))
            {
                args += " +set fs_steampath " + Utils.quoteString(secondaryDirectory)
            }
            return args
        }
        // An entry with a null name produces no arguments.
        return ""
    }

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // No downloads are offered, so this always reports false.
        return false
    }

}
