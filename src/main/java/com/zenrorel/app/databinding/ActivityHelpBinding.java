/*
 * Binds the activity_help layout to typed fields: two child LinearLayouts found by id, plus the
 * root itself. inflate builds the tree and passes it to bind. bind either throws on the first
 * missing child id or returns a binding whose main and root refer to the same view.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnQuestion;

  @NonNull
  public final LinearLayout btnUserManual;

  @NonNull
  public final LinearLayout main;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnQuestion,
      @NonNull LinearLayout btnUserManual, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnQuestion = btnQuestion;
    this.btnUserManual = btnUserManual;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind always gets the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnQuestion;
      LinearLayout btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btnUserManual;
      LinearLayout btnUserManual = ViewBindings.findChildViewById(rootView, id);
      if (btnUserManual == null) {
        break missingId;
      }

      // main is the root view itself, so it is cast rather than looked up; findChildViewById
      // searches only descendants and would not find it.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityHelpBinding((LinearLayout) rootView, btnQuestion, btnUserManual, main);
    }
    // id holds whichever of the two lookups failed. For example, a missing btnUserManual is
    // reported after btnQuestion was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
