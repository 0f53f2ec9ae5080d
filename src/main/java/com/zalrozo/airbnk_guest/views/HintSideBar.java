/*
 * Inflates a SideBar and a hint TextView, shows each character the bar reports in the hint and
 * passes it on to the caller's listener; a Runnable posted on this view hides the hint again.
 */
package com.zalrozo.airbnk_guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrozo.airbnk_guest.R;

/**
 * A SideBar with a large hint showing the letter just touched; the hint hides shortly after.
 */
public class HintSideBar extends RelativeLayout {

    private static final long HINT_TIME = 500;

    private SideBar sideBar;
    private TextView tvHint;
    private final Runnable hideHint = new Runnable() {
        @Override
        public void run() {
            tvHint.setVisibility(View.GONE);
        }
    };

    public HintSideBar(Context context) {
        this(context, null);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_hint_side_bar, this);
        sideBar = findViewById(R.id.sideBar);
        tvHint = findViewById(R.id.tv_hint);
        tvHint.setVisibility(View.GONE);
    }

    public void setCharacterListener(final SideBar.CharacterClickListener listener) {
        sideBar.setCharacterListener(new SideBar.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                tvHint.setText(character);
                tvHint.setVisibility(View.VISIBLE);
                // Cancelling the pending hide first restarts the 500 ms timer, so while the finger
                // slides across letters the hint stays up; without this an older callback would
                // hide the newest letter early.
                removeCallbacks(hideHint);
                postDelayed(hideHint, HINT_TIME);
                listener.clickCharacter(character);
            }

            @Override
            public void clickArrow() {
                // SideBar has already sent "↑" through clickCharacter just before this, so the
                // hint shows the arrow and only the forwarding is left.
                listener.clickArrow();
            }
        });
    }
}
