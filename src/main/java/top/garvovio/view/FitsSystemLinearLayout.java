package top.garvovio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A LinearLayout that, with fitsSystemWindows set, pads its top by the status bar inset on top of
 * its own padding. Only the top inset is taken: the views inside get it as 0 and the other sides
 * are passed on unchanged.
 */
public class FitsSystemLinearLayout extends LinearLayout {
    private final int mBasePaddingTop;

    public FitsSystemLinearLayout(@NonNull Context context) {
        super(context);
        mBasePaddingTop = getPaddingTop();
    }

    public FitsSystemLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBasePaddingTop = getPaddingTop();
    }

    public FitsSystemLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBasePaddingTop = getPaddingTop();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (!getFitsSystemWindows()) {
            return super.onApplyWindowInsets(insets);
        }
        setPadding(getPaddingLeft(), mBasePaddingTop + insets.getSystemWindowInsetTop(),
                getPaddingRight(), getPaddingBottom());
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
