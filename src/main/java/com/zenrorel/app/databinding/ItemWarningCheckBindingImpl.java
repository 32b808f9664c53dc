/*
 * Keeps the warning card's views in step with the WarnInfo passed to setItem. setItem stores the
 * item, sets a dirty bit and requests a rebind; executeBindings later takes and clears the flags
 * under the lock, reads every property of the item once and writes them all to the views. The
 * constructor takes the views from the slot array mapBindings fills, clears their tags and calls
 * invalidateAll, so a first pass runs even if setItem is never called, leaving an empty card with
 * the check box gone.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrorel.app.R;

import top.garvovio.BR;
import top.garvovio.http.TKt;

/**
 * Binds a WarnInfo to the selectable warning card: the check box (shown only in selection mode),
 * station name, level badge, device, metric, content, sub-type and start date.
 */
public class ItemWarningCheckBindingImpl extends ItemWarningCheckBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card carries no expression, so it is found by its id in the last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView stationNameView;
    @NonNull
    private final android.widget.LinearLayout levelLayout;
    @NonNull
    private final android.widget.TextView levelTextView;
    @NonNull
    private final android.widget.TextView deviceNameView;
    @NonNull
    private final android.widget.TextView metricNameView;
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView subTypeView;
    @NonNull
    private final android.widget.TextView startDateView;

    /**
     * Bit 0x1 means the item changed and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces this starting value of all ones with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemWarningCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the row, 1 the check box, 2 to 9 the bound card views and 10 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observed fields to the base class, so no property of the item is watched; a changed
     * WarnInfo shows only after setItem or invalidateAll is called again.
     */
    private ItemWarningCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[10]
            );
        // Clears each bound view's tag once the view has been taken from bindings.
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationNameView = (android.widget.TextView) bindings[2];
        this.stationNameView.setTag(null);
        this.levelLayout = (android.widget.LinearLayout) bindings[3];
        this.levelLayout.setTag(null);
        this.levelTextView = (android.widget.TextView) bindings[4];
        this.levelTextView.setTag(null);
        this.deviceNameView = (android.widget.TextView) bindings[5];
        this.deviceNameView.setTag(null);
        this.metricNameView = (android.widget.TextView) bindings[6];
        this.metricNameView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[7];
        this.contentView.setTag(null);
        this.subTypeView = (android.widget.TextView) bindings[8];
        this.subTypeView.setTag(null);
        this.startDateView = (android.widget.TextView) bindings[9];
        this.startDateView.setTag(null);
        // Records this binding on the root view so the binding can be recovered from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending item bit; 0x2 alone already makes executeBindings rewrite
                // every view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is pending; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zenrorel.app.repository.model.WarnInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenrorel.app.repository.model.WarnInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so an earlier full invalidation still runs.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for BR.item hear of the change at once, but the views change only
        // when the requested rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the field count is 0, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a setItem that arrives
            // during this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same item even if setItem runs
        // meanwhile.
        com.zenrorel.app.repository.model.WarnInfo item = mItem;
        boolean itemCheckBoxVisible = false;
        int itemCheckBoxVisibleViewVISIBLEViewGONE = 0;
        boolean itemIsChecked = false;
        java.lang.String itemStationName = null;
        java.lang.String nulItemStationName = null;
        android.graphics.drawable.Drawable itemLevelBgRes2 = null;
        java.lang.String itemLevelText = null;
        java.lang.String itemDeviceName = null;
        java.lang.String nulItemDeviceName = null;
        java.lang.String itemMetricName = null;
        java.lang.String itemContent = null;
        java.lang.String nulItemContent = null;
        java.lang.String itemSubTypeText = null;
        java.lang.String itemStartDateText = null;

        // 0x3 covers both the item bit and the invalidation bit; after the constructor alone the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the card is filled once.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: check box hidden and unchecked,
                // null texts and a null background.
                if (item != null) {
                    // read item.checkBoxVisible
                    itemCheckBoxVisible = item.getCheckBoxVisible();
                    // read item.isChecked
                    itemIsChecked = item.isChecked();
                    // read item.stationName
                    itemStationName = item.getStationName();
                    // read item.levelBgRes2
                    itemLevelBgRes2 = item.getLevelBgRes2();
                    // read item.levelText
                    itemLevelText = item.getLevelText();
                    // read item.deviceName
                    itemDeviceName = item.getDeviceName();
                    // read item.metricName
                    itemMetricName = item.getMetricName();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.subTypeText
                    itemSubTypeText = item.getSubTypeText();
                    // read item.startDateText
                    itemStartDateText = item.getStartDateText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCheckBoxVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.checkBoxVisible ? View.VISIBLE : View.GONE
                itemCheckBoxVisibleViewVISIBLEViewGONE = ((itemCheckBoxVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TKt.nul(item.stationName)
                nulItemStationName = TKt.nul(itemStationName);
                // read TKt.nul(item.deviceName)
                nulItemDeviceName = TKt.nul(itemDeviceName);
                // read TKt.nul(item.content)
                nulItemContent = TKt.nul(itemContent);
        }
        // Every view is written whenever either bit is set; there is no per-property bit, so a new
        // item rewrites all ten views.
        if ((dirtyFlags & 0x3L) != 0) {

            // False gives GONE, so the hidden check box takes no space in the row; true gives
            // VISIBLE.
            this.checkBox.setVisibility(itemCheckBoxVisibleViewVISIBLEViewGONE);
            // The adapter calls setChecked only when the state differs, so rebinding the same item
            // does not fire the check box's change listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsChecked);
            // Station name, device name and content go through TKt.nul first, while the other
            // texts are set as read; the adapter skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameView, nulItemStationName);
            // A null drawable, as with a null item, clears the level background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.levelLayout, itemLevelBgRes2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTextView, itemLevelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameView, nulItemDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricNameView, itemMetricName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, nulItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTypeView, itemSubTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateView, itemStartDateText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.checkBoxVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.checkBoxVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
