/*
 * Binds the resolution-select layout's views to typed fields, so callers reach the spinner, the
 * two size fields, the custom layout and the aspect switch without lookups of their own. Both
 * inflate overloads inflate the layout unattached, add it to the parent only on request, then pass
 * the root to bind. bind looks up the five required children by id in a fixed order and builds the
 * binding only when every one is found; an included layout can be bound by calling bind directly.
 */
package com.melvenor.androidcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvenor.androidcore.R;

/**
 * Holds the views of R.layout.widget_view_resolution_select, the resolution widget: the resolution
 * spinner, the custom size fields and the aspect switch. The root has no id of its own, since an
 * include gives it the include's id.
 */
public final class WidgetViewResolutionSelectBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch aspectSwitch;

  @NonNull
  public final EditText customHeight;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final EditText customWidth;

  @NonNull
  public final Spinner resolutionSpinner;

  private WidgetViewResolutionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Switch aspectSwitch,
      @NonNull EditText customHeight,
      @NonNull LinearLayout customLayout,
      @NonNull EditText customWidth,
      @NonNull Spinner resolutionSpinner) {
    this.rootView = rootView;
    this.aspectSwitch = aspectSwitch;
    this.customHeight = customHeight;
    this.customLayout = customLayout;
    this.customWidth = customWidth;
    this.resolutionSpinner = resolutionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewResolutionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewResolutionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the widget's own root rather than the parent; the manual
    // addView then attaches it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_view_resolution_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewResolutionSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // id keeps the last id tried, so the exception names the first missing view. If custom_height
    // is absent, id stays R.id.custom_height and the later lookups never run.
    missingId: {
      id = R.id.aspect_switch;
      Switch aspectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aspectSwitch == null) {
        break missingId;
      }

      id = R.id.custom_height;
      EditText customHeight = ViewBindings.findChildViewById(rootView, id);
      if (customHeight == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.custom_width;
      EditText customWidth = ViewBindings.findChildViewById(rootView, id);
      if (customWidth == null) {
        break missingId;
      }

      id = R.id.resolution_spinner;
      Spinner resolutionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resolutionSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new WidgetViewResolutionSelectBinding((LinearLayout) rootView, aspectSwitch,
          customHeight, customLayout, customWidth, resolutionSpinner);
    }
    // getResourceName gives the full "package:id/entry" form, for example ending in
    // "id/custom_width".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
