/*
 * Binds the ev layout, whose root is a FitsSystemLinearLayout, to its content container and title
 * bar. inflate builds the tree and passes it to bind, which looks up both ids and throws if either
 * is absent.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.TitleBar;

import top.garvovio.view.FitsSystemLinearLayout;

public final class ActivityEvBinding implements ViewBinding {
  @NonNull
  private final FitsSystemLinearLayout rootView;

  /**
   * Found by id beneath the root, so it must be a descendant of the root, not the root itself.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEvBinding(@NonNull FitsSystemLinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FitsSystemLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters during inflation. The root is attached
    // separately so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to FitsSystemLinearLayout, so binding a tree with a different root type
      // throws ClassCastException after both lookups pass.
      return new ActivityEvBinding((FitsSystemLinearLayout) rootView, contentContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
