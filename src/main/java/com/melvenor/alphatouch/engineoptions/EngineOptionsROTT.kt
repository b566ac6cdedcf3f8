/*
 * Shows the ROTT settings dialog and supplies its launch settings. showDialog saves the version in
 * a field, builds the dialog from the ROTT options layout and wires only a delete-config button;
 * the dismiss listener reads that field to report the version back. getRunInfo ignores the version
 * and only requests GLES 1.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsRottBinding
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget

class EngineOptionsROTT : EngineOptionsInterface
{
    val log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsROTT")

    lateinit var dialog: Dialog
    lateinit var binding: DialogOptionsRottBinding
    // Set by showDialog and read by the dismiss listener, so the listener reports the version from
    // the latest showDialog call.
    var version: Int = 0


    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void>?)
    {
        this.version = version

        binding = DialogOptionsRottBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.setTitle("ROTT options")
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Set engine specific contents
        selectVersion(activity, version)


        val deleteButton = dialog.findViewById<View>(R.id.delete_data_button)
        // The path is relative to the user files root and lists only config.rot, so the delete
        // button targets just that one config file.
        var deletePaths = arrayOf<String>("/rott/darkwar/")
        var deleteFiles = arrayOf<String>("config.rot")
        var deleteFilesMatch = arrayOf<String>("")
        var deleteFilesAfterSet = arrayOf<String>("")

        DeleteDataWidget(activity, deleteButton, "Delete ROTT config files?", deletePaths, deleteFiles, "", deleteFilesMatch, deleteFilesAfterSet)

        // Reads the field rather than the parameter, so a later showDialog call on the same
        // instance changes what an earlier dialog reports.
        dialog.setOnDismissListener { update!!.apply(this.version) }

        dialog.show()
    }


    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val info = EngineOptionsInterface.RunInfo()

        // The same settings are returned for every version; no arguments or frame buffer size are
        // set.
        info.glesVersion = 1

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
