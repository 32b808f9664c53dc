// Stand-in for gzuliyujiang WheelView: a wheel (an android NumberPicker) of items shown by their
// toString(), with a "curtain" band behind the selected row whose rounded corners are chosen by
// setCurtainCorner: CURTAIN_CORNER_NONE, _ALL, _TOP, _BOTTOM, _LEFT, _RIGHT (0..5), so wheels set
// side by side can make one band. Moving the wheel in code tells no listener.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {

    public static final int CURTAIN_CORNER_NONE = 0;
    public static final int CURTAIN_CORNER_ALL = 1;
    public static final int CURTAIN_CORNER_TOP = 2;
    public static final int CURTAIN_CORNER_BOTTOM = 3;
    public static final int CURTAIN_CORNER_LEFT = 4;
    public static final int CURTAIN_CORNER_RIGHT = 5;

    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path curtainPath = new Path();
    private final RectF curtainRect = new RectF();
    private List<?> data = Collections.emptyList();
    private int curtainCorner = CURTAIN_CORNER_NONE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        curtainPaint.setColor(0x1A808080);
        setData(Collections.emptyList());
    }

    public void setData(List<?> items) {
        List<?> next = items == null ? Collections.emptyList() : new ArrayList<>(items);
        if (next.equals(data) && getDisplayedValues() != null) {
            return; // unchanged: a wheel being turned keeps turning
        }
        data = next;
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int k = 0; k < data.size(); k++) {
            labels[k] = String.valueOf(data.get(k));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    /** Turns to position (kept within the items) without telling the listener. */
    public void setDefaultPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    /** Turns to the first item equal to value or showing the same text; no match leaves the wheel. */
    public void setDefaultValue(Object value) {
        for (int k = 0; k < data.size(); k++) {
            Object item = data.get(k);
            if (item == null ? value == null : item.equals(value) || String.valueOf(item).equals(String.valueOf(value))) {
                setDefaultPosition(k);
                return;
            }
        }
    }

    public int getCurtainCorner() {
        return curtainCorner;
    }

    public void setCurtainCorner(int curtainCorner) {
        this.curtainCorner = curtainCorner;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The NumberPicker wheel shows three rows; the curtain sits behind the middle one.
        float r = 8 * getResources().getDisplayMetrics().density;
        boolean all = curtainCorner == CURTAIN_CORNER_ALL;
        float tl = all || curtainCorner == CURTAIN_CORNER_TOP || curtainCorner == CURTAIN_CORNER_LEFT ? r : 0;
        float tr = all || curtainCorner == CURTAIN_CORNER_TOP || curtainCorner == CURTAIN_CORNER_RIGHT ? r : 0;
        float bl = all || curtainCorner == CURTAIN_CORNER_BOTTOM || curtainCorner == CURTAIN_CORNER_LEFT ? r : 0;
        float br = all || curtainCorner == CURTAIN_CORNER_BOTTOM || curtainCorner == CURTAIN_CORNER_RIGHT ? r : 0;
        curtainRect.set(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f);
        curtainPath.reset();
        curtainPath.addRoundRect(curtainRect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(curtainPath, curtainPaint);
        super.onDraw(canvas);
    }
}
