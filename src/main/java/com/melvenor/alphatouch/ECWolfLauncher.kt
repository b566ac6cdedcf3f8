/*
 * Lists the Wolfenstein 3D and Spear of Destiny data sets, plus any other folder found in the run
 * or secondary directory, as sub-games for ECWolf. updateSubGames clears the caller's list,
 * creates the WOLF3D run directory, registers the two fixed games, scans for extra folders and
 * finally loads each entry that has a name and root path. For a selected game,
 * getRunDirectory(subGame) picks the working folder, getArgs passes --datapath and
 * checkForDownloads unpacks ecwolf.pk3 into the run directory.
 */
package com.melvenor.alphatouch

import android.app.Activity

import androidx.core.util.Pair

import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.common.GameLauncherInterface

import java.io.File
import java.util.Locale

class ECWolfLauncher : GameLauncherInterface
{
    private val log = DebugLog(DebugLog.Module.CONTROLS, "ECWolfLauncher")

    // Same value as in LZWolfLauncher, so both launchers share one run directory and one
    // quick-commands root.
    val SUB_DIR = "WOLF3D"

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")

        // Clearing first means every call yields a fresh list built only from what is on disk now.
        availableSubGames.clear()

        // Make runtime directory
        File(getRunDirectory()).mkdirs()

        // The eight .WL6 files are expected in a wolf subfolder of the run or secondary directory,
        // under the key "WOLF3Dwolf".
        SubGame.addGame(
            availableSubGames, getRunDirectory(), getSecondaryDirectory(), SUB_DIR + "wolf", "wolf",
            0,
            4,
            arrayOf(
                "wolf/AUDIOHED.WL6", "wolf/AUDIOT.WL6", "wolf/GAMEMAPS.WL6", "wolf/MAPHEAD.WL6", "wolf/VGADICT.WL6", "wolf/VGAGRAPH.WL6", "wolf/VGAHEAD.WL6", "wolf/VSWAP.WL6"
            ),
            R.drawable.wolf_icon, "Wolfenstein 3D",
            "Copy AUDIOHED.WL6, AUDIOT.WL6, MAPHEAD.WL6, GAMEMAPS.WL6, VGADICT.WL6, VGAGRAPH.WL6, VGAHEAD.WL6, VSWAP.WL6 to:",
            "Put Wolfenstein 3D files here.txt"
        )

        SubGame.addGame(
            availableSubGames, getRunDirectory(), getSecondaryDirectory(), SUB_DIR + "sod", "sod",
            0,
            4,
            arrayOf(
                "sod/AUDIOHED.SOD", "sod/AUDIOT.SOD", "sod/GAMEMAPS.SOD", "sod/MAPHEAD.SOD", "sod/VGADICT.SOD", "sod/VGAGRAPH.SOD", "sod/VGAHEAD.SOD", "sod/VSWAP.SOD"
            ),
            R.drawable.wolf_icon, "Spear of Destiny",
            "Copy AUDIOHED.SOD, AUDIOT.SOD, MAPHEAD.SOD, GAMEMAPS.SOD, VGADICT.SOD, VGAGRAPH.SOD, VGAHEAD.SOD, VSWAP.SOD to:",
            "Put Spear of Destiny files here.txt"
        )

        // Every extra folder found here becomes its own sub-game, so users can add data sets
        // beyond the two fixed ones.
        val listOfDirs = Utils.listFiles(arrayOf(getRunDirectory(), getSecondaryDirectory()))
        if (listOfDirs != null)
        {
            for (dir in listOfDirs)
            {
                // Lowercased with the default locale so that "WOLF", "Wolf" and "wolf" are all
                // excluded below; the on-disk casing is still available from dir.name.
                val name = dir.name.lowercase(Locale.getDefault())
                val parentPath = dir.parent

                // Plain files are ignored; only directories become candidates.
                if (dir.isDirectory)
                {
                    // Leaves out the two folders already registered above, so they are not added a
                    // second time, and leaves out the mods folder.
                    if (!name.contentEquals("sod") && !name.contentEquals("wolf") && !name.contentEquals("mods"))
                    {
                        val fullName = dir.absolutePath
                        val description = Utils.filesInfoString(fullName, null, 3)
                        // A folder named "Extra" gets the key "WOLF3Dextra", the lowercased name,
                        // its on-disk name, its parent path and its absolute path.
                        availableSubGames.add(SubGame(SUB_DIR + name, name, dir.name, parentPath, 0, R.drawable.wolf_icon, fullName, description, 4))
                    }
                }
            }
        }

        // Loading runs after both the fixed and the scanned entries are in the list, so the
        // scanned folders are loaded as well.
        for (game in availableSubGames)
        {
            if (game.name != null && game.rootPath != null)
            {
                game.load(AppInfo.getContext())
            }
        }
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun getRunDirectory(): String
    {
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun getRunDirectory(subGame: SubGame): String
    {
        // When the sub-game asks to run from its own location, the engine starts in that game's
        // fullPath instead of the shared WOLF3D folder.
        if (subGame.isRunFromHere) // Does it require a direct path?
        {
            log.log(DebugLog.Level.D, "Running from: " + subGame.fullPath)
            return subGame.fullPath
        }

        return getRunDirectory()
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun getSecondaryDirectory(): String?
    {
        val dir = AppInfo.getAppSecDirectory()
        if (dir != null)
        {
            return dir + "/" + SUB_DIR
        }

        return null
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun getQuickCommandsDirectory(subGame: SubGame): Pair<String, String>
    {
        val root = AppInfo.getQuickCommandsPath() + "/" + SUB_DIR
        val game = root + "/" + subGame.name

        return Pair(root, game)
    }

// -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun getArgs(engine: GameEngine, subGame: SubGame): String
    {
        var args = ""
        if (subGame.name != null)
        {
            val dataPath = Utils.quoteString(subGame.rootPath + "/" + subGame.name)
            // With rootPath ".../WOLF3D" and name "sod" this yields " --datapath" followed by the
            // quoted ".../WOLF3D/sod"; nothing is added when name is null.
            args += " --datapath $dataPath"
        }
        return args
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // Extract ecwolf.pk3
        Utils.copyAsset(activity, "ecwolf.pk3", getRunDirectory())

        // The pk3 is copied into the shared run directory on every call, not into a game's own
        // folder, and false is returned whatever the copy did.
        return false
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun forceShowModsWads(): Boolean
    {
        return true
    }
}
