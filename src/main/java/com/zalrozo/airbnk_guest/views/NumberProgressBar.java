/*
 * Draws a coloured filled part and a gray remainder centred vertically, followed by the percentage
 * text; setProgress stores a clamped value that onDraw reads back.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar with the percentage written at its end, for the firmware upgrade. The
 * progress (0 to 100) may be set from the BLE thread.
 */
public class NumberProgressBar extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, e.g. 150 draws as 100% and -5 as 0%; postInvalidate,
        // not invalidate, lets this run off the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        // The bar gets the width left after the text and an 8 px gap: width 200 with text 32 px
        // wide gives a 160 px bar, and 50% fills 80 px of it.
        float barWidth = getWidth() - textWidth - 8;
        float reached = barWidth * progress / 100;
        float centerY = getHeight() / 2f;
        float barHeight = Math.max(2, getHeight() / 4f);
        paint.setColor(Color.parseColor("#03acfd"));
        canvas.drawRect(0, centerY - barHeight / 2, reached, centerY + barHeight / 2, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(reached, centerY - barHeight / 2, barWidth, centerY + barHeight / 2, paint);
        paint.setColor(Color.parseColor("#03acfd"));
        // Subtracting half of ascent plus descent puts the text's vertical middle on centerY.
        canvas.drawText(text, barWidth + 8, centerY - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
