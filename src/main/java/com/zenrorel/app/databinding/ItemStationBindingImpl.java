/*
 * Fills one station row from a Station model. The constructor pulls the row's views out of the
 * inflated layout by slot index. setItem stores the station and marks it dirty, and
 * executeBindings later copies the station's texts, image URL, status background, checked state
 * and only-BESS visibility onto those views. The setters and executeBindings share a long of dirty
 * bits in mDirtyFlags, read and cleared under the object's lock, so a change made while a bind
 * runs is kept for the next pass. Bit 0x1 marks a new station and bit 0x2 a full invalidation;
 * either one triggers the same full rebind.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrorel.app.R;

import top.garvovio.BR;
import top.garvovio.http.TKt;

public class ItemStationBindingImpl extends ItemStationBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get slots 13 to 19 of the 20-slot
        // array, and the constructor reads slots 0 to 12 for the bound views. Both sides use the
        // same index, so a slot changed here must be changed in the constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 13);
        sViewsWithIds.put(R.id.layerImageView, 14);
        sViewsWithIds.put(R.id.layerInfo, 15);
        sViewsWithIds.put(R.id.layerCapcity, 16);
        sViewsWithIds.put(R.id.layerPublishDate, 17);
        sViewsWithIds.put(R.id.layerStationType, 18);
        sViewsWithIds.put(R.id.btnMore, 19);
    }
    /**
     * Views written only by this class; the other views from the array are handed to the
     * superclass constructor.
     */
    @NonNull
    private final android.widget.TextView activeTimeView;
    @NonNull
    private final android.widget.TextView addressView;
    @NonNull
    private final android.widget.TextView capacityView;
    @NonNull
    private final com.zenrorel.app.view.CheckedImageView statusImageView;
    @NonNull
    private final com.zenrorel.app.view.CheckedLayout statusLayout;
    @NonNull
    private final com.zenrorel.app.view.CheckedTextView statusConnectView;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView stationImageView;
    @NonNull
    private final com.zenrorel.app.view.CheckedTextView statusView;
    @NonNull
    private final android.widget.TextView stationTypeView;
    @NonNull
    private final android.widget.TextView installPowerView;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 20 covers indices 0 to 19 read below; mapBindings walks the root once
        // and returns the views in those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument declares zero local observable fields, matching onFieldChange, which
        // never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view has its tag cleared once it has been located, and setRootTag then ties
        // the root view to this binding.
        this.content.setTag(null);
        this.layerPublishDatec.setTag(null);
        this.activeTimeView = (android.widget.TextView) bindings[10];
        this.activeTimeView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[12];
        this.addressView.setTag(null);
        this.capacityView = (android.widget.TextView) bindings[7];
        this.capacityView.setTag(null);
        this.statusImageView = (com.zenrorel.app.view.CheckedImageView) bindings[3];
        this.statusImageView.setTag(null);
        this.statusLayout = (com.zenrorel.app.view.CheckedLayout) bindings[2];
        this.statusLayout.setTag(null);
        this.statusConnectView = (com.zenrorel.app.view.CheckedTextView) bindings[4];
        this.statusConnectView.setTag(null);
        this.stationImageView = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5];
        this.stationImageView.setTag(null);
        this.statusView = (com.zenrorel.app.view.CheckedTextView) bindings[6];
        this.statusView.setTag(null);
        this.stationTypeView = (android.widget.TextView) bindings[11];
        this.stationTypeView.setTag(null);
        this.installPowerView = (android.widget.TextView) bindings[9];
        this.installPowerView.setTag(null);
        this.tvStationName.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a fresh row shows its default state even before setItem is
        // called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell nothing was applied.
        if (BR.item == variableId) {
            setItem((com.zenrorel.app.repository.model.Station) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenrorel.app.repository.model.Station Item) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemOnlyBess = false;
        com.zenrorel.app.repository.model.Station item = mItem;
        // When item is null these locals keep their defaults: strings null, connect state false
        // and onlyBess false, which leaves the publish-date layer VISIBLE.
        int itemOnlyBessViewGONEViewVISIBLE = 0;
        java.lang.String itemTypeText = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemAddress = null;
        java.lang.String itemCapacityText = null;
        android.graphics.drawable.Drawable itemStatusBgRes = null;
        java.lang.String itemStatusText = null;
        boolean itemStatusConnectEnabled = false;
        java.lang.String nulItemName = null;
        java.lang.String itemInstallPowerText = null;
        java.lang.String itemActiveTimeShort = null;
        java.lang.String itemStatusConnectText = null;
        java.lang.String nulItemAddress = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.stationTypeText
                    itemTypeText = item.getStationTypeText();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.capacityText
                    itemCapacityText = item.getCapacityText();
                    // read item.statusBgRes
                    itemStatusBgRes = item.getStatusBgRes();
                    // read item.statusText
                    itemStatusText = item.getStatusText();
                    // read item.statusConnectEnabled
                    itemStatusConnectEnabled = item.getStatusConnectEnabled();
                    // read item.name
                    itemName = item.getName();
                    // read item.installPowerText
                    itemInstallPowerText = item.getInstallPowerText();
                    // read item.activeTimeShort
                    itemActiveTimeShort = item.activeTimeShort();
                    // read item.statusConnectText
                    itemStatusConnectText = item.getStatusConnectText();
                    // read item.onlyBess
                    itemOnlyBess = item.isOnlyBess();
                }
            // The 0x4 and 0x8 bits record which branch was taken, but they are added to the local
            // copy only and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // Only-BESS stations hide the publish-date layer.
                if(itemOnlyBess) {
                        dirtyFlags |= 0x8L;
                        itemOnlyBessViewGONEViewVISIBLE = android.view.View.GONE;
                }
                else {
                        dirtyFlags |= 0x4L;
                        itemOnlyBessViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
            }

                // Address and name go through TKt.nul before display, including when item is null;
                // the other strings are shown exactly as the getters return them.
                nulItemAddress = TKt.nul(itemAddress);
                nulItemName = TKt.nul(itemName);
        }
        // Uses the same mask as the read block, so views are written only when values were just
        // recomputed; with flags at 0 the method touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layerPublishDatec.setVisibility(itemOnlyBessViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeTimeView, itemActiveTimeShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, nulItemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.capacityView, itemCapacityText);
            // One boolean drives the checked state of the status image, its layout and the connect
            // text, keeping the three in step.
            this.statusImageView.setChecked(itemStatusConnectEnabled);
            this.statusLayout.setChecked(itemStatusConnectEnabled);
            this.statusConnectView.setChecked(itemStatusConnectEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusConnectView, itemStatusConnectText);
            com.zenrorel.app.utils.ImageViewDatabindingAdapterKt.setImageViewUrl(this.stationImageView, itemImageUrl);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusView, itemStatusBgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, itemStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationTypeView, itemTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.installPowerView, itemInstallPowerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStationName, nulItemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.onlyBess ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.onlyBess ? View.GONE : View.VISIBLE
    flag mapping end*/
}
