/*
 * Binds the views of the activity_forget_password layout to typed fields, so callers reach them
 * without making their own findViewById calls. Callers get an instance through inflate, which
 * builds the view tree and hands it to bind, or through bind directly on an existing tree. bind
 * looks up twenty-five child ids in a fixed order. Either every view is found and passed to the
 * private constructor, or the first missing id ends the call with an exception. The class holds no
 * other state; every field is final and set once.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and returned through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails with ClassCastException before a binding is
   * built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final references to the child views follow. Each is set once by the constructor, and
   * none is null, because bind throws rather than build a binding with any view absent.
   */
  @NonNull
  public final LinearLayout btnChangeType;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ImageView btnEmailClear;

  @NonNull
  public final ImageView btnPhoneClear;

  @NonNull
  public final ImageView btnPwdClear;

  @NonNull
  public final ImageView btnPwdConfirmClear;

  @NonNull
  public final ImageView btnPwdConfirmEye;

  @NonNull
  public final ImageView btnPwdEye;

  @NonNull
  public final LinearLayout btnSelectCountry;

  @NonNull
  public final TextView btnSendSms;

  @NonNull
  public final ImageView btnSmsCodeClear;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivCountryImg;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layerConfirmPassword;

  @NonNull
  public final LinearLayout layerEmail;

  @NonNull
  public final LinearLayout layerPassword;

  @NonNull
  public final LinearLayout layerPhone;

  @NonNull
  public final LinearLayout layerSmsCode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances come only from bind, which passes the views in field order. Swapping two
   * arguments of the same type would still compile but bind the wrong views.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangeType, @NonNull CommonButton btnConfirm,
      @NonNull ImageView btnEmailClear, @NonNull ImageView btnPhoneClear,
      @NonNull ImageView btnPwdClear, @NonNull ImageView btnPwdConfirmClear,
      @NonNull ImageView btnPwdConfirmEye, @NonNull ImageView btnPwdEye,
      @NonNull LinearLayout btnSelectCountry, @NonNull TextView btnSendSms,
      @NonNull ImageView btnSmsCodeClear, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etPhone,
      @NonNull EditText etSmsCode, @NonNull ImageView ivCountryImg, @NonNull TextView label,
      @NonNull LinearLayout layerConfirmPassword, @NonNull LinearLayout layerEmail,
      @NonNull LinearLayout layerPassword, @NonNull LinearLayout layerPhone,
      @NonNull LinearLayout layerSmsCode, @NonNull TextView tvCountryCode,
      @NonNull TextView tvNext) {
    // These are plain copies with no checks, because bind has already null-checked every argument
    // before calling here.
    this.rootView = rootView;
    this.btnChangeType = btnChangeType;
    this.btnConfirm = btnConfirm;
    this.btnEmailClear = btnEmailClear;
    this.btnPhoneClear = btnPhoneClear;
    this.btnPwdClear = btnPwdClear;
    this.btnPwdConfirmClear = btnPwdConfirmClear;
    this.btnPwdConfirmEye = btnPwdConfirmEye;
    this.btnPwdEye = btnPwdEye;
    this.btnSelectCountry = btnSelectCountry;
    this.btnSendSms = btnSendSms;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivCountryImg = ivCountryImg;
    this.label = label;
    this.layerConfirmPassword = layerConfirmPassword;
    this.layerEmail = layerEmail;
    this.layerPassword = layerPassword;
    this.layerPhone = layerPhone;
    this.layerSmsCode = layerSmsCode;
    this.tvCountryCode = tvCountryCode;
    this.tvNext = tvNext;
  }

  /**
   * Returns the same view that inflate produced or that the caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. parent only supplies
    // layout params here, and bind always receives the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids one by one in declaration order and stops at the first absent view. For
   * example, if both btnConfirm and tvNext are missing, only btnConfirm is reported, because the
   * later lookups never run.
   */
  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnChangeType;
      // findChildViewById searches only the descendants of rootView, not rootView itself. It
      // returns null when the id is not found or when rootView is not a ViewGroup.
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

      id = R.id.btnPhoneClear;
      ImageView btnPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneClear == null) {
        break missingId;
      }

      id = R.id.btnPwdClear;
      ImageView btnPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdClear == null) {
        break missingId;
      }

      id = R.id.btnPwdConfirmClear;
      ImageView btnPwdConfirmClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdConfirmClear == null) {
        break missingId;
      }

      id = R.id.btnPwdConfirmEye;
      ImageView btnPwdConfirmEye = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdConfirmEye == null) {
        break missingId;
      }

      id = R.id.btnPwdEye;
      ImageView btnPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdEye == null) {
        break missingId;
      }

      id = R.id.btnSelectCountry;
      LinearLayout btnSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountry == null) {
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

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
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

      id = R.id.ivCountryImg;
      ImageView ivCountryImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryImg == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layerConfirmPassword;
      LinearLayout layerConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (layerConfirmPassword == null) {
        break missingId;
      }

      id = R.id.layerEmail;
      LinearLayout layerEmail = ViewBindings.findChildViewById(rootView, id);
      if (layerEmail == null) {
        break missingId;
      }

      id = R.id.layerPassword;
      LinearLayout layerPassword = ViewBindings.findChildViewById(rootView, id);
      if (layerPassword == null) {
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

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnChangeType, btnConfirm,
          btnEmailClear, btnPhoneClear, btnPwdClear, btnPwdConfirmClear, btnPwdConfirmEye,
          btnPwdEye, btnSelectCountry, btnSendSms, btnSmsCodeClear, etEmail, etPassword,
          etPasswordConfirm, etPhone, etSmsCode, ivCountryImg, label, layerConfirmPassword,
          layerEmail, layerPassword, layerPhone, layerSmsCode, tvCountryCode, tvNext);
    }
    // id still holds the last value assigned before the break, which is the one that was not
    // found. getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
