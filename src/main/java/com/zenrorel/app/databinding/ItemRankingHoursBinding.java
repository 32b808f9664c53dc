/*
 * Holds direct references to the four child views of the item_ranking_hours layout under a
 * ConstraintLayout root, with no data variables and no binding pass. inflate creates the layout
 * and hands it to bind. bind looks up each child by id and either builds the holder or throws,
 * naming the first id it could not find. Callers fill the views themselves after either call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;

public final class ItemRankingHoursBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRankingIconHours;

    @NonNull
    public final ProgressBar pbHoursRanking;

    @NonNull
    public final TextView tvHoursValue;

    @NonNull
    public final TextView tvInverterNameHours;

    private ItemRankingHoursBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView ivRankingIconHours, @NonNull ProgressBar pbHoursRanking,
                                    @NonNull TextView tvHoursValue, @NonNull TextView tvInverterNameHours) {
        this.rootView = rootView;
        this.ivRankingIconHours = ivRankingIconHours;
        this.pbHoursRanking = pbHoursRanking;
        this.tvHoursValue = tvHoursValue;
        this.tvInverterNameHours = tvInverterNameHours;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankingHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankingHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view as the
        // layout root, which bind needs; when attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_ranking_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankingHoursBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that was being searched.
        missingId:
        {
            // id is assigned before each search, so the error message names the exact view that
            // was missing; lookups run in this order and only the first miss is reported.
            id = R.id.iv_ranking_icon_hours;
            ImageView ivRankingIconHours = ViewBindings.findChildViewById(rootView, id);
            if (ivRankingIconHours == null) {
                break missingId;
            }

            id = R.id.pb_hours_ranking;
            ProgressBar pbHoursRanking = ViewBindings.findChildViewById(rootView, id);
            if (pbHoursRanking == null) {
                break missingId;
            }

            id = R.id.tv_hours_value;
            TextView tvHoursValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHoursValue == null) {
                break missingId;
            }

            id = R.id.tv_inverter_name_hours;
            TextView tvInverterNameHours = ViewBindings.findChildViewById(rootView, id);
            if (tvInverterNameHours == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ItemRankingHoursBinding((ConstraintLayout) rootView, ivRankingIconHours,
                    pbHoursRanking, tvHoursValue, tvInverterNameHours);
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
