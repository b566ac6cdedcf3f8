/*
 * Builds the RealRTCW settings dialog and turns the saved choices into engine command-line
 * arguments at launch. showDialog creates one widget per setting, each bound to a preference key
 * and default; getRunInfo later reads the same keys through the widgets' static fetch methods. The
 * dialog and the launch stay in step only because both use the same key and default constants
 * declared at the bottom of the class. The resolution list lives in the companion object, so the
 * dialog and getRunInfo share one list. Dismissing the dialog reports the version back through the
 * update callback.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsRealrtcwBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.ResolutionOptionsWidget
import com.melvenor.androidcore.ui.widgets.SpinnerWidget
import com.melvenor.androidcore.ui.widgets.SwitchWidget

class EngineOptionsREALRTCW : EngineOptionsInterface
{
    var log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsREALRTCW")

    lateinit var dialog: Dialog
    lateinit var binding: DialogOptionsRealrtcwBinding

    companion object
    {
        // Order matters: the widget and getResOption both receive this list together with
        // RESOLUTION_DEFAULT, so inserting or reordering entries changes what a stored or default
        // choice maps to.
        var resolutionListDefault = ArrayList<ResolutionOptionsWidget.ResolutionOptions>()

        init
        {
            // The backslash escapes keep "$W", "$H" and their numbered forms as literal text
            // instead of Kotlin string templates; they are passed unchanged to
            // ResolutionOptionsWidget as width and height.
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen (100%)", ResolutionOptionsWidget.ResolutionType.FULL, "\$W", "\$H"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen / 2 (50%)", ResolutionOptionsWidget.ResolutionType.FULL_0_5, "\$W2", "\$H2"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Screen / 3 (33%)", ResolutionOptionsWidget.ResolutionType.FULL_0_3, "\$W3", "\$H3"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("640 x 480", ResolutionOptionsWidget.ResolutionType.FULL_0_3, "640", "480"))
            resolutionListDefault.add(ResolutionOptionsWidget.ResolutionOptions("Custom", ResolutionOptionsWidget.ResolutionType.CUSTOM, "0", "0"))
        }
    }


    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void>)
    {
        binding = DialogOptionsRealrtcwBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.setTitle("REALTRCW options")
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Uses the same prefix, list and default as getResOption in getRunInfo, so a choice made
        // here is what the launch reads.
        ResolutionOptionsWidget(activity, binding.resolutionSelect.root, RESOLUTION_PREFIX, resolutionListDefault, RESOLUTION_DEFAULT)

        // The spinner entries are in the same order as picmip levels 0, 1 and 2, so PICMIP_DEFAULT
        // of 1 lines up with "Half size (x 0.5)"; the second element of each pair is null.
        val picmipOptions = arrayOf(
            Pair("Original", null),
            Pair("Half size (x 0.5)", null),
            Pair("Quarter size (x 0.25)", null),
        )

        SpinnerWidget(activity, binding.picmipSpinner.root, "Texture re-size", "Reduce texture sizes to reduce memory usage", picmipOptions, PICMIP_PREFIX, PICMIP_DEFAULT, R.drawable.settings_ram)
        SwitchWidget(activity, binding.forcePicmipSwitch.root, "FORCE ALL texture re-size", "Force all textures to be resized. Reduces memory usage to stop crashes", FORCE_PICMIP_PREFIX, FORCE_PICMIP_DEFAULT)
        SwitchWidget(activity, binding.menuTouchSwitch.root, "Touch menu items", "Enables you to touch menu items", MENU_TOUCH_PREFIX, MENU_TOUCH_DEFAULT)
        SwitchWidget(activity, binding.maintainAspectSwitch.root, "Menu 4:3 aspect ratio", "Fix the aspect ratio of the menu to 4:3", MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT)

        val deleteButton = dialog.findViewById<View>(R.id.delete_data_button)
        // Only realrtcwconfig.cfg under /realrtcw/main/ is offered for deletion.
        DeleteDataWidget(activity, deleteButton, "Delete RTCW config files?", arrayOf("/realrtcw/main/"), arrayOf("realrtcwconfig.cfg"), "", arrayOf(""), arrayOf(""))

        dialog.setOnDismissListener { update.apply(version) }

        dialog.show()
    }


    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val info = EngineOptionsInterface.RunInfo()

        // Every version asks for GLES 1; only version 0 also sets sdlVersion 3, and other versions
        // keep RunInfo's default.
        info.glesVersion = 1

        if (version == 0)
        {
            info.sdlVersion = 3
        }

        val resOptions = ResolutionOptionsWidget.getResOption(RESOLUTION_PREFIX, resolutionListDefault, RESOLUTION_DEFAULT)
        // r_mode -1 makes the engine take the custom width and height that follow, so the same
        // resolved w and h also become the frame buffer size below.
        info.args += " +set r_mode -1 " + "+set r_customwidth " + resOptions.w + " +set r_customheight " + resOptions.h

        info.frameBufferWidth = resOptions.w
        info.frameBufferHeight = resOptions.h
        info.maintainAspect = resOptions.maintainAspect

        info.args += " +set r_dynamiclight 1 "
        info.args += " +set com_maxfps 60 "
        info.args += " +set com_drawFPS 1 "

        // Both states write explicit values, so turning the switch off sends 0 instead of leaving
        // the engine's own setting.
        if (SwitchWidget.fetchValue(AppInfo.getContext(), MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT))
        {
            info.args += " +set cg_fixedAspect 2 +set fixTouchAspect 1 "
        }
        else
        {
            info.args += " +set cg_fixedAspect 0 +set fixTouchAspect 0 "
        }

        // Touch menu items
        if (SwitchWidget.fetchValue(AppInfo.getContext(), MENU_TOUCH_PREFIX, MENU_TOUCH_DEFAULT))
            // Unlike the aspect switch, nothing is appended when this is off, so the engine keeps
            // its own value.
            info.args += " +set touchMenuItems 1 "

        info.args += " +set ui_fixedAspectFOV 1 "

        // Force Picmip
        if (SwitchWidget.fetchValue(AppInfo.getContext(), FORCE_PICMIP_PREFIX, FORCE_PICMIP_DEFAULT))
        {
            // As with menu touch, an off switch appends nothing.
            info.args += " +set forcePicmip 1 "
        }

        // picmip (texture size reduction)
        val picmip = SpinnerWidget.fetchValue(AppInfo.getContext(), PICMIP_PREFIX, PICMIP_DEFAULT)

        // The same level goes to both cvars; e.g. the default 1 gives " +set  r_picmip 1 +set
        // r_picmip2 1 ".
        info.args += " +set  r_picmip " + picmip + " +set  r_picmip2 " + picmip + " "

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

    override fun launchMultiplayer(ac: Activity, engine: GameEngine, version: Int, mainArgs: String, callback: EngineOptionsInterface.MultiplayerCallback)
    {
    }


    // Instance properties, initialised at construction, so showDialog and getRunInfo can use them
    // even though they are declared last; each prefix is the storage key a widget writes and
    // fetchValue reads, and it must be paired with the same default in both places.
    val MAINTAIN_ASPECT_PREFIX = "realrtcw_maintain_aspect"
    val MAINTAIN_ASPECT_DEFAULT = true

    val MENU_TOUCH_PREFIX = "realrtcw_menu_touch"
    val MENU_TOUCH_DEFAULT = true

    val PICMIP_PREFIX = "realrtcw_picmip"
    val PICMIP_DEFAULT = 1

    val FORCE_PICMIP_PREFIX = "realrtcw_force_picmip"
    val FORCE_PICMIP_DEFAULT = true

    val RESOLUTION_PREFIX = "realrtcw_resolution"
    val RESOLUTION_DEFAULT = 0


}
