/*
 * Watches presses in onInterceptTouchEvent and takes the gesture over only when it turns clearly
 * horizontal over a row that has a menu; onTouchEvent then scrolls that row's content sideways
 * and, on release, snaps it fully open or shut. The open row is remembered between gestures so a
 * press elsewhere can close it, and any gesture not taken over goes to normal RecyclerView
 * handling.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows slide left to reveal the buttons laid out past their right edge (the last
 * child of the row, e.g. "delete"). A row opens when slid past half the buttons' width; touching
 * another row closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private View touchedRow;
    private View openRow;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is set again when sliding starts, so the row moves from the point of
                // takeover, not from the press.
                downX = lastX = x;
                downY = y;
                sliding = false;
                touchedRow = findRow((int) x, (int) y);
                // A press on another row, or on empty space where touchedRow is null, closes the
                // open row; pressing the open row itself leaves it open.
                if (openRow != null && openRow != touchedRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                menuWidth = getMenuWidth(touchedRow);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true sends the rest of the gesture to onTouchEvent, with sliding set
                // so it handles it.
                if (touchedRow != null && menuWidth > 0 && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    lastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers e.getX() and raises scrollX, pulling the content
                // left over the menu; the result is clamped to 0..menuWidth.
                int scrollX = (int) (touchedRow.getScrollX() + lastX - e.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps by the halfway rule: with menuWidth 200, scrollX 120 opens to 200
                // and scrollX 90 closes to 0.
                if (touchedRow.getScrollX() > menuWidth / 2) {
                    touchedRow.scrollTo(menuWidth, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    openRow = null;
                }
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }

    private View findRow(int x, int y) {
        Rect frame = new Rect();
        // Children are checked from last to first so the one drawn on top wins where hit rects
        // overlap; hit rects are in this view's coordinates, like the event's.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    private int getMenuWidth(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            // The laid-out width of the last child, so a row that is not a ViewGroup or has a
            // single child gets 0 and never slides.
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
