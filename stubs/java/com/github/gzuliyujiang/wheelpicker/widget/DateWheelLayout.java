// Stand-in for gzuliyujiang WheelPicker's DateWheelLayout: year, month and day wheels kept within
// a range (setRange; a null end is open: 1900-01-01 / 2100-12-31), each wheel offering only the
// months and days that exist and fall in the range. Date mode 1 shows year and month only, any
// other value all three. Turning a wheel by hand tells the OnDateSelectedListener the date (month
// and day one-based); setDefaultValue moves the wheels and tells no one.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {

    private static final int MODE_YEAR_MONTH = 1;

    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        yearWheelView = addWheel(context);
        monthWheelView = addWheel(context);
        dayWheelView = addWheel(context);
        DateEntity today = DateEntity.today();
        year = today.getYear();
        month = today.getMonth();
        day = today.getDay();
        refresh();
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = (Integer) yearWheelView.getCurrentItem();
            month = (Integer) monthWheelView.getCurrentItem();
            day = (Integer) dayWheelView.getCurrentItem();
            refresh();
            if (listener != null) {
                listener.onDateSelected(year, month, day);
            }
        });
        return wheel;
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }

    /**
     * Only mode 1 is told apart: it hides the day wheel, and every other value shows all three
     * wheels. In the library, mode 2 (month and day) hides the year wheel instead.
     */
    public void setDateMode(int dateMode) {
        dayWheelView.setVisibility(dateMode == MODE_YEAR_MONTH ? GONE : VISIBLE);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        DateEntity from = startValue != null ? startValue : DateEntity.target(1900, 1, 1);
        DateEntity to = endValue != null ? endValue : DateEntity.target(2100, 12, 31);
        boolean swap = key(from.getYear(), from.getMonth(), from.getDay()) > key(to.getYear(), to.getMonth(), to.getDay());
        start = swap ? to : from;
        end = swap ? from : to;
        refresh();
    }

    public void setDefaultValue(DateEntity value) {
        year = value.getYear();
        month = value.getMonth();
        day = value.getDay();
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Keeps the date within the range and the calendar, and sets each wheel's items and position. */
    private void refresh() {
        year = clamp(year, start.getYear(), end.getYear());
        int firstMonth = year == start.getYear() ? start.getMonth() : 1;
        int lastMonth = year == end.getYear() ? end.getMonth() : 12;
        month = clamp(month, firstMonth, lastMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int lastDay = Math.min(calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                year == end.getYear() && month == end.getMonth() ? end.getDay() : 31);
        day = clamp(day, firstDay, lastDay);
        show(yearWheelView, start.getYear(), end.getYear(), year);
        show(monthWheelView, firstMonth, lastMonth, month);
        show(dayWheelView, firstDay, lastDay, day);
    }

    private static void show(WheelView wheel, int from, int to, int selected) {
        List<Integer> items = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            items.add(value);
        }
        wheel.setData(items);
        wheel.setDefaultPosition(selected - from);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }
}
