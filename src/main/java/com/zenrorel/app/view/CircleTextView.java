/*
 * A text view that can draw a circular outline behind its text, with stroke width and color taken
 * from ctv_border_width and ctv_border_color or set later. borderPaint is built once in init and
 * kept in step with the two fields. Each setter updates both the field and the paint, then
 * invalidates so onDraw repaints.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenrorel.app.R;

public class CircleTextView extends AppCompatTextView {

    private Paint borderPaint;

    private float borderWidth;
    private int borderColor;

    public CircleTextView(Context context) {
        super(context);
        init(null);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs){
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleTextView);
            borderWidth = ta.getDimension(R.styleable.CircleTextView_ctv_border_width, 0);
            borderColor = ta.getColor(R.styleable.CircleTextView_ctv_border_color, Color.TRANSPARENT);
            ta.recycle();
        }
        // Without attributes, both fields stay 0, so the stroke is 0 wide and onDraw draws no
        // circle.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the text lands on top of it, and a width of 0
        // or less skips it.
        if (borderWidth > 0){
            int w = getWidth();
            int h = getHeight();
            float radius = Math.min(w, h) / 2.0f;
            // The radius is cut by half the stroke so the stroke stays inside the view. For a 100
            // by 60 view with width 4, the circle is centred at (50, 30) with radius 28, and the
            // stroke covers 26 to 30 from the centre.
            canvas.drawCircle(w / 2.0f, h / 2.0f, radius - borderWidth / 2.0f, borderPaint);
        }
        super.onDraw(canvas);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }
}
