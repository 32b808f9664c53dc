/*
 * Binds the dialog_datetimepicker layout, a FrameLayout root holding two TextViews, a
 * DateWheelLayout and a title TextView, to final fields. The inflate overloads build the tree and
 * hand its root to bind. bind looks up btnCancel, btnConfirm, datePicker and title in that order
 * and returns a binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zenrorel.app.R;

public final class DialogDatetimepickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as the wheelpicker library's DateWheelLayout, so the view under this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DateWheelLayout datePicker;

  @NonNull
  public final TextView title;

  private DialogDatetimepickerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull DateWheelLayout datePicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.datePicker = datePicker;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatetimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatetimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs. The optional
    // attach afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_datetimepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatetimepickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if only title is missing, the first three lookups succeed, id is R.id.title at the
    // break, and the exception reports title; the constructor is never called.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DateWheelLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogDatetimepickerBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          datePicker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/entry name for the failed id, and the
    // NullPointerException carries it as its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
