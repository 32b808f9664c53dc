/*
 * A CompoundLayout whose checked flag, kept in mChecked, appears as the platform checked drawable
 * state, so state-list backgrounds and foregrounds switch with it. setChecked refreshes the
 * drawable state only when the flag changes, and onCreateDrawableState adds the checked state
 * while the flag is set. Each constructor except the one-argument form reads android:checked
 * (default false) and android:enabled (default true) from the tag.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenrorel.app.R;

public class CheckedLayout extends CompoundLayout {
    private final static int CHECK_STATE_SET[] = {
            android.R.attr.state_checked,
    };
    private boolean mChecked = false;

    public CheckedLayout(Context context) {
        super(context);
    }

    public CheckedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, -1, -1);
    }

    public CheckedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, -1);
    }

    /**
     * The four-argument form passes both style arguments on to CompoundLayout before the tag
     * attributes are read.
     */
    public CheckedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckedLayout);
            boolean checked = array.getBoolean(R.styleable.CheckedLayout_android_checked, false);
            boolean enabled = array.getBoolean(R.styleable.CheckedLayout_android_enabled, true);
            setChecked(checked);
            setEnabled(enabled);
            // The TypedArray is recycled once both values are read and must not be touched after
            // this call.
            array.recycle();
        }

    }
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The reserved slot matches the one entry of CHECK_STATE_SET, which
        // mergeDrawableStates fills. Keep this count equal to the array length.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // When unchecked, the reserved slot is left unused, so the array is the same size in
            // both states.
            mergeDrawableStates(drawableState, CHECK_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean b) {
        if (mChecked != b) {
            mChecked = b;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        // toggle goes through setChecked, so the drawable state is refreshed here as well.
        setChecked(!mChecked);
    }
}
