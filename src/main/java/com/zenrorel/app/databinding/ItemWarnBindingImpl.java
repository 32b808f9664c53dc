/*
 * Fills a warning card from a WarnInfo held under the name bean. setBean stores it and raises
 * dirty bit 0x1, and executeBindings reads its content, level text and color, station-and-metric
 * text and start date onto four text views. The constructor takes the five views from slots 0 to 4
 * of the mapped array and queues a first bind through invalidateAll. mDirtyFlags is shared between
 * the setter and the bind, and is read and cleared under the object's lock.
 */
package com.zenrorel.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import top.garvovio.BR;
import top.garvovio.http.TKt;

public class ItemWarnBindingImpl extends ItemWarnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: every slot in the five-slot array is a bound view, with the
        // root card at slot 0.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView contentView;
    @NonNull
    private final android.widget.TextView levelView;
    @NonNull
    private final android.widget.TextView stationAndMetricView;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView startDateView;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemWarnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[1];
        this.contentView.setTag(null);
        this.levelView = (android.widget.TextView) bindings[2];
        this.levelView.setTag(null);
        this.stationAndMetricView = (android.widget.TextView) bindings[3];
        this.stationAndMetricView.setTag(null);
        this.startDateView = (android.widget.TextView) bindings[4];
        this.startDateView.setTag(null);
        setRootTag(root);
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
        // Accepts BR.bean, not the BR.item used by the item layouts. Setting this row with BR.item
        // returns false and leaves it unbound.
        if (BR.bean == variableId) {
            setBean((com.zenrorel.app.repository.model.WarnInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zenrorel.app.repository.model.WarnInfo Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read and the clear share one lock, so changes made during a bind survive for the
        // next pass. Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so all five values are
        // read and set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrorel.app.repository.model.WarnInfo bean = mBean;
        // With a null bean the color stays 0 and the strings stay null.
        int beanLevelColor = 0;
        java.lang.String beanContent = null;
        java.lang.String beanStationAndMetricInfo = null;
        java.lang.String beanLevelText = null;
        java.lang.String beanStartDateText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.levelColor
                    beanLevelColor = bean.getLevelColor();
                    // read bean.levelText
                    beanLevelText = bean.getLevelText();
                    // read bean.stationAndMetricInfo
                    beanStationAndMetricInfo = bean.getStationAndMetricInfo();
                    // read bean.startDateText
                    beanStartDateText = bean.getStartDateText();
                    // read bean.content
                    beanContent = bean.getContent();
                }


                // read TKt.nul(bean.content)
                beanContent = TKt.nul(beanContent);
                // read TKt.nul(bean.stationAndMetricInfo)
                beanStationAndMetricInfo = TKt.nul(beanStationAndMetricInfo);
                // read TKt.nul(bean.startDateText)
                beanStartDateText = TKt.nul(beanStartDateText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, beanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, beanLevelText);
            // The level color is an int passed straight to setTextColor, so it must be a color
            // value rather than a resource id.
            this.levelView.setTextColor(beanLevelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationAndMetricView, beanStationAndMetricInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateView, beanStartDateText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
