/*
 * Shows one ranking entry from a JAModelRank. setItem stores the model and sets a dirty bit, and
 * executeBindings later copies its device name, data text, rank text and ratio into six mapped
 * views. The rank decides which badge is visible: ranks below 4 show the icon view and hide the
 * text badge, and higher ranks do the reverse. The dirty flags are shared under the object's lock
 * by setItem, invalidateAll and the binding pass, which takes and clears them in one step.
 */
package com.zenrorel.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrorel.app.repository.model.JAModelRank;
import com.zenrorel.app.utils.ImageViewDatabindingAdapterKt;

import top.garvovio.BR;

public class ItemRankBindingImpl extends ItemRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x2; bit
     * 0x1 means a new item.
     */
    private long mDirtyFlags = -1L;

    public ItemRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped from the layout's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 5 is the progress bar, 3 the name, 4 the
        // power value and 2 the rank text badge.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.content.setTag(null);
        this.ivRankingIcon.setTag(null);
        this.pbPowerRanking.setTag(null);
        this.tvInverterName.setTag(null);
        this.tvPowerValue.setTag(null);
        this.tvRankingIcon.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled before any setItem; with no item they
        // get null text, progress 0, the icon shown and the text badge gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false so the caller knows the value was
        // not taken.
        if (BR.item == variableId) {
            setItem((JAModelRank) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable JAModelRank Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that item changed, and requestRebind schedules
        // executeBindings instead of touching views here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setItem and invalidateAll can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem arriving mid-pass sets a new bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer itemRank = null;
        String itemData = null;
        boolean itemRank3 = false;
        boolean itemRank4 = false;
        int ivRankingIconAndroidVisibilityItemRank4Boolean0Boolean1 = 0;
        int itemRatioValue = 0;
        String itemRankText = null;
        int tvRankingIconAndroidVisibilityItemRank3Boolean0Boolean1ItemRank3 = 0;
        JAModelRank item = mItem;
        int androidxDatabindingViewDataBindingSafeUnboxItemRank = 0;
        String itemDeviceName = null;


        // Example: rank 2 gives 2 > 3 false and 2 < 4 true, so the icon is visible and the text
        // badge is gone; rank 5 gives the reverse. A null rank or null item unboxes to 0 and takes
        // the same path as rank 2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.deviceName
                    itemDeviceName = item.getDeviceName();
                    // read item.data
                    itemData = item.getData();
                    // read item.rankText()
                    itemRankText = item.rankText();
                    // read item.ratioValue()
                    itemRatioValue = item.ratioValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.rank)
                androidxDatabindingViewDataBindingSafeUnboxItemRank = ViewDataBinding.safeUnbox(itemRank);


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.rank) > 3
                itemRank3 = androidxDatabindingViewDataBindingSafeUnboxItemRank > 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemRank3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.rank) > 3 ? View.VISIBLE : View.GONE
                tvRankingIconAndroidVisibilityItemRank3Boolean0Boolean1ItemRank3 = ((itemRank3) ? (View.VISIBLE) : (View.GONE));


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.rank) < 4
                itemRank4 = androidxDatabindingViewDataBindingSafeUnboxItemRank < 4;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemRank4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.rank) < 4 ? View.VISIBLE : View.GONE
                ivRankingIconAndroidVisibilityItemRank4Boolean0Boolean1 = ((itemRank4) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set first; setRankIcon then receives the whole item, which may be
            // null.
            this.ivRankingIcon.setVisibility(ivRankingIconAndroidVisibilityItemRank4Boolean0Boolean1);
            ImageViewDatabindingAdapterKt.setRankIcon(this.ivRankingIcon, item);
            // ratioValue is used directly as the progress; it is 0 when the item is null.
            this.pbPowerRanking.setProgress(itemRatioValue);
            TextViewBindingAdapter.setText(this.tvInverterName, itemDeviceName);
            TextViewBindingAdapter.setText(this.tvPowerValue, itemData);
            this.tvRankingIcon.setVisibility(tvRankingIconAndroidVisibilityItemRank3Boolean0Boolean1ItemRank3);
            // The text badge gets rankText even while hidden, so its content matches the current
            // item if a later item makes it visible.
            TextViewBindingAdapter.setText(this.tvRankingIcon, itemRankText);
        }
    }
}
