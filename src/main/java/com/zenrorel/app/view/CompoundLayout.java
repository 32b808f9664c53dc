/*
 * Gives a LinearLayout a checked flag that inflation reads from android:checkable and
 * android:checked. performClick flips the flag before the usual click handling, and each real
 * change of the flag calls refreshDrawableState.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.zenrorel.app.R;

/**
 * A LinearLayout with a checked state, set from android:checked. With android:checkable true a
 * click toggles it.
 */
public class CompoundLayout extends LinearLayout implements Checkable {
    private boolean mChecked = false;
    private boolean mCheckable = false;

    /**
     * A view made from code has no attributes to read, so both flags start false.
     */
    public CompoundLayout(Context context) {
        super(context);
    }

    public CompoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
    }

    public CompoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    public CompoundLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null == attrs) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompoundLayout,
                defStyleAttr, defStyleRes);
        mCheckable = array.getBoolean(R.styleable.CompoundLayout_android_checkable, false);
        // setChecked is used rather than a plain assignment, so a true value also refreshes the
        // drawable state.
        setChecked(array.getBoolean(R.styleable.CompoundLayout_android_checked, false));
        // The TypedArray goes back to its pool once both values are read and must not be used
        // after this.
        array.recycle();
    }

    @Override
    public boolean performClick() {
        if (mCheckable) {
            // The toggle runs before super, so any OnClickListener already sees the new state.
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value the flag already has does nothing, so repeated calls cause no redraw.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
