/*
 * Binds the message detail layout: a QMUIRadiusImageView, three text views and the root
 * LinearLayout. The root is exposed twice, through getRoot() and as the field main. inflate loads
 * R.layout.activity_message_detail and hands the root to bind. bind checks ivRead, tvDate, tvDesc
 * and tvType in that order and throws NullPointerException naming the first one absent. Otherwise
 * the private constructor stores them.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivRead;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvType;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivRead, @NonNull LinearLayout main, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivRead = ivRead;
    this.main = main;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; the flag below decides, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so the message below names the view that broke out.
    missingId: {
      id = R.id.ivRead;
      QMUIRadiusImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      // main is the root itself, so it is taken by cast rather than searched for, and this step
      // cannot break out of the block. A root that is not a LinearLayout throws ClassCastException
      // here, before tvDate is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // main is passed as both rootView and main, so getRoot() and main always return the same
      // view.
      return new ActivityMessageDetailBinding(main, ivRead, main, tvDate, tvDesc, tvType);
    }
    // Example: with tvDesc absent, id still equals R.id.tvDesc, and the message ends with its
    // package:id/tvDesc resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
