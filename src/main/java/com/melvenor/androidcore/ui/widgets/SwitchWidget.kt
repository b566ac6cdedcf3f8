package com.melvenor.androidcore.ui.widgets

import android.app.Activity
import android.content.Context
import android.view.View
import com.melvenor.androidcore.AppSettings
import com.melvenor.androidcore.databinding.WidgetViewSwitchBinding

/**
 * On/off option shown in an included widget_view_switch. The state is kept under key.
 */
class SwitchWidget(activity: Activity, view: View, title: String, description: String, key: String, default: Boolean)
{
    init
    {
        val binding = WidgetViewSwitchBinding.bind(view)
        binding.titleText.text = title
        binding.descriptionText.text = description

        binding.switchView.isChecked = AppSettings.getBoolOption(activity, key, default)
        binding.switchView.setOnCheckedChangeListener { _, checked -> AppSettings.setBoolOption(activity, key, checked) }
    }

    companion object
    {
        // Reads the stored state, with the same default the widget was given.
        fun fetchValue(context: Context, key: String, default: Boolean): Boolean
        {
            return AppSettings.getBoolOption(context, key, default)
        }
    }
}
