/*
 * Shows a full-screen settings dialog for the IORTCW engine and turns the saved choices into the
 * command line used to start it. showDialog attaches a ResolutionOptionsWidget, two SwitchWidgets
 * and a DeleteDataWidget to the inflated layout, each bound to a preference key from the prefix
 * constants. getRunInfo later reads those same keys and defaults through static helpers, not
 * through the dialog, so each key and default must match between the two methods. The companion
 * list of resolution choices is used by both methods.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsIortcwBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.ResolutionOptionsWidget
import com.melvenor.androidcore.ui.widgets.SwitchWidget

class EngineOptionsIORTCW : EngineOptionsInterface
{
    var log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsIORTCW")

    // Both lateinit fields are only assigned in showDialog and replaced on each call, so reading
    // them earlier throws UninitializedPropertyAccessException.
    lateinit var binding: DialogOptionsIortcwBinding
    lateinit var dialog: Dialog

    // Preference key and default for the menu-aspect switch; getRunInfo passes the same default,
    // so with nothing saved the aspect fix is on.
    val MAINTAIN_ASPECT_PREFIX = "iortcw_maintain_aspect"
    val MAINTAIN_ASPECT_DEFAULT = true

    val MENU_TOUCH_PREFIX = "iortcw_menu_touch"
    val MENU_TOUCH_DEFAULT = true

    val ALLOW_CHEATS_PREFIX = "iortcw_allow_cheats"
    val ALLOW_CHEATS_DEFAULT = false

    // Passed as the default both to the widget and to getResOption, so the dialog and the launch
    // arguments agree when no resolution has been saved.
    val RESOLUTION_PREFIX = "iortcw_resolution"
    val RESOLUTION_DEFAULT = 0

    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void>)
    {
        binding = DialogOptionsIortcwBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)
        // Stretches the dialog window to fill the screen in both directions.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.setTitle("IOTRCW options")
        // The content view must be set before the lookup of delete_data_button below, because the
        // dialog's findViewById only searches this content.
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Setup resolution
        ResolutionOptionsWidget(activity, binding.resolutionSelect.root, RESOLUTION_PREFIX, resolutionListDefault, RESOLUTION_DEFAULT)

        // Each SwitchWidget stores its state under the given key, which getRunInfo reads back with
        // fetchValue.
        SwitchWidget(activity, binding.menuTouchSwitch.root, "Touch menu items", "Enables you to touch menu items", MENU_TOUCH_PREFIX, MENU_TOUCH_DEFAULT)
        SwitchWidget(activity, binding.maintainAspectSwitch.root, "Menu 4:3 aspect ratio", "Fix the aspect ratio of the menu to 4:3", MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT)

        // Delete config files
        val deleteButton = dialog.findViewById<View>(R.id.delete_data_button)
        // Offers to delete wolfconfig.cfg under /iortcw/main/ and passes the remaining arguments
        // as empty strings.
        DeleteDataWidget(activity, deleteButton, "Delete RTCW config files?", arrayOf("/iortcw/main/"), arrayOf("wolfconfig.cfg"), "", arrayOf(""), arrayOf(""))

        // Because the dialog is cancelable, back or a touch outside also ends in dismiss, so
        // update always receives version however the dialog closes.
        dialog.setOnDismissListener()
        {
            update.apply(version)
        }

        dialog.show()
    }

    // Builds the launch settings only from stored preferences, so it works whether or not
    // showDialog was ever called.
    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val runInfo = EngineOptionsInterface.RunInfo()
        runInfo.glesVersion = 1

        // Render
        var resOption = ResolutionOptionsWidget.getResOption(RESOLUTION_PREFIX, resolutionListDefault, RESOLUTION_DEFAULT)

        // Window
        runInfo.args += " +set r_mode -1 +set r_customwidth ${resOption.w} +set r_customheight ${resOption.h}"

        // Set maintain aspect
        runInfo.frameBufferWidth = resOption.w
        // The frame buffer is given the same size as r_customwidth and r_customheight; for example
        // a 1280 x 720 option adds "+set r_mode -1 +set r_customwidth 1280 +set r_customheight
        // 720" and a 1280 x 720 frame buffer.
        runInfo.frameBufferHeight = resOption.h
        runInfo.maintainAspect = resOption.maintainAspect

        // Graphics
        runInfo.args += " +set r_dynamiclight 1 "

        // Settings
        runInfo.args += " +set com_maxfps 60 "
        // Every fragment carries its own leading space so the appended arguments stay separated.
        runInfo.args += " +set com_drawFPS 1 "

        // Menu aspect
        if (SwitchWidget.fetchValue(AppInfo.context, MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT))
        {
            runInfo.args += " +set cg_fixedAspect 2 +set fixTouchAspect 1 "
        }
        else
        {
            runInfo.args += " +set cg_fixedAspect 0 +set fixTouchAspect 0 " // Default
        }

        // MenuTouch
        if (SwitchWidget.fetchValue(AppInfo.context, MENU_TOUCH_PREFIX, MENU_TOUCH_DEFAULT)) // MenuTouch
        {
            // There is no else branch, so with the switch off touchMenuItems is not set at all.
            runInfo.args += " +set touchMenuItems 1 "
        }

        // Appended whatever the aspect switch says.
        runInfo.args += " +set  ui_fixedAspectFOV 1 "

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

    override fun hasMultiplayer(): Boolean
    {
        return false
    }

    // Does nothing and never invokes callback.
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
        // Filled once when the companion object is initialised; EngineOptionsOMOHAA.getRunInfo
        // also reads this list. Each entry gives a label, a ResolutionType and width and height
        // strings for ResolutionOptionsWidget to resolve.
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
