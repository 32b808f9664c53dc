/*
 * An image view that carries a checked flag and reports it to the framework as the platform
 * checked drawable state, so state-list drawables and tints can react to it. setChecked and toggle
 * change the flag and ask for a drawable-state refresh. The framework then calls
 * onCreateDrawableState, which merges the checked state in. The two- and three-argument
 * constructors read the starting checked and enabled values from the layout tag.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrorel.app.R;

public class CheckedImageView extends AppCompatImageView implements Checkable {
    private final static int CHECK_STATE_SET[] = {
            android.R.attr.state_checked,
    };
    private boolean mChecked = false;

    /**
     * Instances built in code skip attribute reading, so they start unchecked.
     */
    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, -1, -1);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, -1);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckedImageView);
            // A tag without android:checked starts unchecked, and a tag without android:enabled
            // stays enabled.
            boolean checked = array.getBoolean(R.styleable.CheckedImageView_android_checked, false);
            boolean enabled = array.getBoolean(R.styleable.CheckedImageView_android_enabled, true);
            setChecked(checked);
            setEnabled(enabled);
            array.recycle();
        }

    }

    @Override
    public void setChecked(boolean b) {
        // Setting the value it already holds does nothing, so repeated calls cause no extra
        // drawable refresh.
        if (mChecked != b) {
            mChecked = b;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because CHECK_STATE_SET holds one state and
        // mergeDrawableStates writes into that slot. Adding a state to the array means raising
        // this count.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, CHECK_STATE_SET);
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
