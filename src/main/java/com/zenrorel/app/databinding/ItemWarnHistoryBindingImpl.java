/*
 * Fills one warning-history card from a WarnInfo set under BR.item. Station, device, metric,
 * content, level and subtype text go onto six text views, and a level background drawable goes
 * onto the layout behind the level text. The constructor collects eight views from the mapped
 * slots, clears their tags and queues a first bind. setItem stores the item and sets dirty bit
 * 0x1, and executeBindings later reads and clears mDirtyFlags under the object's lock, writing
 * every view when bit 0x1 or 0x2 is set.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.garvovio.BR;
import top.garvovio.http.TKt;

public class ItemWarnHistoryBindingImpl extends ItemWarnHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight bound slots and no id-only views. The constructor reads slots 0 to 7 in an order
        // that differs from the field declarations, so each index must match its view type.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView stationNameView;
    @NonNull
    private final android.widget.TextView subTypeView;
    @NonNull
    private final android.widget.LinearLayout levelLayout;
    @NonNull
    private final android.widget.TextView levelTextView;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView deviceNameView;
    @NonNull
    private final android.widget.TextView metricNameView;

    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemWarnHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 is the highest index read, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWarnHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[6];
        this.contentView.setTag(null);
        this.deviceNameView = (android.widget.TextView) bindings[4];
        this.deviceNameView.setTag(null);
        this.levelLayout = (android.widget.LinearLayout) bindings[2];
        this.levelLayout.setTag(null);
        this.levelTextView = (android.widget.TextView) bindings[3];
        this.levelTextView.setTag(null);
        this.metricNameView = (android.widget.TextView) bindings[5];
        this.metricNameView.setTag(null);
        this.stationNameView = (android.widget.TextView) bindings[1];
        this.stationNameView.setTag(null);
        this.subTypeView = (android.widget.TextView) bindings[7];
        this.subTypeView.setTag(null);
        setRootTag(root);
        // Queues the first bind, so a new card shows null texts and a null level background until
        // setItem runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the constructor's 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.item, unlike ItemWarnBinding, which takes the same WarnInfo type under
        // BR.bean.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits inside one lock keeps a setItem made during binding for the
        // next pass. Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so every
        // getter runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMetricName = null;
        com.zenrorel.app.repository.model.WarnInfo item = mItem;
        java.lang.String itemStationName = null;
        java.lang.String nulItemStationName = null;
        // The level background is a Drawable, applied through ViewBindingAdapter.setBackground to
        // the level layout rather than to the level text.
        android.graphics.drawable.Drawable itemLevelBgRes2 = null;
        java.lang.String itemDeviceName = null;
        java.lang.String nulItemDeviceName = null;
        java.lang.String itemLevelText = null;
        java.lang.String itemContent = null;
        java.lang.String nulItemContent = null;
        java.lang.String itemSubTypeText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.metricName
                    itemMetricName = item.getMetricName();
                    // read item.stationName
                    itemStationName = item.getStationName();
                    // read item.levelBgRes2
                    itemLevelBgRes2 = item.getLevelBgRes2();
                    // read item.deviceName
                    itemDeviceName = item.getDeviceName();
                    // read item.levelText
                    itemLevelText = item.getLevelText();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.subTypeText
                    itemSubTypeText = item.getSubTypeText();
                }


                // read TKt.nul(item.stationName)
                nulItemStationName = TKt.nul(itemStationName);
                // read TKt.nul(item.deviceName)
                nulItemDeviceName = TKt.nul(itemDeviceName);
                // read TKt.nul(item.content)
                nulItemContent = TKt.nul(itemContent);
        }
        // Uses the same mask as the read block, so views are written only from freshly read
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, nulItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameView, nulItemDeviceName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.levelLayout, itemLevelBgRes2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelTextView, itemLevelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricNameView, itemMetricName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameView, nulItemStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTypeView, itemSubTypeText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
