/*
 * Draws a rounded frame split into equal-width segments, fills the selected one and centres each
 * text in its segment; a tap selects the segment under the finger and redraws. All styling comes
 * from the SegmentControlView attributes, with the frame colour as the fallback for the selected
 * background and the normal text.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrozo.airbnk_guest.R;

/**
 * A row of segments (the scv_TextArray items) of which one is selected; tapping a segment
 * selects it. Indices start at 0.
 */
public class SegmentControlView extends View {

    private CharSequence[] texts;
    private int selectedIndex;
    private int frameColor;
    private int selectedBackgroundColor;
    private int textNormalColor;
    private int textSelectedColor;
    private float frameWidth;
    private float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControlView);
        texts = a.getTextArray(R.styleable.SegmentControlView_scv_TextArray);
        selectedIndex = a.getInt(R.styleable.SegmentControlView_scv_SelectedIndex, 0);
        frameColor = a.getColor(R.styleable.SegmentControlView_scv_FrameColor, Color.parseColor("#03acfd"));
        // These fallbacks use frameColor read just above, so its read must stay first; selected
        // text defaults to white on that filled background.
        selectedBackgroundColor = a.getColor(R.styleable.SegmentControlView_scv_BackgroundSelectedColor, frameColor);
        textNormalColor = a.getColor(R.styleable.SegmentControlView_scv_TextNormalColor, frameColor);
        textSelectedColor = a.getColor(R.styleable.SegmentControlView_scv_TextSelectedColor, Color.WHITE);
        frameWidth = a.getDimension(R.styleable.SegmentControlView_scv_FrameWidth, density);
        cornerRadius = a.getDimension(R.styleable.SegmentControlView_scv_FrameCornerRadius, 4 * density);
        paint.setTextSize(a.getDimension(R.styleable.SegmentControlView_scv_TextSize, 14 * density));
        a.recycle();
        // With no text array, onDraw draws nothing and taps are ignored, since both check for zero
        // segments.
        if (texts == null) {
            texts = new CharSequence[0];
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // invalidate must run on the UI thread, unlike postInvalidate.
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts.length == 0) {
            return;
        }
        float segmentWidth = (float) getWidth() / texts.length;
        float half = frameWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedBackgroundColor);
        // The selected fill is inset by half the stroke width so the frame drawn next covers its
        // edge: width 300 with three segments and index 1 fills from x=100+half to 200-half.
        rect.set(segmentWidth * selectedIndex + half, half, segmentWidth * (selectedIndex + 1) - half, getHeight() - half);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameWidth);
        paint.setColor(frameColor);
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        // Baseline that puts the text's vertical middle at half the view height, shared by every
        // segment.
        float textY = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < texts.length; i++) {
            // Dividers go only on inner boundaries, each a frameWidth-wide rect centred on the
            // boundary.
            if (i > 0) {
                paint.setColor(frameColor);
                canvas.drawRect(segmentWidth * i - half, 0, segmentWidth * i + half, getHeight(), paint);
            }
            paint.setColor(i == selectedIndex ? textSelectedColor : textNormalColor);
            canvas.drawText(texts[i].toString(), segmentWidth * i + segmentWidth / 2, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0 && getWidth() > 0) {
            // The tap's x maps to a segment by proportion: width 300, three segments and x=250
            // give 250/300*3=2.5, truncated to index 2.
            int index = (int) (event.getX() / getWidth() * texts.length);
            if (index >= 0 && index < texts.length && index != selectedIndex) {
                setSelectedIndex(index);
            }
        }
        // Every event is consumed so the ACTION_UP arrives here; the selection changes only on
        // release.
        return true;
    }
}
