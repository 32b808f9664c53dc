/*
 * Concrete binding for fragment_warn_page. A static table maps five view ids to slots in an
 * eight-slot array that mapBindings fills from the root. The constructor hands those slots to the
 * parent class and keeps the root, a FrameLayout and an optional included refresh-list binding for
 * itself. Construction calls invalidateAll, which sets a dirty flag and requests a rebind;
 * executeBindings later clears the flags.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrorel.app.R;

import top.garvovio.BR;

public class FragmentWarnPageBindingImpl extends FragmentWarnPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are not listed: they hold the root, the FrameLayout and the included view.
        // For example, R.id.btnFilter maps to 6, so bindings[6] becomes btnFilter in the super
        // call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.btnClear, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.btnFilter, 6);
        sViewsWithIds.put(R.id.createOrder, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.zenrorel.app.databinding.RefreshListviewViewBinding mboundView1View;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x2 before the
     * first rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWarnPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWarnPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags these views carried in the layout once mapBindings has placed them in
        // the array.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 can be empty in the mapped tree; then no included binding is made and this field
        // stays null.
        this.mboundView1View = bindings[2] != null ? com.zenrorel.app.databinding.RefreshListviewViewBinding.bind((android.view.View) bindings[2]) : null;
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes and reads of mDirtyFlags are done under the same lock, so hasPendingBindings
            // sees a consistent value across threads.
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
        // Any id other than isCreateOrderVisible leaves the binding unchanged and returns false.
        if (BR.isCreateOrderVisible == variableId) {
            // A non-null value that is not a Boolean fails this cast with ClassCastException.
            setIsCreateOrderVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCreateOrderVisible(@Nullable java.lang.Boolean IsCreateOrderVisible) {
        this.mIsCreateOrderVisible = IsCreateOrderVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change triggers a rebind; the binding was built
        // with zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
