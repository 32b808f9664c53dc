// Stand-in for aitsuki's SwipeMenuRecyclerView: a RecyclerView whose rows hold SwipeLayouts;
// closeMenus() closes every open row, and a row leaving the screen (to be recycled) is closed too.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void closeMenus() {
        for (int k = 0; k < getChildCount(); k++) {
            close(getChildAt(k));
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        close(child);
    }

    private static void close(View view) {
        if (view instanceof SwipeLayout) {
            ((SwipeLayout) view).closeMenu(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                close(group.getChildAt(k));
            }
        }
    }
}
