/*
 * Declares the view fields and the bindable rank item for the item_rank layout, and leaves setItem
 * and the refresh logic to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_rank. When the caller gives no
 * component, the default binding component is used. The data-binding framework, not this class,
 * creates the concrete subclass that is returned.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.JAModelRank;

public abstract class ItemRankBinding extends ViewDataBinding {
    @NonNull
    public final CardView content;
    @NonNull
    public final ImageView ivRankingIcon;
    @NonNull
    public final ProgressBar pbPowerRanking;
    @NonNull
    public final TextView tvInverterName;
    @NonNull
    public final TextView tvPowerValue;

    @NonNull
    public final TextView tvRankingIcon;

    @Bindable
    protected JAModelRank mItem;

    /**
     * Views arrive already found by the subclass. The order of the parameters is positional, so
     * the subclass must pass them in exactly this order.
     */
    protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView content
        , ImageView ivRankingIcon
        , ProgressBar pbPowerRanking
        , TextView tvInverterName
        , TextView tvPowerValue
        , TextView tvRankingIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.ivRankingIcon = ivRankingIcon;
        this.pbPowerRanking = pbPowerRanking;
        this.tvInverterName = tvInverterName;
        this.tvPowerValue = tvPowerValue;
        this.tvRankingIcon = tvRankingIcon;
    }
    /**
     * The implementation stores the item and schedules a rebind; the views change only on the
     * later binding pass.
     */
    public abstract void setItem(@Nullable JAModelRank Item);

    @Nullable
    public JAModelRank getItem() {
        return mItem;
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_rank under root, attaching only when attachToRoot is true; root may be
        // null when not attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's root is created detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, null, false, component);
    }

    @NonNull
    public static ItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding the framework returns for this view and layout id is an
        // ItemRankBinding.
        return (ItemRankBinding)bind(component, view, R.layout.item_rank);
    }
}
