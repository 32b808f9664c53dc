/*
 * Binds the dialog_country_china_picker layout, a FrameLayout root holding an ImageView, a
 * CommonButton, a RecyclerWheelPicker and a TextView, to final fields. Either inflate overload
 * leads into bind, which checks btnCancel, btnConfirm, selectOptions and title in that order. It
 * throws a NullPointerException naming the first id not found; otherwise the private constructor
 * stores all four together with the root.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;
import com.zenrorel.app.view.wheel.RecyclerWheelPicker;

public final class DialogCountryChinaPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnCancel is typed as an ImageView, so the view under this id must be an ImageView or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final RecyclerWheelPicker selectOptions;

  @NonNull
  public final TextView title;

  private DialogCountryChinaPickerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull RecyclerWheelPicker selectOptions, @NonNull TextView title) {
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
  public static DialogCountryChinaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryChinaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view as the layout's root for bind. Attaching is
    // done afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_country_china_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryChinaPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with btnCancel and btnConfirm present but selectOptions missing, id is
    // R.id.selectOptions at the break, title is never looked up, and the exception names
    // selectOptions.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.selectOptions;
      RecyclerWheelPicker selectOptions = ViewBindings.findChildViewById(rootView, id);
      if (selectOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The unchecked cast requires the root to be a
      // FrameLayout, matching the type getRoot declares.
      return new DialogCountryChinaPickerBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          selectOptions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
