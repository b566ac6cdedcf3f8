/*
 * Gives typed access to the dialog_options_iortcw layout: a ScrollView root with a delete-data
 * widget, two switches and a resolution selector, each wrapped in a nested binding. inflate builds
 * the tree and passes its root to bind. bind resolves the four ids in a fixed order and binds each
 * widget as soon as it is found. The instance exists only when all four are present; the first
 * missing id stops the lookup and is named in a NullPointerException.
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
import com.melvenor.androidcore.databinding.WidgetViewSwitchBinding;

public final class DialogOptionsIortcwBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  /**
   * This field and menuTouchSwitch share the WidgetViewSwitchBinding type and differ only in the
   * id they were found under, maintain_aspect_switch and menu_touch_switch.
   */
  @NonNull
  public final WidgetViewSwitchBinding maintainAspectSwitch;

  @NonNull
  public final WidgetViewSwitchBinding menuTouchSwitch;

  @NonNull
  public final WidgetViewResolutionSelectBinding resolutionSelect;

  private DialogOptionsIortcwBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewSwitchBinding maintainAspectSwitch,
      @NonNull WidgetViewSwitchBinding menuTouchSwitch,
      @NonNull WidgetViewResolutionSelectBinding resolutionSelect) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.maintainAspectSwitch = maintainAspectSwitch;
    this.menuTouchSwitch = menuTouchSwitch;
    this.resolutionSelect = resolutionSelect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsIortcwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsIortcwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added by hand below only when attachToParent
    // is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_options_iortcw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsIortcwBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The lookup order is delete_data_button, maintain_aspect_switch, menu_touch_switch,
      // resolution_select. If both switches are absent, the message names maintain_aspect_switch.
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      id = R.id.maintain_aspect_switch;
      View maintainAspectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (maintainAspectSwitch == null) {
        break missingId;
      }
      WidgetViewSwitchBinding binding_maintainAspectSwitch = WidgetViewSwitchBinding.bind(maintainAspectSwitch);

      id = R.id.menu_touch_switch;
      View menuTouchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuTouchSwitch == null) {
        break missingId;
      }
      WidgetViewSwitchBinding binding_menuTouchSwitch = WidgetViewSwitchBinding.bind(menuTouchSwitch);

      // The widget bindings made above are dropped if this last lookup fails.
      id = R.id.resolution_select;
      View resolutionSelect = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSelect == null) {
        break missingId;
      }
      WidgetViewResolutionSelectBinding binding_resolutionSelect = WidgetViewResolutionSelectBinding.bind(resolutionSelect);

      // The two switch bindings have the same type, so swapping them here would still compile; the
      // argument order must match the constructor's parameter order. The cast throws
      // ClassCastException for a root that is not a ScrollView.
      return new DialogOptionsIortcwBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_maintainAspectSwitch, binding_menuTouchSwitch, binding_resolutionSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
