/*
 * Gives the delete-account confirmation layout typed handles to its thirteen required child views,
 * with the LinearLayout root reachable through getRoot. Both inflate overloads end in bind, so
 * every entry point applies the same checks. bind walks the ids in a fixed order and either
 * returns a fully populated instance or throws, never an instance with a null field. The root is
 * not looked up by id; it is taken as given and cast.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

public final class ActivityDeleteAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangeType;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ImageView btnEmailClear;

  @NonNull
  public final TextView btnSendSms;

  @NonNull
  public final ImageView btnSmsCodeClear;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layerEmail;

  @NonNull
  public final LinearLayout layerPhone;

  @NonNull
  public final LinearLayout layerSmsCode;

  @NonNull
  public final TextView tvNext;

  /**
   * Private so that every instance comes from bind, which has already confirmed that each argument
   * is non-null.
   */
  private ActivityDeleteAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangeType, @NonNull CommonButton btnConfirm,
      @NonNull ImageView btnEmailClear, @NonNull TextView btnSendSms,
      @NonNull ImageView btnSmsCodeClear, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etSmsCode, @NonNull TextView label, @NonNull LinearLayout layerEmail,
      @NonNull LinearLayout layerPhone, @NonNull LinearLayout layerSmsCode,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnChangeType = btnChangeType;
    this.btnConfirm = btnConfirm;
    this.btnEmailClear = btnEmailClear;
    this.btnSendSms = btnSendSms;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.label = label;
    this.layerEmail = layerEmail;
    this.layerPhone = layerPhone;
    this.layerSmsCode = layerSmsCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The root's layout_ attributes are therefore not turned
    // into layout parameters, and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps bind working on a tree whose root is the
    // inflated layout. Letting the inflater attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_delete_account_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that the code after it can read which lookup
    // failed. For example, if etPhone is absent, btnChangeType through etEmail are found, id holds
    // R.id.etPhone, and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.btnChangeType;
      LinearLayout btnChangeType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeType == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEmailClear;
      ImageView btnEmailClear = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailClear == null) {
        break missingId;
      }

      id = R.id.btnSendSms;
      TextView btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btnSmsCodeClear;
      ImageView btnSmsCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCodeClear == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layerEmail;
      LinearLayout layerEmail = ViewBindings.findChildViewById(rootView, id);
      if (layerEmail == null) {
        break missingId;
      }

      id = R.id.layerPhone;
      LinearLayout layerPhone = ViewBindings.findChildViewById(rootView, id);
      if (layerPhone == null) {
        break missingId;
      }

      id = R.id.layerSmsCode;
      LinearLayout layerSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (layerSmsCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityDeleteAccountConfirmBinding((LinearLayout) rootView, btnChangeType,
          btnConfirm, btnEmailClear, btnSendSms, btnSmsCodeClear, etEmail, etPhone, etSmsCode,
          label, layerEmail, layerPhone, layerSmsCode, tvNext);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    // NullPointerException is the exception used to signal the absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
