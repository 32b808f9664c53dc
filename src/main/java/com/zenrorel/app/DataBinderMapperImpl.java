/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding, and
 * answers the reverse lookups of tag to layout id and variable id to name.
 * INTERNAL_LAYOUT_ID_LOOKUP maps each of ten layout ids to a small local constant that
 * getDataBinder switches on after checking the root's tag. InnerLayoutIdLookup maps tags back to
 * layout ids for getLayoutId, and InnerBrLookup maps variable ids to names for
 * convertBrIdToString. The tables, the tag strings and the switch cases list the same ten layouts,
 * so adding a layout means adding it to all of them.
 */
package com.zenrorel.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.databinding.FragmentWarnPageBindingImpl;
import com.zenrorel.app.databinding.ItemMessageBindingImpl;
import com.zenrorel.app.databinding.ItemNoticeBindingImpl;
import com.zenrorel.app.databinding.ItemOrderBindingImpl;
import com.zenrorel.app.databinding.ItemRankBindingImpl;
import com.zenrorel.app.databinding.ItemStationBindingImpl;
import com.zenrorel.app.databinding.ItemTyztBindingImpl;
import com.zenrorel.app.databinding.ItemWarnBindingImpl;
import com.zenrorel.app.databinding.ItemWarnHistoryBindingImpl;
import com.zenrorel.app.databinding.ItemWarningCheckBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-binding layouts to their binding classes. Each layout root carries the tag
 * "layout/<name>_0", which is checked before the Impl is built. Variable ids are those of
 * top.garvovio.BR, which the app's bindings use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  private static final int LAYOUT_FRAGMENTWARNPAGE = 1;
  private static final int LAYOUT_ITEMMESSAGE = 2;
  private static final int LAYOUT_ITEMNOTICE = 3;
  private static final int LAYOUT_ITEMORDER = 4;
  private static final int LAYOUT_ITEMRANK = 5;
  private static final int LAYOUT_ITEMSTATION = 6;
  private static final int LAYOUT_ITEMTYZT = 7;
  private static final int LAYOUT_ITEMWARN = 8;
  private static final int LAYOUT_ITEMWARNHISTORY = 9;
  private static final int LAYOUT_ITEMWARNINGCHECK = 10;

  /**
   * Capacity 10, one slot per layout put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Keys are the resource ids from R, so they follow whatever ids linking assigned.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.fragment_warn_page, LAYOUT_FRAGMENTWARNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_station, LAYOUT_ITEMSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_tyzt, LAYOUT_ITEMTYZT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_warn, LAYOUT_ITEMWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_warn_history, LAYOUT_ITEMWARNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrorel.app.R.layout.item_warning_check, LAYOUT_ITEMWARNINGCHECK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // e.g. R.layout.item_rank gives 5 and selects the item_rank case; an id not in the table gives
    // 0 and skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWARNPAGE: {
          // Only this exact tag is accepted; any other tag, even another suffix of the same
          // layout, throws.
          if ("layout/fragment_warn_page_0".equals(tag)) {
            return new FragmentWarnPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warn_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATION: {
          if ("layout/item_station_0".equals(tag)) {
            return new ItemStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYZT: {
          if ("layout/item_tyzt_0".equals(tag)) {
            return new ItemTyztBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tyzt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARN: {
          if ("layout/item_warn_0".equals(tag)) {
            return new ItemWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNHISTORY: {
          if ("layout/item_warn_history_0".equals(tag)) {
            return new ItemWarnHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warn_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNINGCHECK: {
          if ("layout/item_warning_check_0".equals(tag)) {
            return new ItemWarningCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warning_check is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since each known id either returns a binding
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a <merge> root, so there is never more than one root view.
    if(views == null || views.length == 0) {
      // A null or empty array returns null before any lookup.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws as in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // e.g. layout/item_rank_0 gives R.layout.item_rank; only the _0 tags are present, so any other
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not among the four, e.g. BR.item gives "item" but an
    // unknown id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1: the base adapters mapper is the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table lives in its own holder class, so it is built on first use of its lookup and not
   * when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable ids; four entries, one per variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(top.garvovio.BR._all, "_all");
      sKeys.put(top.garvovio.BR.bean, "bean");
      sKeys.put(top.garvovio.BR.isCreateOrderVisible, "isCreateOrderVisible");
      sKeys.put(top.garvovio.BR.item, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Ten entries, tag to layout id, the inverse of the tags getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_warn_page_0", com.zenrorel.app.R.layout.fragment_warn_page);
      sKeys.put("layout/item_message_0", com.zenrorel.app.R.layout.item_message);
      sKeys.put("layout/item_notice_0", com.zenrorel.app.R.layout.item_notice);
      sKeys.put("layout/item_order_0", com.zenrorel.app.R.layout.item_order);
      sKeys.put("layout/item_rank_0", com.zenrorel.app.R.layout.item_rank);
      sKeys.put("layout/item_station_0", com.zenrorel.app.R.layout.item_station);
      sKeys.put("layout/item_tyzt_0", com.zenrorel.app.R.layout.item_tyzt);
      sKeys.put("layout/item_warn_0", com.zenrorel.app.R.layout.item_warn);
      sKeys.put("layout/item_warn_history_0", com.zenrorel.app.R.layout.item_warn_history);
      sKeys.put("layout/item_warning_check_0", com.zenrorel.app.R.layout.item_warning_check);
    }
  }
}
