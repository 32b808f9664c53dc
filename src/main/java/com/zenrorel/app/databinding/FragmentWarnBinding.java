/*
 * Holds typed references to the fragment_warn layout: a LinearLayout root containing a button, a
 * TabLayout and a ViewPager. inflate builds the tree and passes it to bind, which checks the three
 * child ids in order and throws on the first missing one. bgview is not looked up, because it is
 * the root itself.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrorel.app.R;

public final class FragmentWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by finding a child.
   */
  @NonNull
  public final LinearLayout bgview;

  @NonNull
  public final Button showBox;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentWarnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgview,
      @NonNull Button showBox, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgview = bgview;
    this.showBox = showBox;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root of another class fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout bgview = (LinearLayout) rootView;

      // From here on, id tracks the current lookup, so the message after the block names the view
      // that was not found.
      id = R.id.showBox;
      Button showBox = ViewBindings.findChildViewById(rootView, id);
      if (showBox == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentWarnBinding((LinearLayout) rootView, bgview, showBox, tabLayout,
          viewPager);
    }
    // Reached only through a break; the name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
