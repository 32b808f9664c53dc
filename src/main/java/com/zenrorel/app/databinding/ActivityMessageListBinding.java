/*
 * Binds the message list layout: a TitleBar, a material TabLayout and a ViewPager under a
 * LinearLayout root that is also exposed as main. inflate loads R.layout.activity_message_list and
 * delegates to bind. bind casts the root first, then requires tabLayout, titleBar and viewPager in
 * that order. It throws NullPointerException with the resource name of the first one absent.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrorel.app.R;
import com.zenrorel.app.view.TitleBar;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both come from one cast in bind.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This is androidx.viewpager's ViewPager, not the ViewPager2 used by the main screen binding, so
   * its adapter and listener APIs differ.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the flag below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any ID is assigned. That is acceptable because it can only throw
      // ClassCastException, never break out, so any later break always finds id set.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // main fills both the rootView and main parameters, so the two fields are always identical.
      return new ActivityMessageListBinding(main, main, tabLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
