/*
 * Fills one order list item from an Order model. setItem stores the order and sets a dirty bit,
 * and the data-binding framework later calls executeBindings, which reads the order's fields once
 * and writes them into ten mapped views. A single dirty-flag word, guarded by the object's lock,
 * links the setters to that binding pass: bit 0x1 means a new item and bit 0x2 means a full
 * refresh. The constructor must map and untag every view before invalidateAll schedules the first
 * pass, because executeBindings writes to each view field without checks.
 */
package com.zenrorel.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenrorel.app.repository.model.Order;
import com.zenrorel.app.view.CheckedTextView;

import top.garvovio.BR;
import top.garvovio.http.TKt;

public class ItemOrderBindingImpl extends ItemOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit, including both bits tested by the 0x3 mask, is set until the
     * first pass; invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final CheckedTextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns an array of 10 slots, one per tagged
        // view; the private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the base class's addressText and slot 0, the root card, becomes content.
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (CardView) bindings[0]
        );
        // Each view's tag is cleared once the view is held in a field, removing the marker the
        // layout carried for mapping.
        this.addressText.setTag(null);
        this.content.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first binding pass so the views are filled even if setItem is never
        // called; with no item every text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; since both bits fall
            // inside the 0x3 mask, the next pass still binds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setItem or invalidateAll until executeBindings has taken and cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.item is the same id setItem reports through notifyPropertyChanged. Any other id returns
        // false so the caller knows the value was not taken.
        if (BR.item == variableId) {
            setItem((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Order Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that item changed, then requestRebind schedules
        // executeBindings instead of updating the views during this call.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable sub-fields are registered, so nothing can mark the binding dirty from
        // inside the order.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step: a setItem that arrives after this block
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemStationAddress = null;
        String itemWorkOrderSta = null;
        Order item = mItem;
        String itemCreatedDateText = null;
        Boolean itemTimeoutStatus = null;
        String itemStationName = null;
        int itemWorkOrderStateTextColor = 0;
        String itemTimeoutSta = null;
        boolean itemNotTimedOut = false;
        String itemTitle = null;
        Drawable itemWorkOrderStateBackgroundColor = null;
        String itemCreatedBy = null;

        // With a null item every local keeps its default: all texts null, text color 0 and
        // background drawable null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.timeoutSta
                    itemTimeoutSta = item.getTimeoutSta();
                    // read item.timeoutStatus
                    itemTimeoutStatus = item.getTimeoutStatus();
                    // read item.stationName
                    itemStationName = item.getStationName();
                    // read item.createdBy
                    itemCreatedBy = item.getCreatedBy();
                    // read item.workOrderStateBackgroundColor
                    itemWorkOrderStateBackgroundColor = item.getWorkOrderStateBackgroundColor();
                    // read item.stationAddress
                    itemStationAddress = item.getStationAddress();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.workOrderSta
                    itemWorkOrderSta = item.getWorkOrderSta();
                    // read item.workOrderStateTextColor
                    itemWorkOrderStateTextColor = item.getWorkOrderStateTextColor();
                    // read item.createdDateText
                    itemCreatedDateText = item.getCreatedDateText();
                }


                // checked while the order has not timed out
                itemNotTimedOut = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(itemTimeoutStatus)));

                // Station name, address and title go through TKt.nul before display; created-by,
                // date and the state text are shown exactly as read.
                itemStationName = TKt.nul(itemStationName);
                itemStationAddress = TKt.nul(itemStationAddress);
                itemTitle = TKt.nul(itemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, itemStationAddress);
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // A null item or a null timeoutStatus unboxes to false, so itemNotTimedOut is true and
            // the box shows checked.
            this.mboundView2.setChecked(itemNotTimedOut);
            TextViewBindingAdapter.setText(this.mboundView2, itemTimeoutSta);
            TextViewBindingAdapter.setText(this.mboundView3, itemStationName);
            TextViewBindingAdapter.setText(this.mboundView5, itemCreatedBy);
            TextViewBindingAdapter.setText(this.mboundView6, itemCreatedDateText);
            // workOrderSta goes to two views: mboundView7 shows it plain, and mboundView9 also
            // gets the state text color while mboundView8 gets the state background drawable.
            TextViewBindingAdapter.setText(this.mboundView7, itemWorkOrderSta);
            ViewBindingAdapter.setBackground(this.mboundView8, itemWorkOrderStateBackgroundColor);
            TextViewBindingAdapter.setText(this.mboundView9, itemWorkOrderSta);
            // With a null item the color is 0, which as an ARGB int is fully transparent text.
            this.mboundView9.setTextColor(itemWorkOrderStateTextColor);
        }
    }
}
