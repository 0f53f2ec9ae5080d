// Stand-in for android-pickers (cn.addapp.pickers), written from the app's calls.
// One wheel over the given items; confirm hands the chosen index and item to the listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {
    private final T[] items;
    private int selectedIndex;
    private int itemWidth;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    /** Width of the wheel, in dp. */
    public void setItemWidth(int dp) {
        itemWidth = dp;
    }

    /** Selects the item equal to item; an item not in the list leaves the selection as it is. */
    public void setSelectedItem(T item) {
        int index = Arrays.asList(items).indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        wheel = wheel(0, items.length - 1, selectedIndex, labels);
        LinearLayout row = row(new View[]{wheel}, null);
        if (itemWidth > 0) {
            wheel.getLayoutParams().width = dp(itemWidth);
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (listener != null) {
            listener.onItemPicked(selectedIndex, items[selectedIndex]);
        }
    }
}
