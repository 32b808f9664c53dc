/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * SmartRefreshLayout, so callers reach them without repeated lookups. The inflate overloads build
 * the view tree from that layout and pass it to bind, which finds every required child by id and
 * stops at the first id it cannot find. Only after all lookups succeed does bind call the private
 * constructor, which stores each reference in a final field. refreshView and the private root
 * refer to the same object.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to SmartRefreshLayout to fill it, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final QMUIRoundButton alarmBadge;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnAccount;

  @NonNull
  public final FrameLayout btnAlarm;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnHelp;

  @NonNull
  public final LinearLayout btnLanguageChange;

  @NonNull
  public final LinearLayout btnNotificationSettings;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final LinearLayout btnThemeChange;

  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final LinearLayout layerVersion;

  /**
   * Not found by id like the other fields: bind casts the root view itself into it, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvLangStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotificationStatus;

  @NonNull
  public final TextView tvThemeStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, after every required view has been found; it
   * only stores the references.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull QMUIRoundButton alarmBadge, @NonNull LinearLayout btnAbout,
      @NonNull LinearLayout btnAccount, @NonNull FrameLayout btnAlarm,
      @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnHelp,
      @NonNull LinearLayout btnLanguageChange, @NonNull LinearLayout btnNotificationSettings,
      @NonNull ImageView btnScan, @NonNull LinearLayout btnThemeChange,
      @NonNull QMUIRadiusImageView ivAvatar, @NonNull LinearLayout layerVersion,
      @NonNull SmartRefreshLayout refreshView, @NonNull TextView tvCompany,
      @NonNull TextView tvLangStatus, @NonNull TextView tvName,
      @NonNull TextView tvNotificationStatus, @NonNull TextView tvThemeStatus,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.alarmBadge = alarmBadge;
    this.btnAbout = btnAbout;
    this.btnAccount = btnAccount;
    this.btnAlarm = btnAlarm;
    this.btnFeedback = btnFeedback;
    this.btnHelp = btnHelp;
    this.btnLanguageChange = btnLanguageChange;
    this.btnNotificationSettings = btnNotificationSettings;
    this.btnScan = btnScan;
    this.btnThemeChange = btnThemeChange;
    this.ivAvatar = ivAvatar;
    this.layerVersion = layerVersion;
    this.refreshView = refreshView;
    this.tvCompany = tvCompany;
    this.tvLangStatus = tvLangStatus;
    this.tvName = tvName;
    this.tvNotificationStatus = tvNotificationStatus;
    this.tvThemeStatus = tvThemeStatus;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent only supplies layout params during inflation;
    // attaching is done by addView below. Passing attachToParent as true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to a tree that was already inflated from fragment_mine, such as a fragment's root view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when a lookup returns null and the code breaks out, id
    // still holds the id of the view that was missing.
    int id;
    // Each break leaves this labelled block and skips the constructor call; reaching the return
    // means every lookup succeeded. Lookups run in a fixed order, so only the first missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.alarmBadge;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id; the result is assigned to the declared type without a check, so a view
      // of another class fails with ClassCastException.
      QMUIRoundButton alarmBadge = ViewBindings.findChildViewById(rootView, id);
      if (alarmBadge == null) {
        break missingId;
      }

      id = R.id.btnAbout;
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnAccount;
      LinearLayout btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnAlarm;
      FrameLayout btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      LinearLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLanguageChange;
      LinearLayout btnLanguageChange = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageChange == null) {
        break missingId;
      }

      id = R.id.btnNotificationSettings;
      LinearLayout btnNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationSettings == null) {
        break missingId;
      }

      id = R.id.btnScan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnThemeChange;
      LinearLayout btnThemeChange = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeChange == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      QMUIRadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layerVersion;
      LinearLayout layerVersion = ViewBindings.findChildViewById(rootView, id);
      if (layerVersion == null) {
        break missingId;
      }

      // No id is checked for this field because the root itself is the refresh layout.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvLangStatus;
      TextView tvLangStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLangStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotificationStatus;
      TextView tvNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tvThemeStatus;
      TextView tvThemeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeStatus == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentMineBinding((SmartRefreshLayout) rootView, alarmBadge, btnAbout,
          btnAccount, btnAlarm, btnFeedback, btnHelp, btnLanguageChange, btnNotificationSettings,
          btnScan, btnThemeChange, ivAvatar, layerVersion, refreshView, tvCompany, tvLangStatus,
          tvName, tvNotificationStatus, tvThemeStatus, tvVersion);
    }
    // getResourceName returns a name in the form package:id/entry, so if the tvVersion lookup
    // fails the message ends in id/tvVersion rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
