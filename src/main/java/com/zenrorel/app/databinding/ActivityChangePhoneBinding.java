/*
 * Binds the activity_change_phone layout to typed, non-null fields for a phone input and an SMS
 * code input with their clear icons, a country selector with image and code text, a send control,
 * a tips text, a confirm button and a TitleBar. A caller inflates through either inflate overload,
 * which ends in bind, or calls bind on an existing root. bind looks up thirteen child ids in a
 * fixed order and breaks out at the first missing one to throw an exception naming it. Only after
 * all lookups succeed is the immutable binding built, with the root LinearLayout serving as both
 * getRoot() and main.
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
import com.zenrorel.app.view.TitleBar;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * The same instance as main; getRoot() returns it so the whole layout can be installed or
   * attached.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ImageView btnPhoneClear;

  @NonNull
  public final LinearLayout btnSelectCountry;

  @NonNull
  public final TextView btnSendSms;

  @NonNull
  public final ImageView btnSmsCodeClear;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivCountryImg;

  @NonNull
  public final LinearLayout layerPhone;

  @NonNull
  public final LinearLayout layerSmsCode;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTips;

  /**
   * Several parameters share a type (four ImageView, four LinearLayout besides the root, four
   * TextView), so bind must pass them in exactly this order; a swap would compile unnoticed.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnConfirm,
      @NonNull ImageView btnPhoneClear, @NonNull LinearLayout btnSelectCountry,
      @NonNull TextView btnSendSms, @NonNull ImageView btnSmsCodeClear, @NonNull EditText etPhone,
      @NonNull EditText etSmsCode, @NonNull ImageView ivCountryImg,
      @NonNull LinearLayout layerPhone, @NonNull LinearLayout layerSmsCode,
      @NonNull LinearLayout main, @NonNull TitleBar titleBar, @NonNull TextView tvCountryCode,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPhoneClear = btnPhoneClear;
    this.btnSelectCountry = btnSelectCountry;
    this.btnSendSms = btnSendSms;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivCountryImg = ivCountryImg;
    this.layerPhone = layerPhone;
    this.layerSmsCode = layerSmsCode;
    this.main = main;
    this.titleBar = titleBar;
    this.tvCountryCode = tvCountryCode;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent's layout parameters for the root while
    // still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // With this flag set, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated activity_change_phone root; the root must be a LinearLayout, and each id
   * must resolve to a view of the declared class.
   */
  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPhoneClear;
      // The found view is cast on assignment, so a widget of a different class under this id
      // throws ClassCastException rather than the missing-view exception.
      ImageView btnPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneClear == null) {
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

      // main is not searched for, because the lookups only cover descendants of the root; the root
      // is cast directly, which fails if it is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvTips;
      // Final lookup: tvTips is reported missing only when all twelve earlier ids were found.
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and main are one object.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, btnConfirm, btnPhoneClear,
          btnSelectCountry, btnSendSms, btnSmsCodeClear, etPhone, etSmsCode, ivCountryImg,
          layerPhone, layerSmsCode, main, titleBar, tvCountryCode, tvTips);
    }
    // id was last set by the lookup that broke out, so the first gap in lookup order is named. For
    // example, with etPhone present and etSmsCode absent, the message names etSmsCode even if
    // tvTips is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
