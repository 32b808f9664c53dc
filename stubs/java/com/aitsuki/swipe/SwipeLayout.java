// Stand-in for aitsuki's SwipeLayout: a FrameLayout whose last child is the row's content and whose
// other children are its menus, placed with layout_gravity (a menu in the right half is revealed by
// swiping left, one in the left half by swiping right). Dragging sideways moves the content; let go
// past half a menu's width and it opens, else it closes. A menu is invisible while the content
// covers it, and tapping open content closes it. Flags: LEFT allows swiping left, RIGHT swiping
// right; 0 locks the row.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    private static final long ANIMATION_MS = 200;

    private final int touchSlop;
    private int swipeFlags = LEFT | RIGHT;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getSwipeFlags() {
        return swipeFlags;
    }

    /** A menu on a side the new flags no longer allow is closed. */
    public void setSwipeFlags(int swipeFlags) {
        this.swipeFlags = swipeFlags;
        View content = getContent();
        float translation = content == null ? 0 : content.getTranslationX();
        if ((translation < 0 && (swipeFlags & LEFT) == 0) || (translation > 0 && (swipeFlags & RIGHT) == 0)) {
            closeMenu(false);
        }
    }

    public void closeMenu(boolean animate) {
        moveContent(0, animate);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateMenus();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev, content);
                // A tap on open content closes the menu instead of reaching the content.
                float x = ev.getX();
                return startTranslation != 0 && x >= content.getLeft() + startTranslation
                        && x < content.getRight() + startTranslation;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev, content);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev, content);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDrag(ev, content)) {
                    cancelPress(ev);
                }
                if (dragging) {
                    float dx = ev.getX() - downX;
                    moveContent(Math.max(minTranslation(content), Math.min(maxTranslation(content), startTranslation + dx)), false);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging || startTranslation != 0) {
                    if (dragging) {
                        settle(content);
                    } else {
                        closeMenu(true);
                    }
                    dragging = false;
                    cancelPress(ev);
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A swipe, or a tap that closes a menu, is no click on this layout. */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void start(MotionEvent ev, View content) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        content.animate().cancel();
        startTranslation = content.getTranslationX();
    }

    /** True once the finger has moved sideways far enough, in a direction the row can go. */
    private boolean startDrag(MotionEvent ev, View content) {
        if (!dragging) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            boolean sideways = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
            boolean canGo = dx < 0 ? startTranslation > minTranslation(content) : startTranslation < maxTranslation(content);
            if (sideways && canGo) {
                dragging = true;
                downX = ev.getX();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void settle(View content) {
        float translation = content.getTranslationX();
        float target = 0;
        if (translation < 0 && translation < minTranslation(content) / 2) {
            target = minTranslation(content);
        } else if (translation > 0 && translation > maxTranslation(content) / 2) {
            target = maxTranslation(content);
        }
        moveContent(target, true);
    }

    /** How far left the content may go: the width of the right-hand menus, if swiping left is allowed. */
    private float minTranslation(View content) {
        float min = 0;
        if ((swipeFlags & LEFT) != 0) {
            for (int k = 0; k < getChildCount() - 1; k++) {
                View menu = getChildAt(k);
                if (menu.getVisibility() != GONE && isRightMenu(menu)) {
                    min = Math.min(min, menu.getLeft() - getWidth() + getPaddingRight());
                }
            }
        }
        return Math.min(min, content.getTranslationX());
    }

    /** How far right the content may go: the width of the left-hand menus, if swiping right is allowed. */
    private float maxTranslation(View content) {
        float max = 0;
        if ((swipeFlags & RIGHT) != 0) {
            for (int k = 0; k < getChildCount() - 1; k++) {
                View menu = getChildAt(k);
                if (menu.getVisibility() != GONE && !isRightMenu(menu)) {
                    max = Math.max(max, menu.getRight() - getPaddingLeft());
                }
            }
        }
        return Math.max(max, content.getTranslationX());
    }

    private boolean isRightMenu(View menu) {
        return menu.getLeft() + menu.getRight() > getWidth();
    }

    private void moveContent(float translation, boolean animate) {
        View content = getContent();
        if (content == null) {
            return;
        }
        content.animate().cancel();
        if (animate && translation != content.getTranslationX()) {
            content.animate().translationX(translation).setDuration(ANIMATION_MS)
                    .setUpdateListener(animation -> updateMenus())
                    .withEndAction(this::updateMenus);
        } else {
            content.setTranslationX(translation);
        }
        updateMenus();
    }

    /** Shows only the menus on the side the content has moved away from. */
    private void updateMenus() {
        View content = getContent();
        float translation = content == null ? 0 : content.getTranslationX();
        for (int k = 0; k < getChildCount() - 1; k++) {
            View menu = getChildAt(k);
            if (menu.getVisibility() != GONE) {
                boolean shown = isRightMenu(menu) ? translation < 0 : translation > 0;
                menu.setVisibility(shown ? VISIBLE : INVISIBLE);
            }
        }
    }

    private View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
