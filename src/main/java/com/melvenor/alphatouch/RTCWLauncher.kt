/*
 * Builds the list of RTCW games, gives each one an icon where possible, and produces the engine
 * options for the selected one. updateSubGames registers the main base game, then adds an entry
 * for each other folder in the run and secondary directories. For each entry with a name and a
 * root path, it tries to take an icon from that entry's sp_pak1.pk3 and then loads it. The icon is
 * a TGA that is extracted to a temporary file, decoded with TGAReader and saved as a PNG at the
 * game's image cache path, so later calls reuse the PNG. getArgs turns the entry's name into an
 * fs_game option.
 */
package com.melvenor.alphatouch

import android.app.Activity
import android.graphics.Bitmap

import androidx.core.util.Pair

import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.DebugLog.Level.D
import com.melvenor.androidcore.DebugLog.Module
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

class RTCWLauncher : GameLauncherInterface
{
    private val log = DebugLog(Module.CONTROLS, "RTCWLauncher")

    val SUB_DIR = "RTCW"
    // Passed as the same numeric argument to the base entry and to every extra entry.
    val WEAPON_WHEEL_NBR = 10

    override fun updateSubGames(engine: GameEngine, availableSubGames: ArrayList<SubGame>)
    {
        log.log(D, "updateSubGames")

        // Clear list
        availableSubGames.clear()

        // Make dir just incase
        File(getRunDirectory()).mkdirs()

        // The base game's key is SUB_DIR alone, and its required files are the three pk3 files
        // listed in main.
        SubGame.addGame(availableSubGames,
                getRunDirectory(),
                getSecondaryDirectory(),
                SUB_DIR,
                "main",
                0,
                WEAPON_WHEEL_NBR,
                arrayOf("main/pak0.pk3", "main/sp_pak1.pk3", "main/sp_pak2.pk3"),
                R.drawable.file_folder,
                "iortcw",
                "Copy pak0.pk3, sp_pak1.pk3, sp_pak2.pk3, sp_pak3.pk3, sp_pk4.pk3 to: ",
                "Put your RTCW pk3 files here.txt")

        // Add addtional quickplay games
        val extraGames = Utils.listFiles(arrayOf(getRunDirectory(), getSecondaryDirectory()))
        if (extraGames != null)
        {
            for (dir in extraGames)
            {
                val filename = dir.name.lowercase(Locale.getDefault())
                val path = dir.parent

                // Every folder except main becomes an entry, and plain files are skipped. For
                // example, a folder MyMod gets the key "RTCWmymod", and both the lowercased and
                // the original-case names are passed.
                if (dir.isDirectory() && !filename.contentEquals("main"))
                {
                    val fullpath = dir.absolutePath

                    val verString = Utils.filesInfoString(fullpath, null, 3)

                    availableSubGames.add(SubGame(SUB_DIR + filename, filename, dir.name, path, 0, R.drawable.rtcw_icon, fullpath, verString, WEAPON_WHEEL_NBR))
                }
            }
        }

        for (game in availableSubGames)
        {
            if (game.name != null && game.rootPath != null)
            {
                // The icon source is the sp_pak1.pk3 inside the entry's own folder under its root
                // path.
                val pk3name = game.rootPath + "/" + game.name + "/sp_pak1.pk3"

                val pak = FileSAF(pk3name)
                if (pak.exists())
                {
                    val extracted = game.imageCacheFilename()

                    val file = File(extracted)
                    // A PNG already in the cache is reused, which skips extraction and decoding.
                    if (file.exists())
                    {
                        log.log(D, "Image exists!")
                        game.setImagePng(extracted)
                    } else if (ZipUtils.extractFile(pk3name, "ui/assets/WOLFICON.tga", "$extracted.tmp"))
                    {
                        // On failure skip the image but still load the game
                        run image@{
                            // The labelled run block lets each failure leave with return@image,
                            // which skips setting the image but still reaches load below.
                            try
                            {
                                val inputTga = FileInputStream("$extracted.tmp")

                                // Reads the whole temporary file into a buffer sized by
                                // available(), and use closes the stream afterwards.
                                val buffer = inputTga.use { ByteArray(inputTga.available()).also { inputTga.read(it) } }

                                // The pixels are decoded as ARGB ints, and the width also serves
                                // as the row stride because the rows are tightly packed.
                                val pixels = TGAReader.read(buffer, TGAReader.ARGB)
                                val w = TGAReader.getWidth(buffer)
                                val bitmap = Bitmap.createBitmap(pixels, 0, w, w, TGAReader.getHeight(buffer), Bitmap.Config.ARGB_8888)
                                try
                                {
                                    val out = FileOutputStream(extracted)

                                    // PNG is lossless, so the quality value of 80 has no effect.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                                    out.close()
                                } catch (e: IOException)
                                {
                                    e.printStackTrace()
                                    return@image
                                }

                            } catch (e: FileNotFoundException)
                            {
                                e.printStackTrace()
                                return@image
                            } catch (e: IOException)
                            {
                                e.printStackTrace()
                                return@image
                            }

                            log.log(D, "Got image!")
                            game.setImagePng(extracted)
                        }
                    }
                }

                // Runs whether or not an icon was found.
                game.load(AppInfo.getContext())

            }
        }
    }

    override fun getRunDirectory(): String
    {
        return AppInfo.getAppDirectory() + "/" + SUB_DIR
    }


    // Null when AppInfo reports no secondary directory, and that null is passed on to addGame and
    // listFiles.
    override fun getSecondaryDirectory(): String?
    {
        val secDir = AppInfo.getAppSecDirectory()
        return if (secDir != null)
            secDir + "/" + SUB_DIR
        else null
    }


    // Returns the quick-commands folder for RTCW, along with a subfolder named after the entry.
    override fun getQuickCommandsDirectory(subGame: SubGame): Pair<String, String>
    {
        val baseDir = AppInfo.getQuickCommandsPath() + "/" + SUB_DIR
        val subDir = baseDir + "/" + subGame.name
        return Pair(baseDir, subDir)
    }

    override fun getArgs(engine: GameEngine, subGame: SubGame): String
    {
        val name = subGame.name

        if (name != null)
        {
            // Work out which mod to load based on selection
            var cmd = " +set fs_game " + Utils.quoteString(name)

            // Mods in the secondary directory need its path passed too
            val secondary = getSecondaryDirectory()
            // Only entries whose root path exactly equals the secondary directory get
            // fs_steampath, which is set to that directory.
            if (secondary != null && subGame.rootPath.contentEquals(secondary))
            {
                cmd = "$cmd +set fs_steampath " + Utils.quoteString(secondary)
            }

            // The leading space lets the caller append this string directly after other arguments.
            return cmd
        }

        // An entry with no name adds no options.
        return ""
    }

    override fun checkForDownloads(activity: Activity, engine: GameEngine, subGame: SubGame): Boolean
    {
        // Never requests a download, so it always returns false.
        return false
    }

}
