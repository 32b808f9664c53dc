/*
 * Holds typed references to the views of the change-theme layout, so callers reach them without
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and hands it
 * to bind, or they call bind directly on a tree that is already inflated. bind resolves the six
 * required child views by id and fails as soon as one is absent. The root is kept privately and
 * returned by getRoot, while main exposes that same root object.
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
import com.suke.widget.SwitchButton;

public final class ActivityChangeThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuto;

  @NonNull
  public final LinearLayout btnDay;

  @NonNull
  public final LinearLayout btnNight;

  @NonNull
  public final SwitchButton cbAuto;

  @NonNull
  public final CheckedImageView cbDay;

  @NonNull
  public final CheckedImageView cbNight;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityChangeThemeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAuto,
      @NonNull LinearLayout btnDay, @NonNull LinearLayout btnNight, @NonNull SwitchButton cbAuto,
      @NonNull CheckedImageView cbDay, @NonNull CheckedImageView cbNight,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnDay = btnDay;
    this.btnNight = btnNight;
    this.cbAuto = cbAuto;
    this.cbDay = cbDay;
    this.cbNight = cbNight;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only so layout parameters can be derived from it. Attaching is
   * done by hand afterwards, so passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityChangeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. When a break leaves this block, id still
    // names the first view not found, and the message below reports it.
    missingId: {
      id = R.id.btnAuto;
      LinearLayout btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btnDay;
      LinearLayout btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnNight;
      LinearLayout btnNight = ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.cbAuto;
      SwitchButton cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      id = R.id.cbDay;
      CheckedImageView cbDay = ViewBindings.findChildViewById(rootView, id);
      if (cbDay == null) {
        break missingId;
      }

      id = R.id.cbNight;
      CheckedImageView cbNight = ViewBindings.findChildViewById(rootView, id);
      if (cbNight == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityChangeThemeBinding((LinearLayout) rootView, btnAuto, btnDay, btnNight,
          cbAuto, cbDay, cbNight, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
