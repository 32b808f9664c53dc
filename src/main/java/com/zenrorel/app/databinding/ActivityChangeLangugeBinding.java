/*
 * Gives typed access to the activity_change_languge layout: two LinearLayout rows, two
 * CheckedImageView views and the root. inflate creates the layout and hands its root to bind. bind
 * finds the four children by id in order and only then builds the binding. A missing child stops
 * binding with an exception that names its id.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.CheckedImageView;

public final class ActivityChangeLangugeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCN;

  @NonNull
  public final LinearLayout btnEN;

  @NonNull
  public final CheckedImageView cbCN;

  @NonNull
  public final CheckedImageView cbEN;

  @NonNull
  public final LinearLayout main;

  /**
   * The argument order must match bind's call, and the two LinearLayout and two CheckedImageView
   * parameters sit side by side, so a swapped pair would still compile.
   */
  private ActivityChangeLangugeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCN,
      @NonNull LinearLayout btnEN, @NonNull CheckedImageView cbCN, @NonNull CheckedImageView cbEN,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnCN = btnCN;
    this.btnEN = btnEN;
    this.cbCN = cbCN;
    this.cbEN = cbEN;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLangugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLangugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind expects, and
    // not parent.
    View root = inflater.inflate(R.layout.activity_change_languge, parent, false);
    // parent must be non-null here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLangugeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.btnCN;
      LinearLayout btnCN = ViewBindings.findChildViewById(rootView, id);
      if (btnCN == null) {
        break missingId;
      }

      id = R.id.btnEN;
      LinearLayout btnEN = ViewBindings.findChildViewById(rootView, id);
      if (btnEN == null) {
        break missingId;
      }

      id = R.id.cbCN;
      CheckedImageView cbCN = ViewBindings.findChildViewById(rootView, id);
      if (cbCN == null) {
        break missingId;
      }

      id = R.id.cbEN;
      CheckedImageView cbEN = ViewBindings.findChildViewById(rootView, id);
      if (cbEN == null) {
        break missingId;
      }

      // The root is used directly as main, because the child lookups above never match the root
      // itself.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityChangeLangugeBinding((LinearLayout) rootView, btnCN, btnEN, cbCN, cbEN,
          main);
    }
    // id keeps the value from the last assignment before the break, so with btnCN present and
    // btnEN absent the message names btnEN.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
