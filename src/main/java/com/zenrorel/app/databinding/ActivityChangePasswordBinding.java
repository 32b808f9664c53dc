/*
 * Binds the activity_change_password layout, which holds three parallel input rows, each with an
 * EditText, a clear ImageView and an eye ImageView inside its own LinearLayout, plus a confirm
 * CommonButton and a TitleBar. The inflate overloads inflate the layout and pass its root to bind,
 * which is also callable on a root inflated elsewhere. bind resolves fourteen child ids in a fixed
 * order and, on the first that is absent, leaves its labelled block and throws with that
 * resource's name. Only a fully resolved set of views reaches the private constructor, so every
 * public field is non-null for the binding's lifetime. The root LinearLayout is exposed both
 * through getRoot() and as main.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Same object as main; kept privately so getRoot() can return it with the exact LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ImageView btnConfirmPwdClear;

  @NonNull
  public final ImageView btnConfirmPwdEye;

  @NonNull
  public final ImageView btnNewPwdClear;

  @NonNull
  public final ImageView btnNewPwdEye;

  @NonNull
  public final ImageView btnOriginPwdClear;

  @NonNull
  public final ImageView btnOriginPwdEye;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOriginPassword;

  @NonNull
  public final LinearLayout layerConfirmPassword;

  @NonNull
  public final LinearLayout layerNewPassword;

  @NonNull
  public final LinearLayout layerOriginPassword;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Six ImageView, three EditText and five LinearLayout parameters share types, so swapping two
   * neighbours in bind's call would compile and silently cross-wire the fields; the argument order
   * must follow the parameter order here.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull ImageView btnConfirmPwdClear,
      @NonNull ImageView btnConfirmPwdEye, @NonNull ImageView btnNewPwdClear,
      @NonNull ImageView btnNewPwdEye, @NonNull ImageView btnOriginPwdClear,
      @NonNull ImageView btnOriginPwdEye, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etOriginPassword,
      @NonNull LinearLayout layerConfirmPassword, @NonNull LinearLayout layerNewPassword,
      @NonNull LinearLayout layerOriginPassword, @NonNull LinearLayout main,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnConfirmPwdClear = btnConfirmPwdClear;
    this.btnConfirmPwdEye = btnConfirmPwdEye;
    this.btnNewPwdClear = btnNewPwdClear;
    this.btnNewPwdEye = btnNewPwdEye;
    this.btnOriginPwdClear = btnOriginPwdClear;
    this.btnOriginPwdEye = btnOriginPwdEye;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOriginPassword = etOriginPassword;
    this.layerConfirmPassword = layerConfirmPassword;
    this.layerNewPassword = layerNewPassword;
    this.layerOriginPassword = layerOriginPassword;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No container and no attaching: the result is a detached root with no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent, and bind would then
    // search parent's tree and cast parent to LinearLayout.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Adding manually keeps the return value pointing at the layout root; this branch requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, for example one inflated elsewhere, but the root must be a LinearLayout and
   * contain all fourteen ids or binding fails.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The generic lookup is cast on assignment, so a matching id on a view of another class
      // throws ClassCastException instead of breaking out of the block.
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnConfirmPwdClear;
      ImageView btnConfirmPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPwdClear == null) {
        break missingId;
      }

      id = R.id.btnConfirmPwdEye;
      ImageView btnConfirmPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPwdEye == null) {
        break missingId;
      }

      id = R.id.btnNewPwdClear;
      ImageView btnNewPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPwdClear == null) {
        break missingId;
      }

      id = R.id.btnNewPwdEye;
      ImageView btnNewPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPwdEye == null) {
        break missingId;
      }

      id = R.id.btnOriginPwdClear;
      ImageView btnOriginPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginPwdClear == null) {
        break missingId;
      }

      id = R.id.btnOriginPwdEye;
      ImageView btnOriginPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginPwdEye == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOriginPassword;
      EditText etOriginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOriginPassword == null) {
        break missingId;
      }

      // The three row containers are checked only after their inner inputs, so a layout missing
      // both an input and its row reports the input.
      id = R.id.layerConfirmPassword;
      LinearLayout layerConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (layerConfirmPassword == null) {
        break missingId;
      }

      id = R.id.layerNewPassword;
      LinearLayout layerNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (layerNewPassword == null) {
        break missingId;
      }

      id = R.id.layerOriginPassword;
      LinearLayout layerOriginPassword = ViewBindings.findChildViewById(rootView, id);
      if (layerOriginPassword == null) {
        break missingId;
      }

      // The root is taken as main by a cast rather than by lookup, because the lookups only search
      // beneath the root.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      // Last lookup: a missing titleBar is reported only when the thirteen earlier ids all
      // resolved.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot() and main return the same
      // instance.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnConfirm,
          btnConfirmPwdClear, btnConfirmPwdEye, btnNewPwdClear, btnNewPwdEye, btnOriginPwdClear,
          btnOriginPwdEye, etConfirmPassword, etNewPassword, etOriginPassword,
          layerConfirmPassword, layerNewPassword, layerOriginPassword, main, titleBar);
    }
    // id holds the id of the failed lookup, because each step assigns id before searching. For
    // example, if etNewPassword is the first view not found, the exception names etNewPassword
    // regardless of any later gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
