/*
 * Binds the activity_change_email layout to typed, non-null fields for its confirm button, two
 * text inputs with their clear icons, a send control, two row layouts and a TitleBar. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * resolves the nine child ids one after another and stops at the first null. The binding is only
 * constructed after every lookup succeeds, so a half-filled instance never exists. The root
 * LinearLayout is exposed both through getRoot() and as main.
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

public final class ActivityChangeEmailBinding implements ViewBinding {
  /**
   * Same object as main; getRoot() hands it to callers such as setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final EditText etSmsCode;

  @NonNull
  public final LinearLayout layerEmail;

  @NonNull
  public final LinearLayout layerSmsCode;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleBar titleBar;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull ImageView btnEmailClear,
      @NonNull TextView btnSendSms, @NonNull ImageView btnSmsCodeClear, @NonNull EditText etEmail,
      @NonNull EditText etSmsCode, @NonNull LinearLayout layerEmail,
      @NonNull LinearLayout layerSmsCode, @NonNull LinearLayout main, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEmailClear = btnEmailClear;
    this.btnSendSms = btnSendSms;
    this.btnSmsCodeClear = btnSmsCodeClear;
    this.etEmail = etEmail;
    this.etSmsCode = etSmsCode;
    this.layerEmail = layerEmail;
    this.layerSmsCode = layerSmsCode;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for inflating without a container, for example to serve as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    // Attaching is done manually after inflation, so a null parent is only acceptable when this
    // flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The assignment casts the found view to CommonButton, so an id reused on a different widget
      // class raises ClassCastException rather than the missing-view exception.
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

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.layerEmail;
      LinearLayout layerEmail = ViewBindings.findChildViewById(rootView, id);
      if (layerEmail == null) {
        break missingId;
      }

      id = R.id.layerSmsCode;
      LinearLayout layerSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (layerSmsCode == null) {
        break missingId;
      }

      // main is the root view itself, not a child, so it is cast instead of looked up and can
      // never trigger the missing-view path.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.titleBar;
      // titleBar is checked after main is taken, so a missing TitleBar is reported only when all
      // eight earlier ids were found.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChangeEmailBinding((LinearLayout) rootView, btnConfirm, btnEmailClear,
          btnSendSms, btnSmsCodeClear, etEmail, etSmsCode, layerEmail, layerSmsCode, main, titleBar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
