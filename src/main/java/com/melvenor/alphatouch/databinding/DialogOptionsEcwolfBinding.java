/*
 * Gives typed access to the dialog_options_ecwolf layout: a ScrollView root with a delete-data
 * widget and a maintain-aspect switch, each held as its own nested binding. inflate creates the
 * tree and passes it to bind. bind looks up delete_data_button and then maintain_aspect_switch,
 * and constructs the instance only after both are found.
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
import com.melvenor.androidcore.databinding.WidgetViewSwitchBinding;

public final class DialogOptionsEcwolfBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  /**
   * Built by WidgetViewSwitchBinding.bind from the view found under maintain_aspect_switch.
   */
  @NonNull
  public final WidgetViewSwitchBinding maintainAspectSwitch;

  private DialogOptionsEcwolfBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewSwitchBinding maintainAspectSwitch) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.maintainAspectSwitch = maintainAspectSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsEcwolfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsEcwolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when attachToParent is true; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_options_ecwolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsEcwolfBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      // If delete_data_button was found but this id is not, the widget binding made above is
      // dropped and the exception names maintain_aspect_switch.
      id = R.id.maintain_aspect_switch;
      View maintainAspectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (maintainAspectSwitch == null) {
        break missingId;
      }
      WidgetViewSwitchBinding binding_maintainAspectSwitch = WidgetViewSwitchBinding.bind(maintainAspectSwitch);

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new DialogOptionsEcwolfBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_maintainAspectSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
