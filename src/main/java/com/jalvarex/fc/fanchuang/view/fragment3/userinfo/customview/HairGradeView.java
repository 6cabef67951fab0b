/*
 * For each name, creates a HairGradeEnity scored "5", inflates a row with five star views, and
 * wires each star to write its score into that entity and repaint the row. The entities stay in
 * data in name order, so getData reflects every tap.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HairGradeEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * One star-rating row per evaluation item. Each item starts at 5 stars; tapping the n-th star
 * sets the score to n. getData returns every item with its current score.
 */
public class HairGradeView extends LinearLayout {
    private static final int[] STAR_IDS = {R.id.grade_star1, R.id.grade_star2, R.id.grade_star3, R.id.grade_star4, R.id.grade_star5};
    private Context mContext;
    private List<HairGradeEnity> data = new ArrayList<>();

    public HairGradeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public HairGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContext = context;
    }

    /**
     * Replaces the rows with one row per item name.
     */
    public void setData(List<String> names) {
        removeAllViews();
        data.clear();
        for (int i = 0; i < names.size(); i++) {
            // The score is stored as a string, and every item starts at full marks to match the
            // five filled stars drawn below.
            final HairGradeEnity grade = new HairGradeEnity(names.get(i), "5");
            data.add(grade);
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_hair_grade, this, false);
            ((TextView) row.findViewById(R.id.grade_name)).setText(grade.getName());
            final TextView[] stars = new TextView[STAR_IDS.length];
            for (int j = 0; j < STAR_IDS.length; j++) {
                stars[j] = (TextView) row.findViewById(STAR_IDS[j]);
            }
            for (int j = 0; j < stars.length; j++) {
                // Each listener captures its own score and its row's stars and entity, so rows
                // never affect each other. Tapping star 3 stores "3" and fills stars 1 to 3.
                final int score = j + 1;
                stars[j].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grade.setValue(String.valueOf(score));
                        showStars(stars, score);
                    }
                });
            }
            showStars(stars, 5);
            addView(row);
        }
    }

    /**
     * Returns the live list itself, which the next setData clears and refills.
     */
    public List<HairGradeEnity> getData() {
        return data;
    }

    private void showStars(TextView[] stars, int score) {
        for (int j = 0; j < stars.length; j++) {
            // Stars whose index is below score are filled and the rest are hollow.
            if (j < score) {
                stars[j].setText("★");
                stars[j].setTextColor(Color.parseColor("#036743"));
            } else {
                stars[j].setText("☆");
                stars[j].setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}
