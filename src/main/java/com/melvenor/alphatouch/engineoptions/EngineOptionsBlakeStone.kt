/*
 * Builds the Blake Stone settings dialog and turns the saved choices into launch arguments.
 * showDialog inflates the layout, then selectVersion attaches the renderer spinner and resolution
 * picker, which keep their values under RENDERER_PREFIX and RESOLUTION_PREFIX. getRunInfo reads
 * the same keys back later through the widgets' static fetchValue and getResOption. The binding is
 * lateinit, so selectVersion works only after showDialog has inflated it.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsBstoneBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.ResolutionOptionsWidget
import com.melvenor.androidcore.ui.widgets.SpinnerWidget
import com.melvenor.saffal.FileSAF

class EngineOptionsBlakeStone() : EngineOptionsInterface
{
    val log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsBlakeStone")

    lateinit var binding: DialogOptionsBstoneBinding

    lateinit var dialog: Dialog

    // Set from the last showDialog or selectVersion call, and handed back through the update
    // callback on dismiss.
    var version = 0
    // Renderer values are spinner positions: GLES 2.0 is the first entry (0) and Software the
    // second (1), so the list order and these constants must change together.
    val RENDERER_GL2 = 0
    val RENDERER_SW = 1

    val RENDERER_PREFIX = "bstone_renderer_backend"
    val RENDERER_DEFAULT = RENDERER_SW

    val RESOLUTION_PREFIX = "bstone_resolution"
    val RESOLUTION_DEFAULT = 6

    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void?>?)
    {
        this.version = version

        binding = DialogOptionsBstoneBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setTitle("Blake Stone options")
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        selectVersion(activity, version)

        DeleteDataWidget(activity, dialog.findViewById(R.id.delete_data_button), "Delete BSTONE config files?",
                arrayOf("/bstone/"),
                arrayOf("bstone_config.txt"),
                "",
                arrayOf(""),
                arrayOf(""))

        dialog.setOnDismissListener {
            // update must be non-null by the time the dialog closes. It gets this.version, which a
            // later selectVersion call can have changed.
            update!!.apply(this.version)
        }

        dialog.show()
    }

    fun selectVersion(activity: Activity, version: Int)
    {
        this.version = version

        SpinnerWidget(activity, binding.rendererSpinner.root, "Rendering backend", "Select rendering backend used. Will affect performance and features",
                arrayOf(
                        Pair("GLES 2.0", null),
                        Pair("Software", binding.softwareOptions),
                ), RENDERER_PREFIX, RENDERER_DEFAULT, R.drawable.setting_gpu)

        ResolutionOptionsWidget(activity, binding.resolutionSelect.root, RESOLUTION_PREFIX, RESOLUTION_DEFAULT)
    }


    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val runInfo = EngineOptionsInterface.RunInfo()

        val dataDir = AppInfo.getUserFiles() + "/bstone"
        if (!FileSAF(dataDir).exists()) FileSAF(dataDir).mkdirs()

        // Points the engine's profile at the bstone folder under user files, which the line above
        // creates if it is missing.
        runInfo.args = " --profile_dir $dataDir "

        if (SpinnerWidget.fetchValue(AppInfo.getContext(), RENDERER_PREFIX, RENDERER_DEFAULT) == RENDERER_GL2)
        {
            runInfo.glesVersion = 2

            // The ${'$'} escapes put the literal text $W and $H into the args rather than Kotlin
            // values, so the saved resolution is not used on this path.
            runInfo.args += " --vid_renderer gles_2_0 --vid_width ${'$'}W  --vid_height ${'$'}H  "
        }
        else
        {
            // Only the software path uses the saved resolution. For example, a stored 640x480
            // option gives --vid_width 640 --vid_height 480.
            val res = ResolutionOptionsWidget.getResOption(RESOLUTION_PREFIX, RESOLUTION_DEFAULT)

            runInfo.args += " --vid_renderer software --vid_width ${res.w}  --vid_height ${res.h}"
        }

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
