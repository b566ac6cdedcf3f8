/*
 * Builds the Perfect Dark settings dialog and the launch settings for the engine, with version 1
 * treated as a separate variant throughout. userFilesFolder is the shared rule that picks the
 * per-version user folder; showDialog uses it to point the delete-data button at that folder, and
 * getRunInfo uses it to create the folder before launch. showDialog fills lateinit dialog and
 * binding, so it must run before anything reads them. The dialog reuses the ROTT options layout
 * and only wires up the delete button. getRunInfo needs no prior dialog call and passes extra
 * directory arguments only for version 1.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsRottBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.Utils
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.saffal.FileSAF

class EngineOptionsPerfectDark : EngineOptionsInterface
{
    val log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsPerfectDark")

    lateinit var dialog: Dialog
    lateinit var binding: DialogOptionsRottBinding

    // Maps a version to the folder name under the user files root: 1 gives "perfectdark_dabs" and
    // every other value, including 0 or negatives, gives "perfectdark".
    fun userFilesFolder(version: Int): String
    {
        when (version)
        {
            1 ->  return "perfectdark_dabs"
            else -> return "perfectdark"
        }
    }

    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void>?)
    {
        binding = DialogOptionsRottBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.setTitle("Perfect Dark options")
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Set engine specific contents
        selectVersion(activity, version)

        val deleteButton = dialog.findViewById<View>(R.id.delete_data_button)
        // Wrapped in slashes so the path is relative to the user files root, e.g. version 1 gives
        // "/perfectdark_dabs/".
        var deletePaths = arrayOf<String>("/${userFilesFolder(version)}/")
        var deleteFiles: Array<String>

        // Only version 1 also lists pd.ini; every other version lists just the two save files.
        when (version)
        {
            // PD Dabs
            1 -> deleteFiles = arrayOf("eeprom.bin", "mpsetups.bin", "pd.ini")
            else -> deleteFiles = arrayOf("eeprom.bin", "mpsetups.bin")
        }
        // Single empty-string entries are passed for the match and after-set lists rather than
        // empty arrays.
        var deleteFilesMatch = arrayOf<String>("")
        var deleteFilesAfterSet = arrayOf<String>("")

        DeleteDataWidget(activity, deleteButton, "Delete Perfect Dark user files?", deletePaths, deleteFiles, "", deleteFilesMatch, deleteFilesAfterSet)

        // Reports the version this dialog was opened with back to the caller.
        dialog.setOnDismissListener { update!!.apply(version) }

        dialog.show()
    }


    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val info = EngineOptionsInterface.RunInfo()

        // Creating the folder here means it exists before the engine starts, even if the options
        // dialog was never opened.
        val path = AppInfo.getUserFiles() + "/" + userFilesFolder(version)
        if (!FileSAF(path).exists())
        {
            FileSAF(path).mkdirs()
        }

        // Every version asks for GLES 3, unlike the other engines in this package, which ask for
        // 1.
        info.glesVersion = 3

        // Other versions leave info.args at whatever RunInfo starts with.
        if (version == 1)
        {
            var args = ""
            // Each fragment starts with a space so appended options stay separate tokens, e.g. `
            // --android-data-dir "<appdir>/PD"` once quoted.
            args += " --android-data-dir " + Utils.quoteString(AppInfo.getAppDirectory() + "/PD")

            // The secondary directory is optional; when present a second --android-data-dir is
            // added after the primary one, so both reach the engine in that order.
            var secDir = AppInfo.getAppSecDirectory()
            if (secDir != null)
            {
                secDir = Utils.quoteString(secDir + "/PD")
                args += " --android-data-dir " + secDir
            }
            // externalCacheDir can be null, for example when external storage is unavailable, in
            // which case the cache option is left out.
            val cacheDir = AppInfo.getContext().externalCacheDir
            if (cacheDir != null)
            {
                args += " --android-cache-dir " + Utils.quoteString(cacheDir.absolutePath)
            }

            info.args = args
        }

        return info
    }

    override fun audioOverrideFreq(): Int
    {
        return 0
    }

    override fun audioOverrideSamples(): Int
    {
        return 0
    }

    override fun hasMultiplayer(): Boolean
    {
        return false
    }

    fun selectVersion(activity: Activity, version: Int)
    {

    }


    override fun launchMultiplayer(ac: Activity, engine: GameEngine, version: Int, mainArgs: String, callback: EngineOptionsInterface.MultiplayerCallback)
    {
    }
}
