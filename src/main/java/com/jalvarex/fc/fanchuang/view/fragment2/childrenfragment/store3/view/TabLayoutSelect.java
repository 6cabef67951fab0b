/*
 * A two-header filter bar, one header for area and one for features, each opening its own
 * drop-down panel below it. Clicking a header opens its panel or closes whichever is open, and at
 * most one panel is visible at a time. An open header shows its arrow turned to -90 degrees, its
 * underline and green text. setAreaData and setFeaturesData must be called after construction to
 * fill the panels and wire their item, OK and reset clicks to the registered listeners. The
 * listeners get the chosen area's name, position and id, or the selected feature ids joined by
 * commas.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeData;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.adapter.SelectBarAdapter;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.AreaData;

import java.util.List;

public class TabLayoutSelect extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout area_layout;
    private TextView area_text;
    private ImageView area_image;
    private View area_line;

    private RelativeLayout features_layout;
    private TextView features_text;
    private ImageView features_image;
    private View features_line;

    /**
     * Area drop-down panel; its visibility is what onClick tests to decide whether the area header
     * opens or closes.
     */
    private ListView listview;
    /**
     * Container of the features panel: the TimeView plus the reset and OK buttons, shown and
     * hidden as one unit.
     */
    private RelativeLayout features;
    private TimeView timeView;
    private TextView reset;
    private TextView ok;
    private OnAreaItemClickLisenter onAreaItemClickLisenter;
    private OnFeaturesOkLisnter okLisnter;
    private OnResetListenter resetListener;
    /**
     * Both constructors run the same inflation, so the bar works whether it is built in code or
     * from XML.
     */
    public TabLayoutSelect(Context context) {
        super(context);
        this.mContext = context;
        init(mContext);
    }

    public TabLayoutSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(mContext);
    }


    public void setOnAreaItemClickLisenter(OnAreaItemClickLisenter l) {
        this.onAreaItemClickLisenter = l;
    }

    public void setOnFeaturesOkLisnter(OnFeaturesOkLisnter l) {
        this.okLisnter = l;
    }

    public void setOnReaetLisnter(OnResetListenter resetLisnter){
        this.resetListener = resetLisnter;
    }

    /**
     * Inflates the bar into this view and caches its children. Only the two headers get click
     * handlers here; the list, OK and reset handlers come from the setData methods.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_select_bar, this, true);
        area_layout = (RelativeLayout) findViewById(R.id.area_layout);
        area_text = (TextView) findViewById(R.id.area_text);
        area_image = (ImageView) findViewById(R.id.area_image);
        area_line = (View)findViewById(R.id.area_line);

        features_layout = (RelativeLayout) findViewById(R.id.features_layout);
        features_text = (TextView) findViewById(R.id.features_text);
        features_image = (ImageView) findViewById(R.id.features_image);
        features_line = (View)findViewById(R.id.features_line);

        listview = (ListView) findViewById(R.id.listview);
        timeView = (TimeView) findViewById(R.id.timeView);
        reset = (TextView) findViewById(R.id.reset);
        ok = (TextView) findViewById(R.id.ok);

        features = (RelativeLayout) findViewById(R.id.features);

        // 90 degrees is the closed arrow position; areaShow and featuresShow turn the open one to
        // -90.
        area_image.setRotation(90.0f);
        features_image.setRotation(90.0f);
        area_layout.setOnClickListener(this);
        features_layout.setOnClickListener(this);

        // Starts with both panels gone, since onClick treats GONE as closed.
        HideAllView();
    }

    /**
     * The item handler reads from the same list given to the adapter, so a position maps straight
     * to that list's entry.
     */
    public void setAreaData(final List<AreaData> list){
        listview.setAdapter(new SelectBarAdapter(mContext,list));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header text changes to the chosen name only when a listener is set; the
                // panel closes either way.
                if(onAreaItemClickLisenter!=null){
                    onAreaItemClickLisenter.areaItemOnclick(list.get(position).getName(), position, list.get(position).getId());
                    area_text.setText(list.get(position).getName());
                }
                HideAllView();
            }
        });

    }

    /**
     * Builds the feature grid and binds OK and reset; the OK handler reads the TimeView's
     * selection at click time, not the data given here.
     */
    public void setFeaturesData(final List<TimeData> list){
        timeView.setData(list).Build();
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(okLisnter!=null){
                    List<String> datas  = timeView.getSelectID();
                    // Joins the ids with a trailing comma and then drops it: ["3","7"] becomes
                    // "3,7," and then "3,7". An empty selection sends "" instead.
                    if(datas.size() >0) {
                        StringBuffer result = new StringBuffer();
                        for (int i = 0;i<datas.size();i++){
                            result.append(datas.get(i)).append(",");
                        }
                        result.delete(result.length()-1,result.length());

                        okLisnter.features(result.toString());
                    }else{
                        okLisnter.features("");
                    }
                }

                HideAllView();
            }
        });

        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a reset listener a click does nothing: the selection is not cleared and
                // the panel stays open.
                if(resetListener!=null){
                    timeView.clearSelect();
                    HideAllView();
                    resetListener.Click();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_layout:
                if (listview.getVisibility() == View.GONE) {
                    areaShow();
                } else {
                    HideAllView();
                }
                break;
            case R.id.features_layout:
                if (features.getVisibility() == View.GONE) {
                    featuresShow();
                } else {
                    HideAllView();
                }
                break;
        }
    }

    /**
     * Opening the area panel also closes the features panel and moves the underline and the green
     * colour to the area header, so the two panels never show together.
     */
    public void areaShow() {
        area_image.setRotation(-90.0f);
        features_image.setRotation(90.0f);
        if (features.getVisibility() == View.VISIBLE) {
            features.setVisibility(View.GONE);
        }
        if (listview.getVisibility() == View.GONE) {
            listview.setVisibility(View.VISIBLE);
        }
        if (area_line.getVisibility() == View.GONE) {
            area_line.setVisibility(View.VISIBLE);
        }
        if (features_line.getVisibility() == View.VISIBLE) {
            features_line.setVisibility(View.GONE);
        }


        area_text.setTextColor(ContextCompat.getColor(mContext, R.color.green_main));
        features_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    public void featuresShow() {
        features_image.setRotation(-90.0f);
        area_image.setRotation(90.0f);
        if (features.getVisibility() == View.GONE) {
            features.setVisibility(View.VISIBLE);
        }
        if (listview.getVisibility() == View.VISIBLE) {
            listview.setVisibility(View.GONE);
        }
        if (area_line.getVisibility() == View.VISIBLE) {
            area_line.setVisibility(View.GONE);
        }
        if (features_line.getVisibility() == View.GONE) {
            features_line.setVisibility(View.VISIBLE);
        }

        area_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        features_text.setTextColor(ContextCompat.getColor(mContext, R.color.green_main));
    }

    /**
     * Closes both panels and points both arrows down, but leaves the underline and text colours
     * alone, so the last opened header stays highlighted.
     */
    public void HideAllView() {
        area_image.setRotation(90.0f);
        features_image.setRotation(90.0f);
        if (features.getVisibility() == View.VISIBLE) {
            features.setVisibility(View.GONE);
        }
        if (listview.getVisibility() == View.VISIBLE) {
            listview.setVisibility(View.GONE);
        }
    }

    public interface OnAreaItemClickLisenter {
        public void areaItemOnclick(String area, int p,String id);
    }

    public interface OnFeaturesOkLisnter {
        public void features(String result);
    }

    public  interface  OnResetListenter{
        public void Click();
    }


}
