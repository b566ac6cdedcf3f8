/*
 * Gives typed access to the dialog_options_realrtcw layout: a ScrollView root with six widgets,
 * each wrapped in its own nested binding. The widgets are a delete-data button, three switches, a
 * picmip spinner and a resolution selector. inflate builds the tree and hands its root to bind,
 * which looks up the six ids in a fixed order and binds each widget as soon as it is found. The
 * instance is constructed only when all six are present; the first absent id ends the lookup with
 * a NullPointerException naming it.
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
import com.melvenor.androidcore.databinding.WidgetViewSpinnerBinding;
import com.melvenor.androidcore.databinding.WidgetViewSwitchBinding;

public final class DialogOptionsRealrtcwBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  /**
   * One of three fields of type WidgetViewSwitchBinding; they differ only in the id each was found
   * under.
   */
  @NonNull
  public final WidgetViewSwitchBinding forcePicmipSwitch;

  @NonNull
  public final WidgetViewSwitchBinding maintainAspectSwitch;

  @NonNull
  public final WidgetViewSwitchBinding menuTouchSwitch;

  @NonNull
  public final WidgetViewSpinnerBinding picmipSpinner;

  @NonNull
  public final WidgetViewResolutionSelectBinding resolutionSelect;

  private DialogOptionsRealrtcwBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewSwitchBinding forcePicmipSwitch,
      @NonNull WidgetViewSwitchBinding maintainAspectSwitch,
      @NonNull WidgetViewSwitchBinding menuTouchSwitch,
      @NonNull WidgetViewSpinnerBinding picmipSpinner,
      @NonNull WidgetViewResolutionSelectBinding resolutionSelect) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.forcePicmipSwitch = forcePicmipSwitch;
    this.maintainAspectSwitch = maintainAspectSwitch;
    this.menuTouchSwitch = menuTouchSwitch;
    this.picmipSpinner = picmipSpinner;
    this.resolutionSelect = resolutionSelect;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsRealrtcwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsRealrtcwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only supplies layout params; it is added below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_options_realrtcw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsRealrtcwBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order is delete_data_button, force_picmip_switch, maintain_aspect_switch,
      // menu_touch_switch, picmip_spinner, resolution_select. With menu_touch_switch and
      // resolution_select both missing, the lookup stops at the fourth id and the exception names
      // menu_touch_switch.
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      id = R.id.force_picmip_switch;
      View forcePicmipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forcePicmipSwitch == null) {
        break missingId;
      }
      WidgetViewSwitchBinding binding_forcePicmipSwitch = WidgetViewSwitchBinding.bind(forcePicmipSwitch);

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

      // A failure here discards the four widget bindings already made above.
      id = R.id.picmip_spinner;
      View picmipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (picmipSpinner == null) {
        break missingId;
      }
      WidgetViewSpinnerBinding binding_picmipSpinner = WidgetViewSpinnerBinding.bind(picmipSpinner);

      id = R.id.resolution_select;
      View resolutionSelect = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSelect == null) {
        break missingId;
      }
      WidgetViewResolutionSelectBinding binding_resolutionSelect = WidgetViewResolutionSelectBinding.bind(resolutionSelect);

      // The three switch bindings share a type, so the compiler cannot catch them being passed in
      // the wrong order; the sequence must match the constructor's parameters. The cast to
      // ScrollView throws ClassCastException for any other root type.
      return new DialogOptionsRealrtcwBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_forcePicmipSwitch, binding_maintainAspectSwitch, binding_menuTouchSwitch,
          binding_picmipSpinner, binding_resolutionSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
