/*
 * Binds the two-factor login layout, whose root is a FrameLayout, to eight typed child fields.
 * inflate produces the view tree and passes it to bind. bind checks the ids in declaration order
 * and throws on the first absent one, so an instance exists only when every field is filled.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zenrorel.app.view.CommonButton;

public final class ActivityDoubleFactorLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnChooseServer;

  @NonNull
  public final CommonButton btnLogin;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final ImageView btnSmsCodeClear;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView slogon;

  @NonNull
  public final TextView tvPhone;

  private ActivityDoubleFactorLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnChooseServer,
      @NonNull CommonButton btnLogin, @NonNull Button btnResend, @NonNull ImageView btnSmsCodeClear,
      @NonNull EditText etSmsCode, @NonNull ImageView slogon, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseServer = btnChooseServer;
    this.btnLogin = btnLogin;
    this.btnResend = btnResend;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.etSmsCode = etSmsCode;
    this.slogon = slogon;
    this.tvPhone = tvPhone;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoubleFactorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Either inflate overload ends in bind, so a layout missing one of the eight ids fails here just
   * as a direct bind call would. attachToParent true requires a non-null parent, because addView
   * is called on it.
   */
  @NonNull
  public static ActivityDoubleFactorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_double_factor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoubleFactorLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order from btnBack to tvPhone. When two views are both absent, only the
    // earlier one is reported, so fixing one missing id can reveal the next on the following run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseServer;
      LinearLayout btnChooseServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseServer == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      CommonButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnSmsCodeClear;
      ImageView btnSmsCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCodeClear == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.slogon;
      ImageView slogon = ViewBindings.findChildViewById(rootView, id);
      if (slogon == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout is unchecked until here. A tree with a different root
      // type passes all lookups and then throws ClassCastException.
      return new ActivityDoubleFactorLoginBinding((FrameLayout) rootView, btnBack, btnChooseServer,
          btnLogin, btnResend, btnSmsCodeClear, etSmsCode, slogon, tvPhone);
    }
    // The message joins the fixed prefix with the resource name. For example, a missing tvPhone
    // yields the prefix followed by that id's package:id/tvPhone name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
