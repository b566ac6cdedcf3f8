/*
 * Wraps the entry layout, a ConstraintLayout root holding a FrameLayout container, in typed
 * fields. Either inflate builds the layout and hands its root to bind, or bind is called on a tree
 * that already exists. In both cases bind must find the container before the constructor runs.
 */
package com.melvenor.alphatouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvenor.alphatouch.R;

public final class ActivityEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child.
   */
  @NonNull
  public final ConstraintLayout activityEntryTop;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityEntryTop, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activityEntryTop = activityEntryTop;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, and the root is added below only when
    // attachToParent is true; a true flag with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      ConstraintLayout activityEntryTop = (ConstraintLayout) rootView;

      return new ActivityEntryBinding((ConstraintLayout) rootView, activityEntryTop,
          fragmentContainer);
    }
    // With only one lookup in this class, the name reported is always that of fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
