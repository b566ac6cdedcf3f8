/*
 * Holds typed references to the dialog_options_bstone layout: a ScrollView root, three nested
 * widget bindings for a delete-data button, a renderer spinner and a resolution selector, and a
 * LinearLayout of software options. inflate builds the layout and hands its root to bind. bind
 * looks up each child in a fixed order, binds the nested widgets as it goes, and builds the
 * instance only when every view is found. The first absent id ends the lookup with a
 * NullPointerException that names that id.
 */
package com.melvenor.alphatouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvenor.alphatouch.R;
import com.melvenor.androidcore.databinding.WidgetViewDeleteDataBinding;
import com.melvenor.androidcore.databinding.WidgetViewResolutionSelectBinding;
import com.melvenor.androidcore.databinding.WidgetViewSpinnerBinding;

public final class DialogOptionsBstoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Built by WidgetViewDeleteDataBinding.bind from the view found under delete_data_button.
   */
  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  @NonNull
  public final WidgetViewSpinnerBinding rendererSpinner;

  @NonNull
  public final WidgetViewResolutionSelectBinding resolutionSelect;

  @NonNull
  public final LinearLayout softwareOptions;

  private DialogOptionsBstoneBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewSpinnerBinding rendererSpinner,
      @NonNull WidgetViewResolutionSelectBinding resolutionSelect,
      @NonNull LinearLayout softwareOptions) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.rendererSpinner = rendererSpinner;
    this.resolutionSelect = resolutionSelect;
    this.softwareOptions = softwareOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBstoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBstoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params without adding the root yet; the
    // add happens below only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_options_bstone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBstoneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Ids are checked in the order written, so when both renderer_spinner and software_options
      // are missing, the exception names renderer_spinner, the first one reached.
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      id = R.id.renderer_spinner;
      View rendererSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rendererSpinner == null) {
        break missingId;
      }
      WidgetViewSpinnerBinding binding_rendererSpinner = WidgetViewSpinnerBinding.bind(rendererSpinner);

      id = R.id.resolution_select;
      View resolutionSelect = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSelect == null) {
        break missingId;
      }
      WidgetViewResolutionSelectBinding binding_resolutionSelect = WidgetViewResolutionSelectBinding.bind(resolutionSelect);

      id = R.id.software_options;
      // Kept as a plain LinearLayout; unlike the three widgets above, it gets no nested binding.
      LinearLayout softwareOptions = ViewBindings.findChildViewById(rootView, id);
      if (softwareOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, so bind accepts only
      // a root of this layout type.
      return new DialogOptionsBstoneBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_rendererSpinner, binding_resolutionSelect, softwareOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
