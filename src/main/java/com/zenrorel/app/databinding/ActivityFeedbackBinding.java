/*
 * Binds the feedback layout's LinearLayout root to its contact and content inputs, their clear
 * controls, a submit button, a FlexboxLayout list, and a nested binding for the add control. bind
 * finds the add control's view by id and then hands it to ItemFeedbackImagesBinding.bind, so
 * btnAdd holds another binding object rather than a view. inflate builds the tree and calls bind,
 * which throws naming the first absent id. main is the root again.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reach the add control's own views through this binding; the view found at R.id.btnAdd is not
   * stored separately.
   */
  @NonNull
  public final ItemFeedbackImagesBinding btnAdd;

  @NonNull
  public final ImageView btnCleanName;

  @NonNull
  public final ImageView btnCleanPhone;

  @NonNull
  public final CommonButton btnSubmit;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FlexboxLayout list;

  @NonNull
  public final LinearLayout main;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFeedbackImagesBinding btnAdd, @NonNull ImageView btnCleanName,
      @NonNull ImageView btnCleanPhone, @NonNull CommonButton btnSubmit,
      @NonNull EditText etContactName, @NonNull EditText etContactPhone,
      @NonNull EditText etContent, @NonNull FlexboxLayout list, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCleanName = btnCleanName;
    this.btnCleanPhone = btnCleanPhone;
    this.btnSubmit = btnSubmit;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.etContent = etContent;
    this.list = list;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate overloads end in bind, so a missing id fails the same way whether the caller
    // inflates a new tree or binds an existing one.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAdd;
      // Typed as View because only the nested binding needs the concrete type. The null check
      // still runs first, so a missing btnAdd is reported with this method's message.
      View btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so any exception it throws surfaces before
      // btnCleanName and the later ids are checked.
      ItemFeedbackImagesBinding binding_btnAdd = ItemFeedbackImagesBinding.bind(btnAdd);

      id = R.id.btnCleanName;
      ImageView btnCleanName = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanName == null) {
        break missingId;
      }

      id = R.id.btnCleanPhone;
      ImageView btnCleanPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanPhone == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      CommonButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etContactName;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.etContactPhone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.list;
      FlexboxLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // main and rootView end up as the same LinearLayout instance. The cast throws
      // ClassCastException if the root is some other type.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_btnAdd, btnCleanName,
          btnCleanPhone, btnSubmit, etContactName, etContactPhone, etContent, list, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
