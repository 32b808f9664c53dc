/*
 * Binds the notification settings layout to final fields. The layout holds a btnAuto row, a
 * SwitchButton cbAuto and a layerNotificationPermission container under a LinearLayout root, and
 * the root is exposed again as main. inflate loads R.layout.activity_notification_settings and
 * delegates to bind. bind requires the three children in that order and throws
 * NullPointerException naming the first one absent. The root is only cast, never searched for.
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
import com.suke.widget.SwitchButton;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuto;

  /**
   * SwitchButton comes from the com.suke.widget library rather than the platform, so its
   * checked-state API is that library's own.
   */
  @NonNull
  public final SwitchButton cbAuto;

  @NonNull
  public final LinearLayout layerNotificationPermission;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAuto, @NonNull SwitchButton cbAuto,
      @NonNull LinearLayout layerNotificationPermission, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.cbAuto = cbAuto;
    this.layerNotificationPermission = layerNotificationPermission;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves the failing view's ID for the
    // message below.
    missingId: {
      id = R.id.btnAuto;
      LinearLayout btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.cbAuto;
      SwitchButton cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      id = R.id.layerNotificationPermission;
      LinearLayout layerNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layerNotificationPermission == null) {
        break missingId;
      }

      // Taken from the root after the three lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once all children were found.
      LinearLayout main = (LinearLayout) rootView;

      // The root is cast again for rootView, so rootView and main always refer to the same
      // LinearLayout.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, btnAuto, cbAuto,
          layerNotificationPermission, main);
    }
    // id still holds whichever of btnAuto, cbAuto or layerNotificationPermission failed first,
    // because each ID is stored before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
