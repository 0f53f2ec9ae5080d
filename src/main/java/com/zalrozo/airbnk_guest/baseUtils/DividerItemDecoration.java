/*
 * Draws a divider from the theme's listDivider drawable after each visible child of a
 * RecyclerView, and reserves matching space below each item in vertical mode or to its right in
 * horizontal mode. The constructor reads the drawable and checks the orientation. getItemOffsets
 * makes the gap and onDraw paints into it, and both use the drawable's intrinsic size, so the two
 * must change together.
 */
package com.zalrozo.airbnk_guest.baseUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public  class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * One attribute only, so obtainStyledAttributes returns listDivider at index 0, which the
     * constructor reads.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable mDivider;
    private int mOrientation;
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is recycled only after the drawable has been taken from it, and the
        // drawable is kept in mDivider.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so after construction mOrientation always holds one
        // of the two constants.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST)
            throw new IllegalArgumentException("invalid orientation");
        mOrientation = orientation;
    }

    @Override public void onDraw(Canvas c, RecyclerView parent) {
        // Since only two orientations can be stored, every value that is not vertical is
        // horizontal.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width minus its side padding, e.g. width 1080 with 16
        // padding on each side gives left 16 and right 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Only attached children are visited, and a divider is also drawn after the last one,
        // matching the space getItemOffsets reserves for every item.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin and follows its translationY, so dividers
            // move with animating items, e.g. bottom 200, margin 8 and translationY 4.6 give top
            // 213.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The horizontal mirror of drawVertical: it starts after the right margin plus the
            // rounded translationX, and is as wide as the drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // The space at the bottom of each item equals the drawable height that drawVertical
            // paints into it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
