/*
 * Binds the login screen's views to typed final fields, so callers reach each one directly instead
 * of searching the tree. Either inflate overload loads R.layout.activity_login and passes the root
 * to bind. bind looks up each child by ID and stops at the first required view it cannot find,
 * throwing with that view's resource name. When all required views are found, it hands every view
 * to the private constructor. The object keeps only these references and never refreshes them, so
 * it stays tied to the single view tree it was built from.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CheckedImageView;
import com.zenrorel.app.view.CommonButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Fields marked NonNull are guaranteed present by bind. The six marked Nullable are looked up but
 * never checked, so each holds null whenever the inflated tree has no view with its ID.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as FrameLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAccountClear;

  @NonNull
  public final LinearLayout btnChooseRegion;

  /**
   * Optional: bind stores whatever the lookup returned, so test for null before use.
   */
  @Nullable
  public final LinearLayout btnChooseServer;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final CommonButton btnLogin;

  @NonNull
  public final TextView btnLoginType;

  @NonNull
  public final ImageView btnPhoneClear;

  @NonNull
  public final ImageView btnPwdClear;

  @NonNull
  public final ImageView btnPwdEye;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View btnSelectCountry;

  @NonNull
  public final TextView btnSendSms;

  @NonNull
  public final ImageView btnSmsCodeClear;

  @NonNull
  public final ImageView btnValidCodeClear;

  @NonNull
  public final CheckedImageView cbAgreement;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etValidCode;

  @NonNull
  public final QMUIRadiusImageView ivCountry;

  /**
   * Optional like btnChooseServer; null when the tree lacks this ID.
   */
  @Nullable
  public final ImageView ivCountryImg;

  /**
   * Optional; null when the tree lacks this ID.
   */
  @Nullable
  public final QMUIRadiusImageView ivServer;

  @NonNull
  public final ImageView ivValidCode;

  @NonNull
  public final LinearLayout layerAccount;

  @NonNull
  public final LinearLayout layerAccountLogin;

  @NonNull
  public final LinearLayout layerPassword;

  @NonNull
  public final LinearLayout layerPhone;

  @NonNull
  public final LinearLayout layerPhoneLogin;

  @NonNull
  public final LinearLayout layerSmsCode;

  @NonNull
  public final LinearLayout layerValidCode;

  /**
   * Optional, unlike link1 and link2, which bind requires.
   */
  @Nullable
  public final TextView link0;

  @NonNull
  public final TextView link1;

  @NonNull
  public final TextView link2;

  @NonNull
  public final ImageView slogon;

  /**
   * Optional; null when the tree lacks this ID.
   */
  @Nullable
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChooseRegion;

  /**
   * Optional; null when the tree lacks this ID.
   */
  @Nullable
  public final TextView tvChooseServer;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Private, so instances only come from bind, which has already confirmed that each NonNull
   * argument exists. The constructor itself stores references and checks nothing.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAccountClear,
      @NonNull LinearLayout btnChooseRegion, @Nullable LinearLayout btnChooseServer,
      @NonNull TextView btnForget, @NonNull CommonButton btnLogin, @NonNull TextView btnLoginType,
      @NonNull ImageView btnPhoneClear, @NonNull ImageView btnPwdClear,
      @NonNull ImageView btnPwdEye, @NonNull View btnSelectCountry, @NonNull TextView btnSendSms,
      @NonNull ImageView btnSmsCodeClear, @NonNull ImageView btnValidCodeClear,
      @NonNull CheckedImageView cbAgreement, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etSmsCode,
      @NonNull EditText etValidCode, @NonNull QMUIRadiusImageView ivCountry,
      @Nullable ImageView ivCountryImg, @Nullable QMUIRadiusImageView ivServer,
      @NonNull ImageView ivValidCode, @NonNull LinearLayout layerAccount,
      @NonNull LinearLayout layerAccountLogin, @NonNull LinearLayout layerPassword,
      @NonNull LinearLayout layerPhone, @NonNull LinearLayout layerPhoneLogin,
      @NonNull LinearLayout layerSmsCode, @NonNull LinearLayout layerValidCode,
      @Nullable TextView link0, @NonNull TextView link1, @NonNull TextView link2,
      @NonNull ImageView slogon, @Nullable TextView tvAgreement, @NonNull TextView tvChooseRegion,
      @Nullable TextView tvChooseServer, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnAccountClear = btnAccountClear;
    this.btnChooseRegion = btnChooseRegion;
    this.btnChooseServer = btnChooseServer;
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnLoginType = btnLoginType;
    this.btnPhoneClear = btnPhoneClear;
    this.btnPwdClear = btnPwdClear;
    this.btnPwdEye = btnPwdEye;
    this.btnSelectCountry = btnSelectCountry;
    this.btnSendSms = btnSendSms;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.btnValidCodeClear = btnValidCodeClear;
    this.cbAgreement = cbAgreement;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.etValidCode = etValidCode;
    this.ivCountry = ivCountry;
    this.ivCountryImg = ivCountryImg;
    this.ivServer = ivServer;
    this.ivValidCode = ivValidCode;
    this.layerAccount = layerAccount;
    this.layerAccountLogin = layerAccountLogin;
    this.layerPassword = layerPassword;
    this.layerPhone = layerPhone;
    this.layerPhoneLogin = layerPhoneLogin;
    this.layerSmsCode = layerSmsCode;
    this.layerValidCode = layerValidCode;
    this.link0 = link0;
    this.link1 = link1;
    this.link2 = link2;
    this.slogon = slogon;
    this.tvAgreement = tvAgreement;
    this.tvChooseRegion = tvChooseRegion;
    this.tvChooseServer = tvChooseServer;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching happens
    // separately below, so bind always receives the layout's own root and never the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, its ID is written to id. Breaking out of this labeled block therefore
    // leaves id naming the view that failed. The block never ends normally, because its last
    // statement returns.
    missingId: {
      id = R.id.btnAccountClear;
      ImageView btnAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountClear == null) {
        break missingId;
      }

      id = R.id.btnChooseRegion;
      LinearLayout btnChooseRegion = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseRegion == null) {
        break missingId;
      }

      // Optional view: no null check, so a missing btnChooseServer does not stop binding.
      id = R.id.btnChooseServer;
      LinearLayout btnChooseServer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnForget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      CommonButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginType;
      TextView btnLoginType = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginType == null) {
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

      id = R.id.btnPwdEye;
      ImageView btnPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdEye == null) {
        break missingId;
      }

      // Required even though it is typed as plain View; any view class with this ID satisfies the
      // lookup.
      id = R.id.btnSelectCountry;
      View btnSelectCountry = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btnValidCodeClear;
      ImageView btnValidCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (btnValidCodeClear == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckedImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.etValidCode;
      EditText etValidCode = ViewBindings.findChildViewById(rootView, id);
      if (etValidCode == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      QMUIRadiusImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      // ivCountryImg and ivServer below are both optional, while ivValidCode after them is
      // required.
      id = R.id.ivCountryImg;
      ImageView ivCountryImg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivServer;
      QMUIRadiusImageView ivServer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivValidCode;
      ImageView ivValidCode = ViewBindings.findChildViewById(rootView, id);
      if (ivValidCode == null) {
        break missingId;
      }

      id = R.id.layerAccount;
      LinearLayout layerAccount = ViewBindings.findChildViewById(rootView, id);
      if (layerAccount == null) {
        break missingId;
      }

      id = R.id.layerAccountLogin;
      LinearLayout layerAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (layerAccountLogin == null) {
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

      id = R.id.layerPhoneLogin;
      LinearLayout layerPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (layerPhoneLogin == null) {
        break missingId;
      }

      id = R.id.layerSmsCode;
      LinearLayout layerSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (layerSmsCode == null) {
        break missingId;
      }

      id = R.id.layerValidCode;
      LinearLayout layerValidCode = ViewBindings.findChildViewById(rootView, id);
      if (layerValidCode == null) {
        break missingId;
      }

      // link0 is optional, but link1 and link2 right after it must both exist.
      id = R.id.link0;
      TextView link0 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.link1;
      TextView link1 = ViewBindings.findChildViewById(rootView, id);
      if (link1 == null) {
        break missingId;
      }

      id = R.id.link2;
      TextView link2 = ViewBindings.findChildViewById(rootView, id);
      if (link2 == null) {
        break missingId;
      }

      id = R.id.slogon;
      ImageView slogon = ViewBindings.findChildViewById(rootView, id);
      if (slogon == null) {
        break missingId;
      }

      // tvAgreement is optional, so cbAgreement can be bound while its text view is absent.
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvChooseRegion;
      TextView tvChooseRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRegion == null) {
        break missingId;
      }

      // tvChooseServer is optional, just like btnChooseServer and ivServer.
      id = R.id.tvChooseServer;
      TextView tvChooseServer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Reached only when every required lookup found its view. The optional six are passed
      // through as found, possibly null.
      return new ActivityLoginBinding((FrameLayout) rootView, btnAccountClear, btnChooseRegion,
          btnChooseServer, btnForget, btnLogin, btnLoginType, btnPhoneClear, btnPwdClear, btnPwdEye,
          btnSelectCountry, btnSendSms, btnSmsCodeClear, btnValidCodeClear, cbAgreement, etAccount,
          etPassword, etPhone, etSmsCode, etValidCode, ivCountry, ivCountryImg, ivServer,
          ivValidCode, layerAccount, layerAccountLogin, layerPassword, layerPhone, layerPhoneLogin,
          layerSmsCode, layerValidCode, link0, link1, link2, slogon, tvAgreement, tvChooseRegion,
          tvChooseServer, tvCountryCode);
    }
    // Example: if etPhone is absent, the lookups before it succeed and the break leaves id equal
    // to R.id.etPhone. getResourceName then yields a name of the form package:id/etPhone for the
    // message. Only the first absent view in lookup order is reported, and later ones are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
