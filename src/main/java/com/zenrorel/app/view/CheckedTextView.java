/*
 * A text view whose checked flag, set from android:checked or through setChecked and toggle, is
 * published as the platform checked drawable state. State-list text colors, backgrounds and
 * compound drawables can then follow it. A change of the flag calls refreshDrawableState, which
 * leads the framework back into onCreateDrawableState to merge the state in.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenrorel.app.R;

public class CheckedTextView extends AppCompatTextView implements Checkable {
    private final static int CHECK_STATE_SET[] = {
            android.R.attr.state_checked
    };
    private boolean mChecked = false;

    public CheckedTextView(Context context) {
        super(context);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, -1, -1);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, -1);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null != attrs) {
            // Only android:checked is read here, defaulting to false, and the enabled state is
            // left to the superclass.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextView);
            boolean checked = array.getBoolean(R.styleable.CheckedTextView_android_checked, false);
            setChecked(checked);
            array.recycle();
        }

    }

    @Override
    public void setChecked(boolean b) {
        // Setting the current value again is a no-op and triggers no refresh.
        if (mChecked != b) {
            mChecked = b;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for because CHECK_STATE_SET has one entry for
        // mergeDrawableStates to write, so the two counts must stay equal.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECK_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
