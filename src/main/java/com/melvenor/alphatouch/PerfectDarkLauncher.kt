/*
 * Builds the list of playable entries for a Perfect Dark port, optionally including a GoldenEye
 * entry, and supplies its launch arguments. updateSubGames adds the base entry for the ROM, then
 * calls addGoldenEye when a stored per-engine option equals 1. It then adds non-reserved folders
 * as mod entries and loads each entry that has both a name and a root. addGoldenEye scans the
 * "added-content" folders for a ROM and either adds a playable entry that reuses the base entry's
 * name and root, or adds a hint entry. getArgs passes the entry's root as --basedir.
 */
package com.melvenor.alphatouch

import android.app.Activity
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.AppSettings
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.common.GameLauncherInterface
import com.melvenor.saffal.FileSAF
import java.io.File
import java.util.ArrayList
import java.util.Locale

class PerfectDarkLauncher : GameLauncherInterface
{
    private val log: DebugLog = DebugLog(DebugLog.Module.CONTROLS, "PerfectDarkLauncher")
    val SUB_DIR = "PD"

    override fun getRunDirectory(): String
    {
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
    }

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")
        var name: String
        var parentPath: String
        var subGame: SubGame?

        availableSubGames.clear()

        File(runDirectory).mkdirs()

        // Basegame
        subGame = SubGame.addGame(availableSubGames, runDirectory, secondaryDirectory, "${SUB_DIR}wolf", "", 0, 4, arrayOf("pd.ntsc-final.z64"), R.drawable.pd_icon, "Perfect Dark", "Copy pd.ntsc-final.z64 to:", "Put pd.ntsc-final.z64 file here.txt")

        // The option key includes the engine, so the value is kept per engine; with the default 0
        // no GoldenEye entry is added.
        if(AppSettings.getIntOption(AppInfo.getContext(),"last_version_${engine.engine}", 0) == 1) {
            addGoldenEye(availableSubGames,subGame!!)
        }

        var files: ArrayList<File>? = Utils.listFiles(arrayOf(runDirectory, secondaryDirectory))
        if(files != null)
        {
            for (file in files)
            {
                name = file.name.lowercase(Locale.getDefault())
                parentPath = file.parent

                if(file.isDirectory)
                    {
                    // Reserved folders, including "added-content" where GoldenEye ROMs go, are not
                    // turned into mod entries.
                    if (!name.contentEquals("sod") && !name.contentEquals("wolf") && !name.contentEquals("mods") && !name.contentEquals("added-content") && !name.contentEquals("texture-packs"))
                    {
                        // Mods
                        var dir = file.absolutePath
                        var desc = Utils.filesInfoString(dir, null, 3)

                        // Both the name and the folder use the lower-cased folder name.
                        subGame = SubGame("$SUB_DIR$name", name, name, parentPath, 0, R.drawable.wolf_icon, dir, desc, 4)

                        availableSubGames.add(subGame)
                    }
                }
            }
        }

        for (game in availableSubGames)
        {
            if(game.name == null || game.rootPath == null)
            {
                continue
            }
            game.load(AppInfo.getContext())
        }

    }

    private fun addGoldenEye(availableSubGames: ArrayList<SubGame>, pdGame : SubGame)
    {
        // Extensions are compared lower-cased, so "GE.Z64" matches "z64".
        val romTypes =  listOf("z64", "n64", "v64")
        // A null secondary directory is dropped, so this holds one or two paths and the first is
        // always under the run directory.
        val candidateDirs = listOf(runDirectory,secondaryDirectory).filterNotNull().map { "$it/added-content" }
        // Each folder is created, along with a hint file naming what belongs there.
        candidateDirs.forEach{Utils.mkdirs(AppInfo.getContext(),it,"Put GoldenEye 007 (US) ROM here.txt")}

        val candidateFiles= arrayListOf<FileSAF>()
        // A folder whose listing returns null adds nothing.
        candidateDirs.forEach{  FileSAF(it).listFiles()?.let{ candidateFiles.addAll(it.asList())}}
        // A GoldenEye 007 (US) ROM is exactly 12 MiB
        candidateFiles.firstOrNull { it.length() == 12582912L && romTypes.contains(it.name.substringAfterLast('.').lowercase(Locale.getDefault())) }?.let{
            // It takes the base entry's name and root, so getArgs gives it the same --basedir; the
            // ROM's folder and file name are stored as its path and description.
            availableSubGames.add(SubGame(SUB_DIR + "goldeneye","GoldenEye 007",pdGame.name,pdGame.rootPath,0,R.drawable.pd_icon,it.parent,it.name,4))
        } ?: run {
            if (!AppSettings.getBoolOption(AppInfo.getContext(), "hide_install_hints", false))
            {
                // The hint entry has a null name, so the update loop does not load it and getArgs
                // returns no arguments for it; its text lists every candidate folder separated by
                // "OR".
                availableSubGames.add(SubGame(null,"GoldenEye 007 not yet installed",null,candidateDirs[0],0,R.drawable.questionmark,"Copy GoldenEye 007 (US) ROM (.z64, .n64 or .v64) to:",candidateDirs.joinToString("\nOR\n"),4))
            }
        }
    }

    override fun getRunDirectory(subGame : SubGame): String
    {
        // An entry flagged to run from its own folder uses its full path; every other entry shares
        // the run directory.
        if (subGame.isRunFromHere)
        {
            log.log(DebugLog.Level.D, "Running from: " + subGame.fullPath)
            return subGame.fullPath
        }
        else
        {
            return runDirectory
        }
    }

    override fun getSecondaryDirectory(): String?
    {
        AppInfo.getAppSecDirectory()?.let {
            return it + "/" + SUB_DIR
        }
        return null
    }

    override fun getQuickCommandsDirectory(subGame: SubGame): androidx.core.util.Pair<String, String>
    {
        val pdQuickCommandsFolder = "${AppInfo.getQuickCommandsPath()}/${SUB_DIR}"
        return androidx.core.util.Pair(pdQuickCommandsFolder,"${pdQuickCommandsFolder}/${subGame.name}")
    }

    override fun getArgs(engine: GameEngine, subGame: SubGame): String
    {
        // For example an entry rooted at "/x/PD" gives --basedir with that quoted path; a null
        // name gives an empty string.
        return if(subGame.name != null)  " --basedir " + Utils.quoteString(subGame.rootPath) else ""
     }

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // Copy EC Wolf pk3 from apk to data folder
        Utils.copyAsset(activity, "ecwolf.pk3", runDirectory)

        return false
    }

    override fun forceShowModsWads(): Boolean
    {
        // Always true for this launcher.
        return true
    }
}
