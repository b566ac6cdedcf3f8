package com.melvenor.androidcore.ui.widgets

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import com.melvenor.androidcore.AppInfo
import com.melvenor.androidcore.databinding.WidgetViewDeleteDataBinding
import com.melvenor.saffal.FileSAF

/**
 * Up to two delete buttons in an included widget_view_delete_data. A button is shown only for a
 * non-empty title; after a Yes it deletes every file in every dir, under the user files folder.
 */
class DeleteDataWidget(activity: Activity, view: View?, title: String, dirs: Array<String>, files: Array<String>,
                       title2: String, dirs2: Array<String>, files2: Array<String>)
{
    init
    {
        // Callers pass Dialog.findViewById, which is nullable.
        val binding = WidgetViewDeleteDataBinding.bind(view!!)
        setup(activity, binding.deleteButton, title, dirs, files)
        setup(activity, binding.deleteButton2, title2, dirs2, files2)
    }

    private fun setup(activity: Activity, button: Button, title: String, dirs: Array<String>, files: Array<String>)
    {
        if (title.isEmpty())
        {
            button.visibility = View.GONE
            return
        }

        button.text = title
        button.setOnClickListener {
            AlertDialog.Builder(activity)
                    .setMessage(title)
                    .setPositiveButton("Yes") { _, _ ->
                        // Dirs start and end with "/", e.g. "/ecwolf/".
                        for (dir in dirs)
                            for (file in files)
                                FileSAF(AppInfo.getUserFiles() + dir + file).delete()
                    }
                    .setNegativeButton("No", null)
                    .show()
        }
    }
}
