/*
 * Shows a titled spinner whose chosen position is stored under key through AppSettings. Each
 * option is a label paired with a view or null. showViews makes only the chosen option's view
 * visible, both at start-up and after every change. fetchValue is the reading side and must be
 * given the same key and default.
 */
package com.melvenor.androidcore.ui.widgets

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.melvenor.androidcore.AppSettings
import com.melvenor.androidcore.databinding.WidgetViewSpinnerBinding

/**
 * Choice of one option in an included widget_view_spinner. The chosen position is kept under key.
 * Each option may carry a view, which is shown only while that option is chosen.
 */
class SpinnerWidget(activity: Activity, view: View, title: String, description: String, options: Array<out Pair<String, View?>>,
                    key: String, default: Int, iconRes: Int = 0)
{
    init
    {
        val binding = WidgetViewSpinnerBinding.bind(view)
        binding.titleText.text = title
        binding.descriptionText.text = description

        // A resource id of 0 leaves the icon as the layout defines it, and the icon is never
        // hidden here.
        if (iconRes != 0)
        {
            binding.iconImage.setImageResource(iconRes)
            binding.iconImage.visibility = View.VISIBLE
        }

        val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, options.map { it.first })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter

        // The default is a position in options and is used only when nothing is stored yet.
        val selected = AppSettings.getIntOption(activity, key, default)
        binding.spinner.setSelection(selected)
        // Called once before the listener is attached, so the attached views match the stored
        // choice from the start.
        showViews(options, selected)

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long)
            {
                AppSettings.setIntOption(activity, key, position)
                showViews(options, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?)
            {
            }
        }
    }

    private fun showViews(options: Array<out Pair<String, View?>>, selected: Int)
    {
        // Null views are skipped. A position outside the range of options hides every attached
        // view.
        options.forEachIndexed { i, option -> option.second?.visibility = if (i == selected) View.VISIBLE else View.GONE }
    }

    companion object
    {
        // Reads the stored position, with the same default the widget was given.
        fun fetchValue(context: Context, key: String, default: Int): Int
        {
            // Same read as in the constructor, so a caller gets the widget's value without
            // building the widget.
            return AppSettings.getIntOption(context, key, default)
        }
    }
}
