/*
 * Gives typed access to the dialog_options_rott layout, a ScrollView root whose only required
 * child is a delete-data widget held as a nested binding. inflate builds the tree and passes its
 * root to bind, which resolves that single id before constructing the instance.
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

public final class DialogOptionsRottBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Built by WidgetViewDeleteDataBinding.bind from the view found under delete_data_button.
   */
  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  private DialogOptionsRottBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsRottBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsRottBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params during inflation; the root is added to it below
    // when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_options_rott, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsRottBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      // The cast throws ClassCastException when rootView is not a ScrollView.
      return new DialogOptionsRottBinding((ScrollView) rootView, binding_deleteDataButton);
    }
    // With a single lookup in this class, the exception always names delete_data_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
