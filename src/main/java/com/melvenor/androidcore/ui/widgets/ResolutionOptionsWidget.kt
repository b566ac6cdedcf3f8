/*
 * Lets the user pick a resolution from a list of named options, with free width and height fields
 * shown only for a CUSTOM entry, and a switch to keep the aspect ratio. The constructor binds the
 * views, restores the stored choice and fields, then attaches listeners that write every change
 * back through AppSettings. getResOption is the reading side: it looks up the stored position in a
 * list and returns either that entry's w and h or, for CUSTOM, the stored custom strings. The
 * widget and the reader must therefore be given the same key, list and default.
 */
package com.melvenor.androidcore.ui.widgets

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.AppSettings
import com.melvenor.androidcore.databinding.WidgetViewResolutionSelectBinding

/**
 * Resolution choice in an included widget_view_resolution_select. The chosen list position is kept
 * under key, the custom size under key + "_custom_w"/"_custom_h" and the aspect switch under
 * key + "_maintain_aspect".
 */
class ResolutionOptionsWidget(activity: Activity, view: View, key: String, list: ArrayList<ResolutionOptions>, default: Int)
{
    /**
     * Uses builtInList, so the stored position must later be read with the getResOption overload
     * that also uses builtInList.
     */
    constructor(activity: Activity, view: View, key: String, default: Int) : this(activity, view, key, builtInList, default)

    /**
     * In this file only CUSTOM changes behaviour, at the checks in select and getResOption; the
     * other values are carried along but not read here.
     */
    enum class ResolutionType
    {
        FULL, FULL_0_5, FULL_0_3, CUSTOM
    }

    // w and h are passed on as they are, so "$W"-style entries are expanded later by the launcher.
    class ResolutionOptions(val name: String, val type: ResolutionType, val w: String, val h: String)

    // What getResOption returns.
    class ResOption(val w: String, val h: String, val maintainAspect: Boolean)

    init
    {
        // Throws if a required child view is missing or the root is not a LinearLayout.
        val binding = WidgetViewResolutionSelectBinding.bind(view)

        // Spinner positions equal list indexes because the labels are mapped from the list in
        // order; this is what lets a stored position index list later.
        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, list.map { it.name })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.resolutionSpinner.adapter = adapter

        // The custom fields are filled and shown only for a CUSTOM entry. Their default is the
        // entry's own w and h, as in getResOption.
        fun select(position: Int)
        {
            // A stored position past the end of the list, for example one saved while a longer
            // list was in use, throws here.
            val option = list[position]
            if (option.type == ResolutionType.CUSTOM)
            {
                // The custom fields are re-read from storage on every CUSTOM selection, so a value
                // typed earlier returns when the user switches away and back.
                binding.customWidth.setText(AppSettings.getStringOption(activity, key + CUSTOM_W, option.w))
                binding.customHeight.setText(AppSettings.getStringOption(activity, key + CUSTOM_H, option.h))
                binding.customLayout.visibility = View.VISIBLE
            }
            else
            {
                binding.customLayout.visibility = View.GONE
            }
        }

        // The default is a list position and is used only when nothing is stored under key yet.
        val selected = AppSettings.getIntOption(activity, key, default)
        binding.resolutionSpinner.setSelection(selected)
        select(selected)

        binding.resolutionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long)
            {
                // The position is stored before the views are updated, so getResOption sees the
                // new choice even while select runs.
                AppSettings.setIntOption(activity, key, position)
                select(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?)
            {
            }
        }

        // The watchers are attached after the first select, so filling the fields from storage
        // does not write anything. Later selections do write back the text that select just read:
        // choosing Custom with nothing stored shows 640 and 480 and stores both.
        keepText(activity, binding.customWidth, key + CUSTOM_W)
        keepText(activity, binding.customHeight, key + CUSTOM_H)

        // MAINTAIN_ASPECT_DEFAULT is shared with getResOption, so the switch and the reader agree
        // before the user has touched the switch.
        binding.aspectSwitch.isChecked = AppSettings.getBoolOption(activity, key + MAINTAIN_ASPECT, MAINTAIN_ASPECT_DEFAULT)
        binding.aspectSwitch.setOnCheckedChangeListener { _, checked -> AppSettings.setBoolOption(activity, key + MAINTAIN_ASPECT, checked) }
    }

    // Stores the field's text under key each time it changes.
    private fun keepText(activity: Activity, edit: EditText, key: String)
    {
        edit.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable?)
            {
                // The text is stored exactly as typed, with no number check, so an empty field
                // stores an empty string.
                AppSettings.setStringOption(activity, key, s.toString())
            }
        })
    }

    companion object
    {
        // Suffixes appended to the caller's key; a key of "res" gives "res_custom_w",
        // "res_custom_h" and "res_maintain_aspect".
        private const val CUSTOM_W = "_custom_w"
        private const val CUSTOM_H = "_custom_h"
        private const val MAINTAIN_ASPECT = "_maintain_aspect"
        private const val MAINTAIN_ASPECT_DEFAULT = true

        // For callers that give no list. Positions are stored, so the order must stay.
        private val builtInList = arrayListOf(
            ResolutionOptions("Screen (100%)", ResolutionType.FULL, "\$W", "\$H"),
            ResolutionOptions("Screen / 2 (50%)", ResolutionType.FULL_0_5, "\$W2", "\$H2"),
            ResolutionOptions("Screen / 3 (33%)", ResolutionType.FULL_0_3, "\$W3", "\$H3"),
            ResolutionOptions("320 x 200", ResolutionType.FULL_0_3, "320", "200"),
            ResolutionOptions("320 x 240", ResolutionType.FULL_0_3, "320", "240"),
            ResolutionOptions("400 x 300", ResolutionType.FULL_0_3, "400", "300"),
            ResolutionOptions("640 x 480", ResolutionType.FULL_0_3, "640", "480"),
            ResolutionOptions("800 x 600", ResolutionType.FULL_0_3, "800", "600"),
            ResolutionOptions("1024 x 768", ResolutionType.FULL_0_3, "1024", "768"),
            ResolutionOptions("Custom", ResolutionType.CUSTOM, "640", "480"),
        )

        // Matches the secondary constructor, which stores positions in builtInList.
        fun getResOption(key: String, default: Int): ResOption
        {
            return getResOption(key, builtInList, default)
        }

        // Reads back what the widget stored under key, with the same defaults.
        fun getResOption(key: String, list: ArrayList<ResolutionOptions>, default: Int): ResOption
        {
            // Uses the application context instead of an activity, so it can run without the
            // widget being shown.
            val context = AppInfo.getContext()
            val option = list[AppSettings.getIntOption(context, key, default)]
            val maintainAspect = AppSettings.getBoolOption(context, key + MAINTAIN_ASPECT, MAINTAIN_ASPECT_DEFAULT)

            // With builtInList, position 9 (Custom) with nothing stored gives "640" and "480",
            // while position 0 gives "$W" and "$H".
            if (option.type == ResolutionType.CUSTOM)
            {
                return ResOption(AppSettings.getStringOption(context, key + CUSTOM_W, option.w),
                        AppSettings.getStringOption(context, key + CUSTOM_H, option.h), maintainAspect)
            }
            return ResOption(option.w, option.h, maintainAspect)
        }
    }
}
