/*
 * Shows a full-screen settings dialog for the Medal of Honour engine and builds its launch
 * arguments from stored preferences. showDialog attaches a resolution widget and a config-deletion
 * widget to the inflated layout. getRunInfo reads the saved resolution through the static
 * getResOption helper and picks a GLES 2 context through GL4ES. The version argument selects
 * between the mohaa and mohaa_dev folders, both for the config file that can be deleted and for
 * fs_homepath.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsOmohaaBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.ResolutionOptionsWidget

class EngineOptionsOMOHAA : EngineOptionsInterface
{
    var log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsOMOHAA")

    // Both lateinit fields are only assigned in showDialog, so reading them before it runs throws
    // UninitializedPropertyAccessException.
    lateinit var binding: DialogOptionsOmohaaBinding
    lateinit var dialog: Dialog

    val MAINTAIN_ASPECT_PREFIX = "iortcw_maintain_aspect"
    val MAINTAIN_ASPECT_DEFAULT = true

    val MENU_TOUCH_PREFIX = "iortcw_menu_touch"
    val MENU_TOUCH_DEFAULT = true

    val ALLOW_CHEATS_PREFIX = "iortcw_allow_cheats"
    val ALLOW_CHEATS_DEFAULT = false

    val RESOLUTION_PREFIX = "iortcw_resolution"
    val RESOLUTION_DEFAULT = 0

    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void>)
    {
        binding = DialogOptionsOmohaaBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)
        // Makes the dialog fill the screen.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.setTitle("Medal of Honour options")
        // The content view must be set before delete_data_button is looked up below, because the
        // dialog's findViewById only searches this content.
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Setup resolution
        ResolutionOptionsWidget(activity, binding.resolutionSelect.root, RESOLUTION_PREFIX, resolutionListDefault, RESOLUTION_DEFAULT)

        // Delete config files
        val deleteButton = dialog.findViewById<View>(R.id.delete_data_button)
        // Version 0 targets omconfig.cfg in /mohaa/main/configs/, and any other version targets
        // /mohaa_dev/main/configs/.
        DeleteDataWidget(activity, deleteButton, "Delete MOHAA config files?", arrayOf(if (version == 0) "/mohaa/main/configs/" else "/mohaa_dev/main/configs/"), arrayOf("omconfig.cfg"), "", arrayOf(""), arrayOf(""))

        // Cancelling also ends in dismiss, so update always gets version when the dialog closes.
        dialog.setOnDismissListener()
        {
            update.apply(version)
        }

        dialog.show()
    }

    // Uses only stored preferences and version, so it does not depend on the dialog having been
    // shown.
    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val runInfo = EngineOptionsInterface.RunInfo()
        runInfo.glesVersion = 2
        // Requests GLES 2 together with GL4ES.
        runInfo.useGL4ES = true

        // Render
        var resOption = ResolutionOptionsWidget.getResOption(RESOLUTION_PREFIX, EngineOptionsIORTCW.resolutionListDefault, RESOLUTION_DEFAULT)

        // Window
        runInfo.args += " +set r_mode -1 +set r_customwidth ${resOption.w} +set r_customheight ${resOption.h}"

        // Must pick the same folder as the delete widget; for example version 0 gives " +set
        // fs_homepath " followed by getUserFiles() and "/mohaa".
        if (version == 0)
            runInfo.args += " +set fs_homepath ${AppInfo.getUserFiles()}/mohaa"
        else
            runInfo.args += " +set fs_homepath ${AppInfo.getUserFiles()}/mohaa_dev"

        // Set maintain aspect
        runInfo.frameBufferWidth = resOption.w
        // The frame buffer gets the same width and height that were written into r_customwidth and
        // r_customheight.
        runInfo.frameBufferHeight = resOption.h
        runInfo.maintainAspect = resOption.maintainAspect

        return runInfo
    }

    override fun audioOverrideFreq(): Int
    {
        return 0 // Use default rate
    }

    override fun audioOverrideSamples(): Int
    {
        return 0 // Use default samples
    }

    // Multiplayer is reported as unavailable, and launchMultiplayer below does nothing and never
    // invokes callback.
    override fun hasMultiplayer(): Boolean
    {
        return false
    }

    override fun launchMultiplayer(
        ac: Activity,
        engine: GameEngine,
        version: Int,
        mainArgs: String,
        callback: EngineOptionsInterface.MultiplayerCallback
    )
    {

    }


    companion object
    {
        // Filled once at companion initialisation with the same five entries as
        // EngineOptionsIORTCW.resolutionListDefault; showDialog uses this list.
        var resolutionListDefault: ArrayList<ResolutionOptionsWidget.ResolutionOptions> = ArrayList()

        // Default resolution options
        init
        {
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen (100%)", ResolutionOptionsWidget.ResolutionType.FULL, "\$W", "\$H"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen / 2 (50%)", ResolutionOptionsWidget.ResolutionType.FULL_0_5, "\$W2", "\$H2"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen / 3 (33%)", ResolutionOptionsWidget.ResolutionType.FULL_0_3, "\$W3", "\$H3"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("640 x 480", ResolutionOptionsWidget.ResolutionType.FULL_0_3, "640", "480"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Custom", ResolutionOptionsWidget.ResolutionType.CUSTOM, "0", "0"))
        }
    }

}
