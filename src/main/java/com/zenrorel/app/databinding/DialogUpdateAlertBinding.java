/*
 * Inflates dialog_update_alert and binds its five required views under a LinearLayout root: two
 * CommonButtons, a RoundProgressView and the version and message TextViews. bind looks them up in
 * field order and throws a NullPointerException naming the first missing id; otherwise it builds
 * the binding through the private constructor.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;
import com.zenrorel.app.view.RoundProgressView;

/**
 * Binding for dialog_update_alert: the new version, its release notes, the download progress and
 * the two buttons.
 */
public final class DialogUpdateAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * RoundProgressView is this app's own view class; the lookup's result is cast to it on
   * assignment, so another element type under this id fails with ClassCastException.
   */
  @NonNull
  public final RoundProgressView progress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateAlertBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull CommonButton btnConfirm, @NonNull RoundProgressView progress,
      @NonNull TextView tvMessage, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.progress = progress;
    this.tvMessage = tvMessage;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent is used only for layout params unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_alert, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAlertBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tvVersion is absent, the first four lookups succeed, id ends at
    // R.id.tvVersion, and the exception names that id.
    missingId: {
      id = R.id.btnCancel;
      CommonButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must still be a LinearLayout for the
      // cast to pass.
      return new DialogUpdateAlertBinding((LinearLayout) rootView, btnCancel, btnConfirm, progress,
          tvMessage, tvVersion);
    }
    // Only a break reaches here, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
