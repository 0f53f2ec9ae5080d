// Stand-in for android-pickers (cn.addapp.pickers), written from the app's calls.
// Base of the pickers: a dialog with a title bar over the wheels (Android's NumberPicker) and
// cancel/confirm buttons; confirm hands the wheels' current values to the picker's listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canLoop = true;
    private boolean weightEnable;
    private LineConfig lineConfig = new LineConfig();
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF000000;
    private int titleTextSize = 16;
    private int topBackgroundColor = 0xFFFFFFFF;
    private int topHeight = 40;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int cancelTextColor;
    private int cancelTextSize;
    private int submitTextColor;
    private int submitTextSize;
    private int selectedTextColor;
    private int backgroundColor = 0xFFFFFFFF;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels, built anew for each show from the current selection. */
    protected abstract View makeCenterView();

    /** Confirm: hands the wheels' values to the listener and keeps them as the selection. */
    protected abstract void onSubmit();

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** NumberPicker is always a wheel. */
    public void setWheelModeEnable(boolean enable) {
    }

    /** Wheels share the width evenly when enabled. */
    public void setWeightEnable(boolean enable) {
        weightEnable = enable;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }

    /** The buttons sit below the wheels, where the callers (false) want them. */
    public void setActionButtonTop(boolean top) {
    }

    public void setTitleText(int resId) {
        titleText = activity.getString(resId);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineHeight(int dp) {
        topLineHeight = dp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    /** NumberPicker paints all its rows in one color, the selected text color. */
    public void setUnSelectedTextColor(int color) {
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        title.setBackgroundColor(topBackgroundColor);
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeight));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> onSubmit())
                .create();
        dialog.show();
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelTextColor, cancelTextSize);
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), submitTextColor, submitTextSize);
    }

    private static void style(Button button, int color, int sp) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
        if (button != null && sp != 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /** A wheel of min..max showing value, each row shown by labels[row - min] when labels are given. */
    protected NumberPicker wheel(int min, int max, int value, String[] labels) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        // Only from API 29 does NumberPicker offer setSelectionDividerHeight and setTextColor. On
        // older versions this stub never applies the selected text color, and NumberPicker's own
        // divider stays beside the two drawn lines.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setSelectionDividerHeight(0);
            if (selectedTextColor != 0) {
                wheel.setTextColor(selectedTextColor);
            }
        }
        if (lineConfig.isVisible()) {
            wheel.setForeground(lines(lineConfig.getColor()));
        }
        return wheel;
    }

    /** Lays the wheels side by side, each followed by its label when it has one. */
    protected LinearLayout row(View[] wheels, String[] labels) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            row.addView(wheels[i], new LinearLayout.LayoutParams(weightEnable ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, weightEnable ? 1 : 0));
            if (labels != null && labels[i] != null) {
                TextView label = new TextView(activity);
                label.setText(labels[i]);
                row.addView(label);
            }
        }
        return row;
    }

    /** The two divider lines around the selected (middle of three) row. */
    private static Drawable lines(final int color) {
        return new Drawable() {
            private final Paint paint = new Paint();

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                paint.setColor(color);
                paint.setStrokeWidth(2);
                canvas.drawLine(b.left, b.top + b.height() / 3f, b.right, b.top + b.height() / 3f, paint);
                canvas.drawLine(b.left, b.top + b.height() * 2 / 3f, b.right, b.top + b.height() * 2 / 3f, paint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter filter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
