/*
 * Applies a Message to the item_message row. setBean stores the bean and raises dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes the next executeBindings pass read the bean's
 * title, creation date text, display content and hasRead, then fill three text views and show or
 * hide an image view. mDirtyFlags is read and written under the object's lock, so a change made
 * during a pass is kept for the following pass.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;

import top.garvovio.BR;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.swipeLayout, 5);
        sViewsWithIds.put(R.id.mainContent, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView1;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes must match those mapBindings used: 7, 6 and 5 come from sViewsWithIds, while
        // tvType, tvDate and tvDesc sit in slots 2, 3 and 4. The 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.aitsuki.swipe.SwipeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tags mapBindings used to find the views are cleared once the views are held, and
        // setRootTag links this binding to its root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate.setTag(null);
        this.tvDesc.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is dropped. 0x2 alone still
                // passes the 0x3 test in executeBindings, so the whole row is rebound from the
                // current bean.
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
        // Only BR.bean is taken. Any other id is ignored and reported as not set.
        if (BR.bean == variableId) {
            setBean((com.zenrorel.app.repository.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zenrorel.app.repository.model.Message Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is raised under the lock before requestRebind, so the scheduled pass sees it.
        // notifyPropertyChanged informs listeners on the bean property.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setBean that lands while this pass
        // runs raises them again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTitle = null;
        java.lang.String beanCreateDateText = null;
        java.lang.String beanDisplayContent = null;
        boolean beanHasRead = false;
        int beanHasReadViewGONEViewVISIBLE = 0;

        com.zenrorel.app.repository.model.Message bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the strings stay null and hasRead stays false, so the image
                // becomes VISIBLE. A bean with hasRead true yields GONE.
                if (bean != null) {
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.createDateText
                    beanCreateDateText = bean.getCreateDateText();
                    // read bean.displayContent
                    beanDisplayContent = bean.getDisplayContent();
                    // read bean.hasRead
                    beanHasRead = bean.getHasRead();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanHasRead) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.hasRead ? View.GONE : View.VISIBLE
                beanHasReadViewGONEViewVISIBLE = ((beanHasRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read TKt.nul(bean.title)
                beanTitle = top.garvovio.http.TKt.nul(beanTitle);
                // read TKt.nul(bean.displayContent)
                beanDisplayContent = top.garvovio.http.TKt.nul(beanDisplayContent);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(beanHasReadViewGONEViewVISIBLE);
            // The creation date text is set as read, while title and display content went through
            // TKt.nul first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, beanCreateDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanDisplayContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, beanTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.hasRead ? View.GONE : View.VISIBLE
        flag 3 (0x8L): bean.hasRead ? View.GONE : View.VISIBLE
    flag mapping end*/
}
