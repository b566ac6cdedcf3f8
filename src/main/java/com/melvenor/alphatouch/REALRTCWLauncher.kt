/*
 * Builds the list of playable entries for a RealRTCW engine, gives each an icon taken from its
 * game data, and supplies launch arguments. updateSubGames adds one base entry for the "main"
 * folder and then turns every other folder under the run or secondary directory into a mod entry.
 * For each entry that has a name and root, and whose folder holds sp_pak1.pk3, it reuses a cached
 * PNG icon or extracts a TGA from that pk3, decodes it with TGAReader and writes it as PNG, then
 * loads the entry. getArgs turns the chosen entry into fs_game and, for entries in the secondary
 * directory, fs_androidpath.
 */
package com.melvenor.alphatouch

import android.app.Activity
import android.graphics.Bitmap
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.SubGame
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.ZipUtils
import com.melvenor.androidcore.common.GameLauncherInterface
import com.melvenor.saffal.FileSAF
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class REALRTCWLauncher : GameLauncherInterface
{
    private val log: DebugLog = DebugLog(DebugLog.Module.CONTROLS, "RealRTCWLauncher")
    val SUB_DIR = "REALRTCW"

    val WEAPON_WHEEL_NBR = 10

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(DebugLog.Level.D, "updateSubGames")
        var name: String
        var parentPath: String
        var subGame: SubGame

        availableSubGames.clear()

        File(runDirectory).mkdirs()

        // Basegame
        SubGame.addGame(availableSubGames, runDirectory, secondaryDirectory, SUB_DIR, "main", 0, WEAPON_WHEEL_NBR, arrayOf("main/pak0.pk3", "main/sp_pak1.pk3", "main/sp_pak2.pk3"), R.drawable.file_folder, "RealRTCW", "Copy RTCW and all REALRTCW files to: ", "Put your RealRTCW and RTCW pk3 files here.txt")

        var files: ArrayList<File>? = Utils.listFiles(arrayOf(runDirectory, secondaryDirectory))
        if (files != null)
        {
            for (file in files)
            {
                name = file.name.lowercase(Locale.getDefault())
                parentPath = file.parent
                if (file.isDirectory)
                {
                    // Only "main" is reserved, so every other folder, whatever its contents, is
                    // listed as a mod.
                    if (name.contentEquals("main") == false)
                    {
                        var dir = file.absolutePath
                        var desc = Utils.filesInfoString(dir, null, 3)

                        // The key uses the lower-cased name while the original-case folder name is
                        // stored, e.g. "Mod1" gives key "REALRTCWmod1".
                        subGame = SubGame("$SUB_DIR$name", name, file.name, parentPath, 0, R.drawable.rtcw_icon, dir, desc, WEAPON_WHEEL_NBR)
                        availableSubGames.add(subGame)
                    }
                }
            }
        }

        // check if we are missing any images due to shortcuts
        for (game in availableSubGames)
        {
            if (game.name == null || game.rootPath == null)
            {
                continue
            }

            // Only entries whose own folder contains sp_pak1.pk3 get an icon; for the base entry
            // that is "main/sp_pak1.pk3".
            var filename = game.rootPath + "/" + game.name + "/sp_pak1.pk3"
            if (FileSAF(filename).exists())
            {
                // The cache file path comes from the entry; when that file already exists the pk3
                // is not opened again.
                var prefix = game.imageCacheFilename()
                if (File(prefix).exists())
                {
                    log.log(DebugLog.Level.D, "Image exists!")
                    game.setImagePng(prefix)
                }
                else
                {
                    // The TGA is first extracted beside the cache file with a ".tmp" suffix; if
                    // extraction fails the entry is still loaded, with no icon set here.
                    if (ZipUtils.extractFile(filename, "ui/assets/WOLFICON.tga", prefix + ".tmp"))
                    {
                        try
                        {
                            val fis = FileInputStream(prefix + ".tmp")
                            // The whole temporary file is read into memory, with available() taken
                            // as its length.
                            val bytes = fis.use { ByteArray(fis.available()).also { fis.read(it) } }

                            // Pixels are decoded as ARGB ints; the image width also serves as the
                            // row stride for createBitmap.
                            var pixels = TGAReader.read(bytes, TGAReader.ARGB)
                            var width = TGAReader.getWidth(bytes)
                            var bitmap = Bitmap.createBitmap(pixels, 0, width, width, TGAReader.getHeight(bytes), Bitmap.Config.ARGB_8888)
                            try
                            {
                                // PNG is a lossless format, the quality factor is ignored
                                val out = FileOutputStream(prefix)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                                out.close()
                                log.log(DebugLog.Level.D, "Got image!")
                                // The icon is set only after the PNG was written without an
                                // exception.
                                game.setImagePng(prefix)
                            }
                            catch (e: IOException)
                            {
                                e.printStackTrace()
                            }
                        }
                        catch (e: FileNotFoundException)
                        {
                            // Read or write errors are only printed, and the entry still loads
                            // below.
                            e.printStackTrace()
                        }
                        catch (e: IOException)
                        {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Loading runs after any icon is set, for every entry that has a name and root.
            game.load(AppInfo.getContext())
        }

    }

    override fun getRunDirectory(): String
    {
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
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
        var dir = AppInfo.getQuickCommandsPath() + "/" + SUB_DIR
        return androidx.core.util.Pair<String, String>(dir, dir + "/" + subGame.name)
    }

    override fun getArgs(engine: GameEngine, subGame: SubGame): String
    {
        if(subGame.name != null)
        {
            var args = " +set fs_game " + Utils.quoteString(subGame.name)

            // As with fs_game, fs_androidpath is added only when the entry's root is exactly the
            // secondary directory.
            if(secondaryDirectory != null && subGame.rootPath.contentEquals(secondaryDirectory!!))
            {
                args += " +set fs_androidpath " + Utils.quoteString(secondaryDirectory)
            }
            return args
        }
        return ""
    }

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // No downloads are offered, so this always reports false.
        return false
    }

}
