/*
 * Describes the two Blake Stone data sets this launcher can start and builds their paths and
 * engine arguments. updateSubGames empties the caller's list, creates the BS run directory,
 * registers Aliens of Gold and Planet Strike through SubGame.addGame, then loads each entry that
 * has both a name and a root path. getArgs later points the engine at rootPath/name. The game flag
 * set with setExtraArgs travels separately on each SubGame.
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

class BlakeLauncher : GameLauncherInterface
{
    private val log = DebugLog(DebugLog.Module.CONTROLS, "BlakeLauncher")

    // Folder name used by the run, secondary and quick-commands paths, and the prefix of each
    // sub-game key, so "BS" plus "aog" gives "BSaog".
    val SUB_DIR = "BS"

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")

        // The list is rebuilt from scratch on every call, so entries from an earlier scan never
        // linger.
        availableSubGames.clear()

        // Make runtime directory
        File(getRunDirectory()).mkdirs()

        // Each required file is given relative to the search directory, so the Aliens of Gold
        // files must sit in an aog subfolder of the run or secondary directory; the text line and
        // hint file name tell the user where to copy them.
        SubGame.addGame(
            availableSubGames, getRunDirectory(), getSecondaryDirectory(), SUB_DIR + "aog", "aog",
            0,
            4,
            arrayOf(
                "aog/AUDIOHED.BS6", "aog/AUDIOT.BS6", "aog/EANIM.BS6", "aog/GANIM.BS6", "aog/IANIM.BS6", "aog/MAPHEAD.BS6", "aog/MAPTEMP.BS6", "aog/SANIM.BS6", "aog/VGADICT.BS6", "aog/VGAGRAPH.BS6", "aog/VGAHEAD.BS6", "aog/VSWAP.BS6",
            ),
            R.drawable.blake_icon, "Blake Stone: Aliens of Gold",
            "Copy AUDIOHED.BS6, AUDIOT.BS6, EANIM.BS6, GANIM.BS6, IANIM.BS6, MAPHEAD.BS6, MAPTEMP.BS6, SANIM.BS6, VGADICT.BS6, VGAGRAPH.BS6, VGAHEAD.BS6, VSWAP.BS6 to:",
            "Put Aliens of Gold files here.txt"
        ).setExtraArgs(" --aog ")

        SubGame.addGame(
            availableSubGames, getRunDirectory(), getSecondaryDirectory(), SUB_DIR + "ps", "ps",
            0,
            4,
            arrayOf(
                "ps/AUDIOHED.VSI", "ps/AUDIOT.VSI", "ps/EANIM.VSI", "ps/IANIM.VSI", "ps/MAPHEAD.VSI", "ps/MAPTEMP.VSI", "ps/VGADICT.VSI", "ps/VGAGRAPH.VSI", "ps/VGAHEAD.VSI", "ps/VSWAP.VSI",
            ),
            R.drawable.blake_icon, "Blake Stone: Planet Strike",
            "Copy AUDIOHED.VSI, AUDIOT.VSI, EANIM.VSI, IANIM.VSI, MAPHEAD.VSI, MAPTEMP.VSI, VGADICT.VSI, VGAGRAPH.VSI, VGAHEAD.VSI, VSWAP.VSI to:",
            "Put Planet Strike files here.txt"
        ).setExtraArgs(" --ps ")

        // Entries lacking a name or root path are skipped, so load only runs for sub-games with a
        // usable location.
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

    override fun getSecondaryDirectory(): String?
    {
        // The secondary location may be absent, in which case null is returned and callers must
        // cope with a missing second directory.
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
        // Returns the quick-commands root for this launcher and a per-game folder under it; for a
        // game named "aog" that is .../BS and .../BS/aog.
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
            // With rootPath ".../BS" and name "ps" this yields " --data_dir" followed by the
            // quoted ".../BS/ps"; the leading space lets the result be appended to other
            // arguments, and a null name gives an empty string.
            val dataPath = Utils.quoteString(subGame.rootPath + "/" + subGame.name)
            args += " --data_dir $dataPath"
        }
        return args
    }


    // -------------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // No download or asset copy is needed here, so the result is always false.
        return false
    }
}
