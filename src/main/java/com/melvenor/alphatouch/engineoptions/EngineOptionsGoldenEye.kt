/*
 * Builds the GoldenEye 007 settings dialog, with a language spinner and delete buttons for
 * settings and saves, and turns the saved language into a launch argument. The spinner stores the
 * chosen position under LANGUAGE_PREFIX. getRunInfo reads that position back and maps it through
 * LANGUAGES to a code. Launch always asks for GLES 3 and starts from empty args, so --lang is the
 * only argument that can be added.
 */
package com.melvenor.alphatouch.engineoptions

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.arch.core.util.Function
import com.melvenor.alphatouch.R
import com.melvenor.alphatouch.databinding.DialogOptionsGoldeneyeBinding
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.DebugLog
import com.melvenor.androidcore.EngineOptionsInterface
import com.melvenor.androidcore.GameEngine
import com.melvenor.androidcore.ui.widgets.DeleteDataWidget
import com.melvenor.androidcore.ui.widgets.SpinnerWidget
import com.melvenor.saffal.FileSAF

class EngineOptionsGoldenEye() : EngineOptionsInterface
{
    val log = DebugLog(DebugLog.Module.GAMEFRAGMENT, "EngineOptionsGoldenEye")


    // Order matters: the spinner lists the names in this order and saves the position, so English
    // at 0 is the default. Reordering would change what stored values mean.
    private val LANGUAGES = arrayOf(
        "en" to "English",
        "es" to "Español",
        "fr" to "Français",
        "de" to "Deutsch",
        "pt" to "Português",
        "ru" to "Русский",
    )

    private val LANGUAGE_PREFIX = "ge_language"

    lateinit var binding: DialogOptionsGoldeneyeBinding

    lateinit var dialog: Dialog


    override fun showDialog(activity: Activity, engine: GameEngine, version: Int, update: Function<Int, Void?>?)
    {
        binding = DialogOptionsGoldeneyeBinding.inflate(activity.layoutInflater)

        dialog = Dialog(activity, R.style.DialogEngineSettings)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setTitle("GoldenEye 007 options")

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // Only the display names are passed, each paired with null instead of a view, unlike Blake
        // Stone's Software entry.
        SpinnerWidget(activity, binding.languageSpinner.root, "Language",
            "Language of the game's text (menus, briefings, objectives)",
            LANGUAGES.map { it.second to null }.toTypedArray(),
            LANGUAGE_PREFIX, 0
        )

        // Delete settings and saves
        DeleteDataWidget(activity, dialog.findViewById(R.id.delete_data_button), "Delete GoldenEye 007 settings?",
                arrayOf("/goldeneye/"),
                arrayOf("midas.ini"),
                "Delete GoldenEye 007 saves?",
            arrayOf("/goldeneye/Data/Saves/"),
                arrayOf("eeprom.bin"),)

        dialog.setOnDismissListener {
            // Always reports 0, since the version argument plays no part here; update must be
            // non-null.
            update!!.apply(0)
        }

        dialog.show()
    }

    override fun getRunInfo(version: Int): EngineOptionsInterface.RunInfo
    {
        val runInfo = EngineOptionsInterface.RunInfo()

        val dataDir = AppInfo.getUserFiles() + "/goldeneye"
        if (!FileSAF(dataDir).exists()) FileSAF(dataDir).mkdirs()

        runInfo.glesVersion = 3
        // Cleared first so the += below builds the whole argument string.
        runInfo.args = ""

        // Args
        val l = SpinnerWidget.fetchValue(AppInfo.getContext(), LANGUAGE_PREFIX, 0)
        // Index 0 is skipped, so English adds no flag, and out-of-range stored values are ignored.
        // For example, a stored 2 gives " --lang fr".
        if (l > 0 && l < LANGUAGES.size)
            runInfo.args += " --lang ${LANGUAGES[l].first}"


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
