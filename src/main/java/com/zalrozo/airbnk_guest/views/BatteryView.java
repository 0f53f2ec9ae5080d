/*
 * Draws a battery gauge. It draws a black outlined body, up to three filled segments and two
 * divider lines, with a small terminal on the right. onDraw picks the fill by comparing the level
 * from setPower against the threshold strings, parsed with Float.parseFloat. If any of the four
 * threshold strings is null, only the outline is drawn. setPower clamps negative levels to zero
 * and calls invalidate so that onDraw runs again with the new value.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class BatteryView extends View {

    /**
     * Level compared against the thresholds; it starts at 0 and setPower keeps it from going
     * negative.
     */
    private float mPower;
    private String fvoltage1;
    private String fvoltage2;
    private String fvoltage3;
    private String fvoltage4;
    /**
     * onDraw checks this list for the code "1001" to choose the divider line colour.
     */
    private List<String> listGonenengCode;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getFvoltage1() {
        return fvoltage1;
    }

    public void setFvoltage1(String fvoltage1) {
        this.fvoltage1 = fvoltage1;
    }

    public String getFvoltage2() {
        return fvoltage2;
    }

    public void setFvoltage2(String fvoltage2) {
        this.fvoltage2 = fvoltage2;
    }

    public String getFvoltage3() {
        return fvoltage3;
    }

    public void setFvoltage3(String fvoltage3) {
        this.fvoltage3 = fvoltage3;
    }

    public String getFvoltage4() {
        return fvoltage4;
    }

    public void setFvoltage4(String fvoltage4) {
        this.fvoltage4 = fvoltage4;
    }

    public List<String> getListGonenengCode() {
        return listGonenengCode;
    }

    public void setListGonenengCode(List<String> listGonenengCode) {
        this.listGonenengCode = listGonenengCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 电池的宽
        int width = this.getWidth() - (int) (5 * getContext().getResources().getDisplayMetrics().density);
        // 电池的高
        int height = this.getHeight();
        // 电池头部的宽
        int headW = (int) (5 * getContext().getResources().getDisplayMetrics().density);
        // 电池头部的高
        int headH = (int) (5 * getContext().getResources().getDisplayMetrics().density);

        // 初始化画笔
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        // The outline leaves 5dp on the right for the terminal; for example, a 100px view at
        // density 2 gives a body 90px wide, and the head fills 90 to 100.
        canvas.drawRect(new Rect(0, 0, width, height), paint);

        // 电压阈值未设置时只绘制外框
        if (fvoltage1 == null || fvoltage2 == null || fvoltage3 == null || fvoltage4 == null) {
            return;
        }

        // 初始化画笔
        Paint fPaint = new Paint(paint);
        // Fraction of the three segments to fill: 1 fills three, 0.67 fills two and 0.33 fills
        // one.
        float power = 1;

        // 当电量不低于fvoltage3
        if (mPower >= Float.parseFloat(fvoltage3)) {
            // 设置画笔颜色
            fPaint.setColor(Color.GREEN);
            // Example with thresholds "3.0", "3.4" and "3.8": a level of 3.5 fails the first test,
            // since it is below 3.8, but is at least 3.4, so two green segments are drawn.
            power = (float) 1.00;
        } // 当电量介于fvoltage2和fvoltage3之间
        else if (mPower < Float.parseFloat(fvoltage3) && mPower >= Float.parseFloat(fvoltage2)) {
            fPaint.setColor(Color.GREEN);
            power = (float) 0.67;
        }
        // 当电量介于fvoltage1和fvoltage2之间
        else if (mPower < Float.parseFloat(fvoltage2) && mPower >= Float.parseFloat(fvoltage1)) {
            fPaint.setColor(Color.GREEN);
            power=(float) 0.33;
        }
        // 当电量低于fvoltage1
        else {
            // Below the lowest threshold, one segment is still drawn, in red rather than green.
            fPaint.setColor(Color.RED);
            power=(float) 0.33;
        }

        // 开始绘画
        fPaint.setStyle(Paint.Style.FILL);

        if (power != 0) {
            if (power == 1) {

                // Segments sit 6px inside the top, bottom and left edges, and their bounds use
                // integer division; for width 90 they end at 28, 56 and 84.
                canvas.drawRect(new Rect(6, 6, (width - 6) / 3, height - 6), fPaint);
                canvas.drawRect(
                        new Rect(
                                (width - 6) / 3, 6,
                                (width - 6) * 2 / 3,
                                height - 6),
                        fPaint
                );
                canvas.drawRect(
                        new Rect(
                                (width - 6) * 2 / 3, 6,
                                (width - 6),
                                height - 6),
                        fPaint
                );
            }else if(power==(float) 0.67){
                // This matches exactly because power was assigned the same float literal above.
                canvas.drawRect(new Rect(6, 6, (width - 6) / 3, height - 6), fPaint);
                canvas.drawRect(
                        new Rect(
                                (width - 6) / 3, 6,
                                (width - 6) * 2 / 3,
                                height - 6),
                        fPaint
                );
            } else {

                canvas.drawRect(new Rect(6, 6, (width - 6) / 3, height - 6), fPaint);
            }
        }

        // The divider colour depends only on whether the code list contains "1001".
        if (listGonenengCode.contains("1001")) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.parseColor("#ececec"));
        }
        paint.setStrokeWidth(2);
        // Dividers sit at width/3 and 2*width/3 (30 and 60 for width 90) and are drawn after the
        // fills, so they lie on top of them.
        canvas.drawLine(width / 3, 1, width / 3, height - 1, paint);
        canvas.drawLine(width * 2 / 3, 1, width * 2 / 3, height - 1, paint);

        // 绘制电池头部
        fPaint.setColor(Color.BLACK);
        // The head is headW by headH, vertically centred against the body's right edge; for
        // example, height 40 and headH 10 give y from 15 to 25.
        canvas.drawRect(
                new Rect(
                        width,
                        height / 2 - headH / 2,
                        headW + width,
                        headH + (height / 2 - headH / 2)
                ),
                fPaint
        );
    }

    /**
     * Negative levels become 0, and invalidate schedules a redraw that re-evaluates the
     * thresholds.
     */
    public void setPower(float power) {
        mPower = power;
        if (mPower < 0) {
            mPower = 0;
        }
        invalidate();
    }
}
