/*
 * Gives typed, non-null handles to the views of the activity_about layout, so callers never look
 * them up by hand. Both inflate overloads inflate the layout and end in bind, and a caller holding
 * an already inflated root can call bind directly. bind looks up the eight required children by id
 * in a fixed order and stops at the first one it cannot find. Only when all are present does it
 * build the immutable binding, whose root LinearLayout serves as both getRoot() and the main
 * field.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The same object as main, kept under its own name because getRoot() returns it to satisfy
   * ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton badgeAgreement;

  @NonNull
  public final CommonButton badgePrivacy;

  @NonNull
  public final CommonButton badgeUpdate;

  @NonNull
  public final LinearLayout btnICP;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnServicePolicy;

  @NonNull
  public final LinearLayout btnVersionCheck;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull CommonButton badgeAgreement,
      @NonNull CommonButton badgePrivacy, @NonNull CommonButton badgeUpdate,
      @NonNull LinearLayout btnICP, @NonNull LinearLayout btnPrivacy,
      @NonNull LinearLayout btnServicePolicy, @NonNull LinearLayout btnVersionCheck,
      @NonNull LinearLayout main, @NonNull TextView tvVersion) {
    // The constructor only stores what bind already checked, which is why every field can be
    // declared @NonNull.
    this.rootView = rootView;
    this.badgeAgreement = badgeAgreement;
    this.badgePrivacy = badgePrivacy;
    this.badgeUpdate = badgeUpdate;
    this.btnICP = btnICP;
    this.btnPrivacy = btnPrivacy;
    this.btnServicePolicy = btnServicePolicy;
    this.btnVersionCheck = btnVersionCheck;
    this.main = main;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters but returns the
    // layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.badgeAgreement;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of taking the missing-view path.
      CommonButton badgeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (badgeAgreement == null) {
        break missingId;
      }

      id = R.id.badgePrivacy;
      CommonButton badgePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (badgePrivacy == null) {
        break missingId;
      }

      id = R.id.badgeUpdate;
      CommonButton badgeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (badgeUpdate == null) {
        break missingId;
      }

      id = R.id.btnICP;
      LinearLayout btnICP = ViewBindings.findChildViewById(rootView, id);
      if (btnICP == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnServicePolicy;
      LinearLayout btnServicePolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnServicePolicy == null) {
        break missingId;
      }

      id = R.id.btnVersionCheck;
      LinearLayout btnVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionCheck == null) {
        break missingId;
      }

      // The root is not searched for: the lookups above only cover views beneath it, so the root
      // is cast directly, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, badgeAgreement, badgePrivacy,
          badgeUpdate, btnICP, btnPrivacy, btnServicePolicy, btnVersionCheck, main, tvVersion);
    }
    // id still holds the last value assigned before the break, so the first missing view in lookup
    // order is reported. For example, a layout with badgeAgreement but no badgePrivacy names
    // badgePrivacy even if tvVersion is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
