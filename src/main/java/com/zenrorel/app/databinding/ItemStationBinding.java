/*
 * Declares the ten views of the item_station layout and the bindable Station item, and leaves
 * setItem to a subclass that maps the views and applies the item. Callers get an instance through
 * inflate or bind, which pass R.layout.item_station and, unless given a component, the default
 * binding component to ViewDataBinding. The framework then returns the subclass wired to this
 * layout.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrorel.app.R;
import com.zenrorel.app.repository.model.Station;

public abstract class ItemStationBinding extends ViewDataBinding {
    /**
     * Each view field is public and final, assigned once in the constructor from views the
     * subclass found.
     */
    @NonNull
    public final LinearLayout btnMore;
    @NonNull
    public final CardView content;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View indicator;
    @NonNull
    public final LinearLayout layerCapcity;
    @NonNull
    public final CardView layerImageView;
    @NonNull
    public final LinearLayout layerInfo;
    @NonNull
    public final LinearLayout layerPublishDate;
    @NonNull
    public final LinearLayout layerPublishDatec;
    @NonNull
    public final LinearLayout layerStationType;
    @NonNull
    public final TextView tvStationName;

    @Bindable
    protected Station mItem;

    /**
     * The parameters are positional: a subclass passes views in this exact order. Swapping two of
     * the same type, such as the six LinearLayouts or two CardViews, would still compile but point
     * fields at the wrong views.
     */
    protected ItemStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnMore
        , CardView content
        , View indicator
        , LinearLayout layerCapcity
        , CardView layerImageView
        , LinearLayout layerInfo
        , LinearLayout layerPublishDate
        , LinearLayout layerPublishDatec
        , LinearLayout layerStationType
        , TextView tvStationName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.content = content;
        this.indicator = indicator;
        this.layerCapcity = layerCapcity;
        this.layerImageView = layerImageView;
        this.layerInfo = layerInfo;
        this.layerPublishDate = layerPublishDate;
        this.layerPublishDatec = layerPublishDatec;
        this.layerStationType = layerStationType;
        this.tvStationName = tvStationName;
    }
    /**
     * The implementation is expected to store the item and schedule a rebind rather than update
     * views at once.
     */
    public abstract void setItem(@Nullable Station Item);

    @Nullable
    public Station getItem() {
        return mItem;
    }

    @NonNull
    public static ItemStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_station under root, attaching only when attachToRoot is true; root may be
        // null when not attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStationBinding>inflateInternal(inflater, R.layout.item_station, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout root is created detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<ItemStationBinding>inflateInternal(inflater, R.layout.item_station, null, false, component);
    }

    @NonNull
    public static ItemStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding returned for this view and layout id is an
        // ItemStationBinding.
        return (ItemStationBinding)bind(component, view, R.layout.item_station);
    }
}
