/*
 * Adds one helper to the AppCompat toolbar; the three constructors pass their arguments straight
 * to the superclass, so the bar works both built in code and inflated from XML.
 */
package com.zalrozo.airbnk_guest.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The screens' title bar. setBack makes the navigation (back) button close the screen.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces any earlier navigation listener, and the listener keeps a reference to
     * this activity for as long as it is set.
     */
    public void setBack(final Activity activity) {
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
