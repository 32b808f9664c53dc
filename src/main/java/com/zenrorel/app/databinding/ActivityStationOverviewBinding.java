/*
 * Wraps one inflated station-overview view tree and exposes typed references to its root and 44 of
 * its views, so callers avoid repeated id lookups. There are two ways in: inflate builds the tree
 * from R.layout.activity_station_overview and then hands it to bind, or bind is called directly on
 * a root that is already inflated. bind resolves every required id in a fixed order and constructs
 * the object only once all of them are found; the first absent id aborts with an exception that
 * names it. After construction the fields are final and the tree is never queried again, so views
 * added or replaced later are not reflected here.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.DotAnimationView;
import com.zenrorel.app.view.TitleBar;

/**
 * getRoot is the only method the ViewBinding interface requires; everything else here is static
 * factory logic plus the stored references.
 */
public final class ActivityStationOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and each is non-null because
   * bind builds the object only after each lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout bessItem;

  @NonNull
  public final TextView bessItemUnit;

  @NonNull
  public final TextView bessItemV;

  @NonNull
  public final TextView co2;

  @NonNull
  public final TextView co2Unit;

  @NonNull
  public final TextView coal;

  @NonNull
  public final TextView coalUnit;

  /**
   * The three dotAnimationView fields are DotAnimationView, while dotLineViewBess, dotLineViewEv
   * and dotLineViewLoad are LinearLayout; keep these types matched to the views actually under
   * those ids.
   */
  @NonNull
  public final DotAnimationView dotAnimationViewBess;

  @NonNull
  public final DotAnimationView dotAnimationViewEv;

  @NonNull
  public final DotAnimationView dotAnimationViewLoad;

  @NonNull
  public final LinearLayout dotLineViewBess;

  @NonNull
  public final LinearLayout dotLineViewEv;

  /**
   * Unlike the other three dotLineView fields, this one is typed DotAnimationView, so code that
   * treats all four dotLine views alike cannot share one LinearLayout-typed path.
   */
  @NonNull
  public final DotAnimationView dotLineViewGrid;

  @NonNull
  public final LinearLayout dotLineViewLoad;

  @NonNull
  public final DotAnimationView dotLoadingView;

  /**
   * evItem, gridItem and pvItem are ImageView, whereas bessItem is a RelativeLayout, so the four
   * item fields are not interchangeable.
   */
  @NonNull
  public final ImageView evItem;

  @NonNull
  public final TextView evItemUnit;

  @NonNull
  public final TextView evItemV;

  @NonNull
  public final ImageView gridItem;

  @NonNull
  public final TextView gridItemUnit;

  @NonNull
  public final TextView gridItemV;

  @NonNull
  public final RelativeLayout itemsHeader;

  @NonNull
  public final TextView loadItemUnit;

  @NonNull
  public final TextView loadItemV;

  @NonNull
  public final TextView monthIncome;

  @NonNull
  public final TextView monthIncomeUnit;

  @NonNull
  public final TextView pvDayEnergy;

  @NonNull
  public final TextView pvDayEnergyUnit;

  @NonNull
  public final ImageView pvItem;

  @NonNull
  public final TextView pvItemUnit;

  @NonNull
  public final TextView pvItemV;

  @NonNull
  public final TextView runDay;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView totalEnergy;

  @NonNull
  public final TextView totalEnergyUnit;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView totalIncomeUnit;

  @NonNull
  public final TextView tree;

  @NonNull
  public final TextView treeUnit;

  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final LinearLayout viewEv;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, directly or through inflate. Argument order must
   * match the single call at the end of bind exactly; many parameters share the TextView type, so
   * swapping two still compiles and silently wires the wrong view to a field.
   */
  private ActivityStationOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bessItem, @NonNull TextView bessItemUnit, @NonNull TextView bessItemV,
      @NonNull TextView co2, @NonNull TextView co2Unit, @NonNull TextView coal,
      @NonNull TextView coalUnit, @NonNull DotAnimationView dotAnimationViewBess,
      @NonNull DotAnimationView dotAnimationViewEv, @NonNull DotAnimationView dotAnimationViewLoad,
      @NonNull LinearLayout dotLineViewBess, @NonNull LinearLayout dotLineViewEv,
      @NonNull DotAnimationView dotLineViewGrid, @NonNull LinearLayout dotLineViewLoad,
      @NonNull DotAnimationView dotLoadingView, @NonNull ImageView evItem,
      @NonNull TextView evItemUnit, @NonNull TextView evItemV, @NonNull ImageView gridItem,
      @NonNull TextView gridItemUnit, @NonNull TextView gridItemV,
      @NonNull RelativeLayout itemsHeader, @NonNull TextView loadItemUnit,
      @NonNull TextView loadItemV, @NonNull TextView monthIncome, @NonNull TextView monthIncomeUnit,
      @NonNull TextView pvDayEnergy, @NonNull TextView pvDayEnergyUnit, @NonNull ImageView pvItem,
      @NonNull TextView pvItemUnit, @NonNull TextView pvItemV, @NonNull TextView runDay,
      @NonNull TitleBar titleBar, @NonNull TextView totalEnergy,
      @NonNull TextView totalEnergyUnit, @NonNull TextView totalIncome,
      @NonNull TextView totalIncomeUnit, @NonNull TextView tree, @NonNull TextView treeUnit,
      @NonNull TextView tvSoc, @NonNull LinearLayout viewEv, @NonNull TextView weather,
      @NonNull ImageView weatherImg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bessItem = bessItem;
    this.bessItemUnit = bessItemUnit;
    this.bessItemV = bessItemV;
    this.co2 = co2;
    this.co2Unit = co2Unit;
    this.coal = coal;
    this.coalUnit = coalUnit;
    this.dotAnimationViewBess = dotAnimationViewBess;
    this.dotAnimationViewEv = dotAnimationViewEv;
    this.dotAnimationViewLoad = dotAnimationViewLoad;
    this.dotLineViewBess = dotLineViewBess;
    this.dotLineViewEv = dotLineViewEv;
    this.dotLineViewGrid = dotLineViewGrid;
    this.dotLineViewLoad = dotLineViewLoad;
    this.dotLoadingView = dotLoadingView;
    this.evItem = evItem;
    this.evItemUnit = evItemUnit;
    this.evItemV = evItemV;
    this.gridItem = gridItem;
    this.gridItemUnit = gridItemUnit;
    this.gridItemV = gridItemV;
    this.itemsHeader = itemsHeader;
    this.loadItemUnit = loadItemUnit;
    this.loadItemV = loadItemV;
    this.monthIncome = monthIncome;
    this.monthIncomeUnit = monthIncomeUnit;
    this.pvDayEnergy = pvDayEnergy;
    this.pvDayEnergyUnit = pvDayEnergyUnit;
    this.pvItem = pvItem;
    this.pvItemUnit = pvItemUnit;
    this.pvItemV = pvItemV;
    this.runDay = runDay;
    this.titleBar = titleBar;
    this.totalEnergy = totalEnergy;
    this.totalEnergyUnit = totalEnergyUnit;
    this.totalIncome = totalIncome;
    this.totalIncomeUnit = totalIncomeUnit;
    this.tree = tree;
    this.treeUnit = treeUnit;
    this.tvSoc = tvSoc;
    this.viewEv = viewEv;
    this.weather = weather;
    this.weatherImg = weatherImg;
    this.webView = webView;
  }

  /**
   * Returns the same LinearLayout that was given to bind. For inflate it is the freshly inflated
   * root, not the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityStationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate LayoutParams from, so the
    // layout_width and layout_height on the layout's root element are not applied until the root
    // is added to some parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static ActivityStationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can build
    // LayoutParams of the parent's type for the root, and inflate then returns the inflated root
    // itself rather than the parent, which bind needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.activity_station_overview, parent, false);
    if (attachToParent) {
      // addView appends the root after the parent's existing children and keeps the LayoutParams
      // produced during inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root is already inside parent.
    return bind(root);
  }

  /**
   * Inflates nothing; works on any view whose subtree holds every required id. The root must be a
   * LinearLayout, but that is checked only after all lookups succeed.
   */
  @NonNull
  public static ActivityStationOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, jumping past the return with id still
    // holding the failing id; any path that reaches the code after the block therefore means one
    // lookup returned null. The label and the String local named missingId below live in different
    // Java namespaces, so reusing the name compiles.
    missingId: {
      // id is reassigned before every lookup, so at a break it holds exactly the absent view's id.
      // Lookup order decides which one is reported: if both co2 and tvSoc are absent, co2 is
      // checked first, so the message names co2.
      id = R.id.bessItem;
      // findChildViewById is generic in its return type, so the cast to RelativeLayout happens at
      // this assignment. A view of another type under this id throws ClassCastException instead of
      // taking the break path.
      RelativeLayout bessItem = ViewBindings.findChildViewById(rootView, id);
      if (bessItem == null) {
        break missingId;
      }

      id = R.id.bessItemUnit;
      TextView bessItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (bessItemUnit == null) {
        break missingId;
      }

      id = R.id.bessItemV;
      TextView bessItemV = ViewBindings.findChildViewById(rootView, id);
      if (bessItemV == null) {
        break missingId;
      }

      id = R.id.co2;
      TextView co2 = ViewBindings.findChildViewById(rootView, id);
      if (co2 == null) {
        break missingId;
      }

      id = R.id.co2Unit;
      TextView co2Unit = ViewBindings.findChildViewById(rootView, id);
      if (co2Unit == null) {
        break missingId;
      }

      id = R.id.coal;
      TextView coal = ViewBindings.findChildViewById(rootView, id);
      if (coal == null) {
        break missingId;
      }

      id = R.id.coalUnit;
      TextView coalUnit = ViewBindings.findChildViewById(rootView, id);
      if (coalUnit == null) {
        break missingId;
      }

      id = R.id.dotAnimationViewBess;
      DotAnimationView dotAnimationViewBess = ViewBindings.findChildViewById(rootView, id);
      if (dotAnimationViewBess == null) {
        break missingId;
      }

      id = R.id.dotAnimationViewEv;
      DotAnimationView dotAnimationViewEv = ViewBindings.findChildViewById(rootView, id);
      if (dotAnimationViewEv == null) {
        break missingId;
      }

      id = R.id.dotAnimationViewLoad;
      DotAnimationView dotAnimationViewLoad = ViewBindings.findChildViewById(rootView, id);
      if (dotAnimationViewLoad == null) {
        break missingId;
      }

      id = R.id.dotLineViewBess;
      LinearLayout dotLineViewBess = ViewBindings.findChildViewById(rootView, id);
      if (dotLineViewBess == null) {
        break missingId;
      }

      id = R.id.dotLineViewEv;
      LinearLayout dotLineViewEv = ViewBindings.findChildViewById(rootView, id);
      if (dotLineViewEv == null) {
        break missingId;
      }

      // The local type here must stay in step with the DotAnimationView field and constructor
      // parameter, or the implicit cast at this assignment fails at run time.
      id = R.id.dotLineViewGrid;
      DotAnimationView dotLineViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (dotLineViewGrid == null) {
        break missingId;
      }

      id = R.id.dotLineViewLoad;
      LinearLayout dotLineViewLoad = ViewBindings.findChildViewById(rootView, id);
      if (dotLineViewLoad == null) {
        break missingId;
      }

      id = R.id.dotLoadingView;
      DotAnimationView dotLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (dotLoadingView == null) {
        break missingId;
      }

      id = R.id.evItem;
      ImageView evItem = ViewBindings.findChildViewById(rootView, id);
      if (evItem == null) {
        break missingId;
      }

      id = R.id.evItemUnit;
      TextView evItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (evItemUnit == null) {
        break missingId;
      }

      id = R.id.evItemV;
      TextView evItemV = ViewBindings.findChildViewById(rootView, id);
      if (evItemV == null) {
        break missingId;
      }

      id = R.id.gridItem;
      ImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      id = R.id.gridItemUnit;
      TextView gridItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (gridItemUnit == null) {
        break missingId;
      }

      id = R.id.gridItemV;
      TextView gridItemV = ViewBindings.findChildViewById(rootView, id);
      if (gridItemV == null) {
        break missingId;
      }

      id = R.id.itemsHeader;
      RelativeLayout itemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemsHeader == null) {
        break missingId;
      }

      id = R.id.loadItemUnit;
      TextView loadItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (loadItemUnit == null) {
        break missingId;
      }

      id = R.id.loadItemV;
      TextView loadItemV = ViewBindings.findChildViewById(rootView, id);
      if (loadItemV == null) {
        break missingId;
      }

      id = R.id.monthIncome;
      TextView monthIncome = ViewBindings.findChildViewById(rootView, id);
      if (monthIncome == null) {
        break missingId;
      }

      id = R.id.monthIncomeUnit;
      TextView monthIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (monthIncomeUnit == null) {
        break missingId;
      }

      id = R.id.pvDayEnergy;
      TextView pvDayEnergy = ViewBindings.findChildViewById(rootView, id);
      if (pvDayEnergy == null) {
        break missingId;
      }

      id = R.id.pvDayEnergyUnit;
      TextView pvDayEnergyUnit = ViewBindings.findChildViewById(rootView, id);
      if (pvDayEnergyUnit == null) {
        break missingId;
      }

      id = R.id.pvItem;
      ImageView pvItem = ViewBindings.findChildViewById(rootView, id);
      if (pvItem == null) {
        break missingId;
      }

      id = R.id.pvItemUnit;
      TextView pvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (pvItemUnit == null) {
        break missingId;
      }

      id = R.id.pvItemV;
      TextView pvItemV = ViewBindings.findChildViewById(rootView, id);
      if (pvItemV == null) {
        break missingId;
      }

      id = R.id.runDay;
      TextView runDay = ViewBindings.findChildViewById(rootView, id);
      if (runDay == null) {
        break missingId;
      }

      // TitleBar is an app view class, so the implicit cast here needs the view under this id to
      // be a TitleBar or a subclass of it.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.totalEnergy;
      TextView totalEnergy = ViewBindings.findChildViewById(rootView, id);
      if (totalEnergy == null) {
        break missingId;
      }

      id = R.id.totalEnergyUnit;
      TextView totalEnergyUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalEnergyUnit == null) {
        break missingId;
      }

      id = R.id.totalIncome;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.totalIncomeUnit;
      TextView totalIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeUnit == null) {
        break missingId;
      }

      id = R.id.tree;
      TextView tree = ViewBindings.findChildViewById(rootView, id);
      if (tree == null) {
        break missingId;
      }

      id = R.id.treeUnit;
      TextView treeUnit = ViewBindings.findChildViewById(rootView, id);
      if (treeUnit == null) {
        break missingId;
      }

      id = R.id.tvSoc;
      TextView tvSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSoc == null) {
        break missingId;
      }

      id = R.id.viewEv;
      LinearLayout viewEv = ViewBindings.findChildViewById(rootView, id);
      if (viewEv == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weatherImg;
      ImageView weatherImg = ViewBindings.findChildViewById(rootView, id);
      if (weatherImg == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only when this one is found as well.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens here, after all 44 lookups. A root of the wrong type therefore
      // throws ClassCastException only when every child was present, and a missing child is
      // reported first.
      return new ActivityStationOverviewBinding((LinearLayout) rootView, bessItem, bessItemUnit,
          bessItemV, co2, co2Unit, coal, coalUnit, dotAnimationViewBess, dotAnimationViewEv,
          dotAnimationViewLoad, dotLineViewBess, dotLineViewEv, dotLineViewGrid, dotLineViewLoad,
          dotLoadingView, evItem, evItemUnit, evItemV, gridItem, gridItemUnit, gridItemV,
          itemsHeader, loadItemUnit, loadItemV, monthIncome, monthIncomeUnit, pvDayEnergy,
          pvDayEnergyUnit, pvItem, pvItemUnit, pvItemV, runDay, titleBar, totalEnergy,
          totalEnergyUnit, totalIncome, totalIncomeUnit, tree, treeUnit, tvSoc, viewEv, weather,
          weatherImg, webView);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, such as
    // "com.zenrorel.app:id/tvSoc". Callers catching a different exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
