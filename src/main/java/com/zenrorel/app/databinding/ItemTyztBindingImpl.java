/*
 * Shows one CheckedText in a single-text row: setItem stores the value and marks it dirty, and
 * executeBindings copies its text and checked state onto the row's CheckedTextView. Both methods
 * share the dirty bits in mDirtyFlags, which are read and cleared under the object's lock; 0x1
 * means a new item and 0x2 a full invalidation.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.garvovio.BR;

public class ItemTyztBindingImpl extends ItemTyztBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views have ids without binding expressions, so the two-slot array holds only the root
        // frame and the text view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.zenrorel.app.view.CheckedTextView itemTextView;

    private long mDirtyFlags = -1L;
    public ItemTyztBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTyztBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemTextView = (com.zenrorel.app.view.CheckedTextView) bindings[1];
        this.itemTextView.setTag(null);
        setRootTag(root);
        // Queues the first bind; with no item set yet, the text is null and the view unchecked.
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
        // Only BR.item is accepted. Other ids return false and change nothing.
        if (BR.item == variableId) {
            setItem((com.zenrorel.app.model.CheckedText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenrorel.app.model.CheckedText Item) {
        this.mItem = Item;
        // Bit 0x1 is ORed in, so a pending 0x2 invalidation is kept rather than replaced.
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
        // The snapshot and the reset happen together under the lock, so a setItem arriving
        // mid-bind leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrorel.app.model.CheckedText item = mItem;
        boolean itemChecked = false;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.checked
                    itemChecked = item.getChecked();
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is set before the checked state, and both come from the same read of item; a
            // null item gives null text and false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTextView, itemText);
            this.itemTextView.setChecked(itemChecked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
