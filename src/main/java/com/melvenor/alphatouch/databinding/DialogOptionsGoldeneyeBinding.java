/*
 * Gives typed access to the dialog_options_goldeneye layout: a ScrollView root holding a
 * delete-data widget and a language spinner, each wrapped in a nested binding. inflate builds the
 * tree and hands it to bind. bind resolves delete_data_button before language_spinner and creates
 * the instance only when both exist; otherwise it throws, naming the first id it could not find.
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
import com.melvenor.androidcore.databinding.WidgetViewSpinnerBinding;

public final class DialogOptionsGoldeneyeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetViewDeleteDataBinding deleteDataButton;

  /**
   * Built by WidgetViewSpinnerBinding.bind from the view found under language_spinner.
   */
  @NonNull
  public final WidgetViewSpinnerBinding languageSpinner;

  private DialogOptionsGoldeneyeBinding(@NonNull ScrollView rootView,
      @NonNull WidgetViewDeleteDataBinding deleteDataButton,
      @NonNull WidgetViewSpinnerBinding languageSpinner) {
    this.rootView = rootView;
    this.deleteDataButton = deleteDataButton;
    this.languageSpinner = languageSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsGoldeneyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsGoldeneyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs only the layout params at this point; the root is attached below when
    // asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_options_goldeneye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsGoldeneyeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.delete_data_button;
      View deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }
      WidgetViewDeleteDataBinding binding_deleteDataButton = WidgetViewDeleteDataBinding.bind(deleteDataButton);

      // This lookup is reached only after delete_data_button was found, so a failure here always
      // names language_spinner.
      id = R.id.language_spinner;
      View languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }
      WidgetViewSpinnerBinding binding_languageSpinner = WidgetViewSpinnerBinding.bind(languageSpinner);

      // The cast throws ClassCastException for any root that is not a ScrollView.
      return new DialogOptionsGoldeneyeBinding((ScrollView) rootView, binding_deleteDataButton,
          binding_languageSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
