/*
 * Splits its height into 28 equal cells, one per index character, and draws each character centred
 * in its cell. A touch is mapped back to a cell by its y and reported once per cell entered: the
 * last touched cell is remembered until the finger lifts, so a slide reports each new cell but
 * never the same cell twice in a row.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar: "↑", A to Z and "#". Touching or sliding over a cell reports its text; the
 * arrow cell also reports clickArrow.
 */
public class SideBar extends View {

    private static final String[] CHARACTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }

    private CharacterClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is held; ACTION_UP and ACTION_CANCEL reset it, so the next press reports
     * even the same cell again.
     */
    private int touchedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCharacterListener(CharacterClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / CHARACTERS.length;
        for (int i = 0; i < CHARACTERS.length; i++) {
            float y = cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(CHARACTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        // Height 560 gives 20 px cells, so y=45 maps to 45/560*28=2.25, index 2, "B"; a y past the
        // bottom gives an index above 27 and is ignored.
        int index = (int) (event.getY() / getHeight() * CHARACTERS.length);
        if (index >= 0 && index < CHARACTERS.length && index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.clickCharacter(CHARACTERS[index]);
                // The arrow cell sends clickCharacter with "↑" first and then clickArrow.
                if (index == 0) {
                    listener.clickArrow();
                }
            }
        }
        return true;
    }
}
