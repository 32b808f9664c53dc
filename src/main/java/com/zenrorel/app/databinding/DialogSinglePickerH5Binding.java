/*
 * Inflates dialog_single_picker_h5 and binds its four views under a FrameLayout root. The ids,
 * types and lookup order match DialogSinglePickerBinding, and the inflated layout resource is the
 * only difference. This is still a distinct type, so a binding of one class cannot be passed where
 * the other is expected.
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

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.zenrorel.app.R;

/**
 * Binding for dialog_single_picker_h5, the option wheel opened from the H5 pages. Same views as
 * dialog_single_picker.
 */
public final class DialogSinglePickerH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * As in the other picker, both buttons are plain TextViews.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * OptionWheelLayout comes from the wheelpicker library; an element of another type under this id
   * fails its cast with ClassCastException.
   */
  @NonNull
  public final OptionWheelLayout selectOptions;

  @NonNull
  public final TextView title;

  private DialogSinglePickerH5Binding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull OptionWheelLayout selectOptions,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.selectOptions = selectOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinglePickerH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePickerH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The only place this class differs from DialogSinglePickerBinding is the layout it inflates.
    View root = inflater.inflate(R.layout.dialog_single_picker_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePickerH5Binding bind(@NonNull View rootView) {
    int id;
    // Example: if title is absent, the first three lookups succeed, id stays at R.id.title, and
    // the break jumps to the throw.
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

      id = R.id.selectOptions;
      OptionWheelLayout selectOptions = ViewBindings.findChildViewById(rootView, id);
      if (selectOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups return views, and the root must be a FrameLayout for
      // the cast to pass.
      return new DialogSinglePickerH5Binding((FrameLayout) rootView, btnCancel, btnConfirm,
          selectOptions, title);
    }
    // Builds the readable resource name from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
