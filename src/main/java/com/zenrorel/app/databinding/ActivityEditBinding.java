/*
 * Wraps the edit layout's root LinearLayout and five required children in one holder whose fields
 * never change: a title bar, an editable text field with its container and clear control, and a
 * confirm button. inflate creates the tree and defers to bind, which finds each child by id and
 * throws, naming the first id it cannot find.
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

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;
import com.zenrorel.app.view.TitleBar;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ImageView btnTextClear;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout layerText;

  @NonNull
  public final TitleBar titlebar;

  /**
   * All fields are final and assigned once here. A binding therefore keeps pointing at the same
   * view objects for its lifetime, even if the tree is later changed.
   */
  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnConfirm,
      @NonNull ImageView btnTextClear, @NonNull EditText etText, @NonNull LinearLayout layerText,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTextClear = btnTextClear;
    this.etText = etText;
    this.layerText = layerText;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // are not applied, and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed check jump to the same error path below without nesting.
    // Each break leaves id set to the lookup that just failed.
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTextClear;
      ImageView btnTextClear = ViewBindings.findChildViewById(rootView, id);
      if (btnTextClear == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.layerText;
      LinearLayout layerText = ViewBindings.findChildViewById(rootView, id);
      if (layerText == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Runs only after all five views were found. The root is cast, not searched, so it must
      // itself be a LinearLayout.
      return new ActivityEditBinding((LinearLayout) rootView, btnConfirm, btnTextClear, etText,
          layerText, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
