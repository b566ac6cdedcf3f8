/*
 * Finds a GoldenEye 007 ROM image in the GE run or secondary directory and offers it as the only
 * sub-game, or adds an install hint when none is found. updateSubGames creates both directories
 * with a hint file, picks the first file with the expected size and extension and loads the
 * resulting entry. getArgs hands the ROM's full path to the engine as --rom-file.
 * checkForDownloads copies shader and translation assets into the user-files goldeneye/Data
 * folder.
 */
package com.melvenor.alphatouch

import android.app.Activity

import androidx.core.util.Pair

import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.AppSettings
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.common.GameLauncherInterface
import com.melvenor.saffal.FileSAF

import java.io.File
import java.util.Locale

class GoldenEyeLauncher : GameLauncherInterface
{
    private val log = DebugLog(DebugLog.Module.CONTROLS, "GoldenEyeLauncher")

    val SUB_DIR = "GE"

    // The ROM must be exactly 12 × 1024 × 1024 = 12,582,912 bytes; a file of any other length is
    // passed over.
    private val ROM_SIZE = 12582912L // 12 MB
    // Compared with the lowercased text after the last dot, so "GE.Z64" matches but "GE.zip" does
    // not; a name without a dot is compared whole.
    private val ROM_EXTENSIONS = listOf("z64", "n64", "v64")

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")

        availableSubGames.clear()

        // Make runtime directory
        File(getRunDirectory()).mkdirs()

        // The primary run directory always comes first, so runDirs[0] is never the secondary path
        // and a ROM there wins over one in the secondary directory.
        val runDirs = listOfNotNull(getRunDirectory(), getSecondaryDirectory())
        for (runDir in runDirs)
        {
            // Each search directory is created together with a hint file telling the user which
            // ROM to place there.
            Utils.mkdirs(AppInfo.getContext(), runDir, "Put GoldenEye 007 (US) ROM here.txt")
        }

        // A directory whose listing is null adds nothing instead of failing the search, and find
        // returns the first match in directory order.
        val romFile = runDirs
            .flatMap { FileSAF(it).listFiles()?.toList() ?: emptyList() }
            .find { f -> f.isFile && f.length() == ROM_SIZE && ROM_EXTENSIONS.contains(f.name.substringAfterLast('.').lowercase(Locale.getDefault())) }

        if (romFile != null)
        {
            // The entry, keyed "GEgoldeneye", records the ROM's file name, parent folder and full
            // path; the full path is what getArgs later passes on.
            val game = SubGame(SUB_DIR + "goldeneye", "GoldenEye 007", romFile.name, romFile.parent, 0, R.drawable.ge_icon, romFile.path, romFile.name, 4)
            game.load(AppInfo.getContext())
            availableSubGames.add(game)
        }
        else if (!AppSettings.getBoolOption(AppInfo.getContext(), "hide_install_hints", false))
        {
            // Added only while the hide_install_hints option is off, which is the default, and it
            // lists every search directory separated by "OR" lines.
            availableSubGames.add(SubGame(null, "GoldenEye 007 not yet installed", null, runDirs[0], 0, R.drawable.questionmark, "Copy GoldenEye 007 (US) ROM (.z64, .n64 or .v64) to:", runDirs.joinToString("\nOR\n"), 4))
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
        // All GoldenEye runs start in the GE folder, even when the ROM was found in the secondary
        // directory.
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
            // Unlike the Wolfenstein launchers, the argument is the ROM file itself rather than a
            // data folder, quoted by Utils.quoteString.
            val romFile = Utils.quoteString(subGame.fullPath)
            args += " --rom-file $romFile"
        }
        return args
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // Copy shader files and translation files
        val shadersPath = AppInfo.getUserFiles() + "/goldeneye/Data"
        // The folder is created before any copy so the assets have a destination.
        FileSAF(shadersPath).mkdirs()
        Utils.copyAsset(activity, "shaders_base.txt", shadersPath)

        // One translation asset per language code, for example lang_fr.txt, goes into the same
        // folder.
        listOf("es", "fr", "de", "pt", "ru").forEach { lang ->
            Utils.copyAsset(activity, "lang_$lang.txt", shadersPath)
        }

        // Returns false once all copies have been issued.
        return false
    }
}
