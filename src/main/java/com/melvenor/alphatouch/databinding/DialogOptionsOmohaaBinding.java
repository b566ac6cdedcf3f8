/*
 * Gives typed access to the dialog_options_omohaa layout: a ScrollView root with a delete-data
 * widget and a resolution selector, each held as a nested binding. inflate builds the tree and
 * passes its root to bind. bind resolves delete_data_button and then resolution_select, and
 * constructs the instance only when both are found.
 */
package com.melvenor.alphatouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvenor.alphatouch.R;
import com.melvenor.androidcore.databinding.WidgetViewDeleteDataBinding;
import com.melvenor.androidcore.databinding.WidgetViewResolutionSelectBinding;

public final class DialogOptionsOmohaaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  /**
   * Built by WidgetViewResolutionSelectBinding.bind from the view found under resolution_select.
   */
  @NonNull
  public final WidgetViewResolutionSelectBinding resolutionSelect;

  private DialogOptionsOmohaaBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewResolutionSelectBinding resolutionSelect) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.resolutionSelect = resolutionSelect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsOmohaaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsOmohaaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params without adding the root; the add
    // follows only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_options_omohaa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsOmohaaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      // This lookup is reached only after delete_data_button was found, so a failure here names
      // resolution_select and drops the delete-data binding made above.
      id = R.id.resolution_select;
      View resolutionSelect = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSelect == null) {
        break missingId;
      }
      WidgetViewResolutionSelectBinding binding_resolutionSelect = WidgetViewResolutionSelectBinding.bind(resolutionSelect);

      // The cast throws ClassCastException when rootView is not a ScrollView.
      return new DialogOptionsOmohaaBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_resolutionSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
