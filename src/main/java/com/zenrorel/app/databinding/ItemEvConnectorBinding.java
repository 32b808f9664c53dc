/*
 * Holds typed references to one connector entry from the item_ev_connector layout, whose root is a
 * FlexboxLayout holding an image, a name label, a status container and two status texts. inflate
 * creates the tree from the layout and passes it to bind, which casts the root, then finds the
 * five children by id in a fixed order. If any lookup returns null, bind throws an exception
 * naming that id; otherwise the private constructor stores the references in final fields.
 * gunConnector and getRoot return the same FlexboxLayout.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenrorel.app.R;

public final class ItemEvConnectorBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Not a separate child view: bind assigns the cast root here, so changes to it affect the whole
   * item.
   */
  @NonNull
  public final FlexboxLayout gunConnector;

  @NonNull
  public final ImageView ivConnector;

  @NonNull
  public final TextView tvConnectorName;

  /**
   * Typed as a LinearLayout, so it is a container of views, not a text view.
   */
  @NonNull
  public final LinearLayout tvConnectorStatus;

  @NonNull
  public final TextView tvMainStatus;

  @NonNull
  public final TextView tvSubStatus;

  private ItemEvConnectorBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout gunConnector, @NonNull ImageView ivConnector,
      @NonNull TextView tvConnectorName, @NonNull LinearLayout tvConnectorStatus,
      @NonNull TextView tvMainStatus, @NonNull TextView tvSubStatus) {
    this.rootView = rootView;
    this.gunConnector = gunConnector;
    this.ivConnector = ivConnector;
    this.tvConnectorName = tvConnectorName;
    this.tvConnectorStatus = tvConnectorStatus;
    this.tvMainStatus = tvMainStatus;
    this.tvSubStatus = tvSubStatus;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_ev_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvConnectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id lookup, so a root that is not a FlexboxLayout fails with
      // ClassCastException and never reaches the missing-view message.
      FlexboxLayout gunConnector = (FlexboxLayout) rootView;

      // id is set before each lookup so that, after a break, it names the child that was not
      // found.
      id = R.id.ivConnector;
      ImageView ivConnector = ViewBindings.findChildViewById(rootView, id);
      if (ivConnector == null) {
        break missingId;
      }

      id = R.id.tvConnectorName;
      TextView tvConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectorName == null) {
        break missingId;
      }

      id = R.id.tvConnectorStatus;
      LinearLayout tvConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectorStatus == null) {
        break missingId;
      }

      id = R.id.tvMainStatus;
      TextView tvMainStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainStatus == null) {
        break missingId;
      }

      id = R.id.tvSubStatus;
      TextView tvSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is passed twice, as rootView
      // and as gunConnector.
      return new ItemEvConnectorBinding((FlexboxLayout) rootView, gunConnector, ivConnector,
          tvConnectorName, tvConnectorStatus, tvMainStatus, tvSubStatus);
    }
    // Turns the id into a package:id/entry name, so a missing status text shows up as a name
    // ending in id/tvSubStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
