/*
 * Binds the activity_personal layout: a LinearLayout root and fifteen required children, namely
 * six LinearLayouts, a CommonButton, a QMUIRadiusImageView and seven TextViews. The two inflate
 * overloads create the view tree and pass it to bind. bind resolves every child by id in a fixed
 * order and either builds the binding or stops at the first id it cannot find, throwing
 * NullPointerException with that id's resource name.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zenrorel.app.R;
import com.zenrorel.app.view.CommonButton;

/**
 * Binding for activity_personal: the avatar, the account rows and the logout button of the
 * personal info page.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAccountDestroy;

  @NonNull
  public final LinearLayout btnAvatar;

  @NonNull
  public final LinearLayout btnChangeEmail;

  @NonNull
  public final LinearLayout btnChangePassword;

  @NonNull
  public final LinearLayout btnChangePhone;

  @NonNull
  public final LinearLayout btnEditName;

  @NonNull
  public final CommonButton btnLogout;

  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvRole;

  /**
   * Reachable only from bind, which calls it after all fifteen lookups succeed, so no public field
   * can be null. Six parameters are LinearLayout and seven are TextView, so swapping two arguments
   * of the same type at the call would still compile and bind the wrong views.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAccountDestroy, @NonNull LinearLayout btnAvatar,
      @NonNull LinearLayout btnChangeEmail, @NonNull LinearLayout btnChangePassword,
      @NonNull LinearLayout btnChangePhone, @NonNull LinearLayout btnEditName,
      @NonNull CommonButton btnLogout, @NonNull QMUIRadiusImageView ivAvatar,
      @NonNull TextView tvCompany, @NonNull TextView tvEmail, @NonNull TextView tvEmailHint,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btnAccountDestroy = btnAccountDestroy;
    this.btnAvatar = btnAvatar;
    this.btnChangeEmail = btnChangeEmail;
    this.btnChangePassword = btnChangePassword;
    this.btnChangePhone = btnChangePhone;
    this.btnEditName = btnEditName;
    this.btnLogout = btnLogout;
    this.ivAvatar = ivAvatar;
    this.tvCompany = tvCompany;
    this.tvEmail = tvEmail;
    this.tvEmailHint = tvEmailHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller decides where the returned root goes,
    // for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root rather than
    // the parent; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw
    // below, with id still holding the last id assigned.
    missingId: {
      // Checks run in alphabetical id order, not screen order. With btnAvatar and tvRole both
      // missing, the break fires at btnAvatar and only btnAvatar is reported.
      id = R.id.btnAccountDestroy;
      LinearLayout btnAccountDestroy = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDestroy == null) {
        break missingId;
      }

      id = R.id.btnAvatar;
      LinearLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btnChangeEmail;
      LinearLayout btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      LinearLayout btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnChangePhone;
      LinearLayout btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      LinearLayout btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      // findChildViewById is generic, so the CommonButton type is enforced only by the cast at
      // this assignment. A view with this id but another class throws ClassCastException here and
      // never reaches the missing-id message.
      CommonButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      QMUIRadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailHint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneHint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      return new ActivityPersonalBinding((LinearLayout) rootView, btnAccountDestroy, btnAvatar,
          btnChangeEmail, btnChangePassword, btnChangePhone, btnEditName, btnLogout, ivAvatar,
          tvCompany, tvEmail, tvEmailHint, tvName, tvPhone, tvPhoneHint, tvRole);
    }
    // getResourceName turns the int id into its full name, so a missing tvRole yields a message
    // ending in an id of the form package:id/tvRole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
