/*
 * Shows a list of option texts as a vertical scroll wheel with a fixed row height. onMeasure pads
 * the top and bottom so the middle row sits between the two lines that dispatchDraw adds. The
 * LinearSnapHelper lands each scroll on a row, and the scroll listener reports the middle row to
 * an OnWheelScrollListener. setData fills the list that WheelAdapter reads, and
 * scrollTargetPositionToCenter jumps to a given row.
 */
package com.zenrorel.app.view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrorel.app.R;
import com.zenrorel.app.base.dialog.CommonOptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of options: five rows show, the middle one, between two lines, is the
 * selection, and a scroll always comes to rest with a row in the middle.
 */
public class RecyclerWheelPicker extends RecyclerView {
    /**
     * When the parent gives no exact height, the wheel is this many rows tall.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Told when the wheel starts moving (isScrolling true) and when it comes to rest (false), with
     * the row then in the middle; data is null when there is none.
     */
    public interface OnWheelScrollListener {
        void onWheelScrolled(RecyclerWheelPicker picker, boolean isScrolling, int position,
                             @Nullable CommonOptionPicker.OptionData data);
    }

    /**
     * The adapter reads this list directly. getData returns it live, so changes made through it
     * show only after the adapter is notified.
     */
    private final List<CommonOptionPicker.OptionData> mData = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private final Paint mDecorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor;
    private float mTextSize;
    private int mItemHeight;
    private OnWheelScrollListener mListener;

    public RecyclerWheelPicker(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerWheelPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerWheelPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These are the defaults, each replaced by its attribute when set: lines one dp thick and
        // text of 16sp, both stored in pixels.
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        int decorationColor = Color.parseColor("#E5E5E5");
        float decorationSize = density;
        mTextColor = Color.parseColor("#1B1B1B");
        mTextSize = 16 * scaledDensity;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RecyclerWheelPicker, defStyleAttr, 0);
            decorationColor = array.getColor(R.styleable.RecyclerWheelPicker_rwp_decorationColor, decorationColor);
            decorationSize = array.getDimension(R.styleable.RecyclerWheelPicker_rwp_decorationSize, decorationSize);
            mTextColor = array.getColor(R.styleable.RecyclerWheelPicker_rwp_textColor, mTextColor);
            mTextSize = array.getDimension(R.styleable.RecyclerWheelPicker_rwp_textSize, mTextSize);
            array.recycle();
        }
        mDecorationPaint.setColor(decorationColor);
        mDecorationPaint.setStrokeWidth(decorationSize);
        // A row is as tall as 2.75 lines of text: 44dp for 16sp.
        mItemHeight = Math.round(mTextSize * 2.75f);

        mLayoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(mLayoutManager);
        setAdapter(new WheelAdapter());
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The padding lets the first and the last row reach the middle.
        setClipToPadding(false);
        // The snap helper ends every fling or drag with the nearest row's centre on the middle.
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mListener == null) {
                    return;
                }
                // The row is looked up at every state change, so it is the settled choice only
                // when the new state is idle.
                int position = getCenterPosition();
                CommonOptionPicker.OptionData data =
                        position >= 0 && position < mData.size() ? mData.get(position) : null;
                // One drag followed by a fling usually reports true twice, once for dragging and
                // once for settling, then false once at idle.
                mListener.onWheelScrolled(RecyclerWheelPicker.this, newState != SCROLL_STATE_IDLE,
                        position, data);
            }
        });
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        mListener = listener;
    }

    public List<CommonOptionPicker.OptionData> getData() {
        return mData;
    }

    public void setData(List<CommonOptionPicker.OptionData> data) {
        // The list is copied, so later changes to the caller's list do not reach the wheel. Null
        // just empties it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Moves the row at position (kept within the list) to the middle at once, without telling
     * the listener.
     */
    public void scrollTargetPositionToCenter(int position) {
        if (mData.isEmpty()) {
            return;
        }
        // The position is clamped to the list: with 10 rows, 12 becomes 9 and -3 becomes 0.
        int target = Math.max(0, Math.min(position, mData.size() - 1));
        // A running fling is stopped first so it cannot carry the wheel off the target afterwards.
        stopScroll();
        // The top padding puts the start edge exactly one row above the middle.
        mLayoutManager.scrollToPositionWithOffset(target, 0);
    }

    /**
     * The row whose centre is nearest the middle, or NO_POSITION.
     */
    private int getCenterPosition() {
        // findSnapView gives the laid-out child whose centre is nearest the wheel's middle, or
        // null when no row is laid out.
        View center = mSnapHelper.findSnapView(mLayoutManager);
        return center == null ? NO_POSITION : getChildAdapterPosition(center);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        // For example, 16sp at a scaled density of 2 is 32px, which gives rows of 88px. An
        // unbounded wheel is then 440px tall, and an AT_MOST limit of 300 gives 300.
        int height = mItemHeight * VISIBLE_ITEMS;
        if (mode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightSpec));
        }
        // The padding leaves exactly one row in the middle: (440 - 88) / 2 = 176 above and below.
        // A height smaller than one row gives 0.
        int padding = Math.max(0, (height - mItemHeight) / 2);
        // setPadding asks for a new layout, so it is called only when the value changes.
        if (getPaddingTop() != padding || getPaddingBottom() != padding) {
            setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
        }
        // The height is passed on as EXACTLY, so RecyclerView keeps the computed size.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lines mark the middle row's edges, at 176 and 264 for a 440px wheel with 88px rows.
        // They are drawn after the children, so they stay on top of the text.
        float top = (getHeight() - mItemHeight) / 2f;
        float bottom = top + mItemHeight;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, mDecorationPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mDecorationPaint);
    }

    private class WheelAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Every row has the same fixed height, which the padding and line maths rely on.
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mData.get(position).getText());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
