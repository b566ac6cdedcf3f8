/*
 * Builds the ECWolf settings dialog and turns its single saved switch into a launch argument.
 * showDialog inflates the layout and calls selectVersion, which binds the maintain-aspect switch
 * to MAINTAIN_ASPECT_PREFIX. getRunInfo reads that key back with SwitchWidget.fetchValue, so both
 * places must use the same prefix and default. Neither path uses the version argument.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsEcwolfBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.SwitchWidget
import com.melvenor.saffal.FileSAF

class EngineOptionsECWolf() : EngineOptionsInterface
{
    val log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsECWolf")

    val MAINTAIN_ASPECT_PREFIX = "ecwolf_maintain_aspect"
    // Used both by the dialog switch and at launch when nothing has been saved yet, so the two
    // always agree on the unset state.
    val MAINTAIN_ASPECT_DEFAULT = false

    lateinit var binding: DialogOptionsEcwolfBinding

    lateinit var dialog: Dialog

    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void?>?)
    {

        binding = DialogOptionsEcwolfBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setTitle("ECWolf options")
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        selectVersion(activity, version)

        // Offers to delete ecwolf.cfg inside the /ecwolf/ folder, the same folder that getRunInfo
        // creates under user files.
        DeleteDataWidget(activity, dialog.findViewById(R.id.delete_data_button), "Delete ECWolf config files?",
                arrayOf("/ecwolf/"),
                arrayOf("ecwolf.cfg"),
                "",
                arrayOf(""),
                arrayOf(""))

        dialog.setOnDismissListener {
            // Always reports 0, whatever version showDialog was given; update must be non-null
            // when the dialog closes.
            update!!.apply(0)
        }

        dialog.show()
    }

    fun selectVersion(activity: Activity, version: Int)
    {
        SwitchWidget(activity, binding.maintainAspectSwitch.root, "Menu aspect ratio", "Use black-bars to maintain screen size ratio",  MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT)
    }


    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val runInfo = EngineOptionsInterface.RunInfo()

        // ECWolf asks for GLES version 1, where Blake Stone uses 2 with its GL renderer and
        // GoldenEye uses 3.
        runInfo.glesVersion = 1

        val dataDir = AppInfo.getUserFiles() + "/ecwolf"
        // Creates the ecwolf folder under user files on first launch so that it exists from then
        // on.
        if (!FileSAF(dataDir).exists()) FileSAF(dataDir).mkdirs()

        if ( SwitchWidget.fetchValue(AppInfo.getContext(), MAINTAIN_ASPECT_PREFIX, MAINTAIN_ASPECT_DEFAULT))
            // Appended to the args that RunInfo starts with. When the switch is off or was never
            // saved, no flag is added.
            runInfo.args += " --maintainaspect "

        return runInfo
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
}
