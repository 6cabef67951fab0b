/*
 * Inflates a four-tab layout into itself and keeps, for each tab, its clickable container, label
 * and underline in three parallel arrays indexed by position. init wires every container to this
 * view's onClick and selects position 0. onClick finds the tapped container's index, restyles all
 * tabs through setSelectItem, then tells the listener. setSelectItem can also be called from
 * outside, for example to follow a pager, without firing the listener.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * Tab bar of the order page: hairstylist, works, stores, stars, at positions 0 to 3. The selected
 * tab has green text and a visible underline. A tap selects the tab and reports its position.
 */
public class TabLayoutView extends LinearLayout implements View.OnClickListener {

    /**
     * The same index in all three arrays belongs to one tab; the order of the ids in init fixes
     * each tab's position.
     */
    private TextView[] texts = new TextView[4];
    private View[] lines = new View[4];
    private View[] tabs = new View[4];
    private OnItemClickListener onItemClickListener;

    public TabLayoutView(Context context) {
        super(context);
        init(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attached to this view, so the inflated layout becomes the content of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_tab_layout, this, true);
        tabs[0] = findViewById(R.id.tab_hairstylist);
        tabs[1] = findViewById(R.id.tab_works);
        tabs[2] = findViewById(R.id.tab_store);
        tabs[3] = findViewById(R.id.tab_star);
        texts[0] = (TextView) findViewById(R.id.tab_hairstylist_text);
        texts[1] = (TextView) findViewById(R.id.tab_works_text);
        texts[2] = (TextView) findViewById(R.id.tab_store_text);
        texts[3] = (TextView) findViewById(R.id.tab_star_text);
        lines[0] = findViewById(R.id.tab_hairstylist_line);
        lines[1] = findViewById(R.id.tab_works_line);
        lines[2] = findViewById(R.id.tab_store_line);
        lines[3] = findViewById(R.id.tab_star_line);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }
        // Sets only the initial look; no listener is set yet, so none is called.
        setSelectItem(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every tab is restyled on each call; a position outside 0 to 3 leaves all tabs unselected.
     */
    public void setSelectItem(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                texts[i].setTextColor(getResources().getColor(R.color.green_main));
                lines[i].setVisibility(VISIBLE);
            } else {
                texts[i].setTextColor(getResources().getColor(R.color.black));
                lines[i].setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the stored containers; the break ensures the listener fires
        // only once per tap.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                setSelectItem(i);
                if (onItemClickListener != null) {
                    // The listener is told after the look has already changed.
                    onItemClickListener.itemclick(i);
                }
                break;
            }
        }
    }

    public interface OnItemClickListener {
        void itemclick(int position);
    }
}
