/*
 * Lays out four tappable amount labels. onClick stores the amount of the tapped label in select,
 * and refresh repaints every label from select, so the highlight and getSelect always agree. No
 * tap clears the choice; tapping another amount replaces it.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tip amounts (in yuan) for the reward dialog. One amount at most is chosen; a tap chooses
 * it. getSelect returns the chosen amount, or -1 while none is chosen.
 */
public class GoldSelectView extends LinearLayout implements View.OnClickListener {
    private static final int[] AMOUNTS = {5, 10, 20, 50};
    private TextView[] items = new TextView[AMOUNTS.length];
    /**
     * Holds the amount itself, not its position: tapping the third label sets it to 20.
     */
    private int select = -1;

    public GoldSelectView(Context context) {
        super(context);
        init(context);
    }

    public GoldSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
        int height = (int) (36 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < AMOUNTS.length; i++) {
            TextView item = new TextView(context);
            item.setText(AMOUNTS[i] + "元");
            item.setGravity(Gravity.CENTER);
            item.setTextSize(14);
            item.setOnClickListener(this);
            // Width 0 with weight 1 shares the row equally among the labels, with 6dp margins on
            // every side.
            LayoutParams lp = new LayoutParams(0, height, 1);
            lp.setMargins(margin, margin, margin, margin);
            addView(item, lp);
            items[i] = item;
        }
        // Paints every label as un-chosen, since select starts at -1 and matches no amount.
        refresh();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped view in items by identity; the same index in AMOUNTS gives its amount.
        for (int i = 0; i < items.length; i++) {
            if (items[i] == v) {
                select = AMOUNTS[i];
            }
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < items.length; i++) {
            if (AMOUNTS[i] == select) {
                items[i].setBackgroundColor(Color.parseColor("#036743"));
                items[i].setTextColor(Color.WHITE);
            } else {
                items[i].setBackgroundColor(Color.parseColor("#EEEEEE"));
                items[i].setTextColor(Color.BLACK);
            }
        }
    }
}
