/*
 * A filter bar with three tabs (job, art, time), each opening a drop-down panel under its header.
 * Tapping a header opens its panel when that panel is GONE and otherwise closes them all. Each
 * show method calls HideAllView first, so only one panel is open at a time. The job and art panels
 * are ListViews filled by setJobListData and setArtListData, and they report the tapped row's
 * text. The time panel pairs a WeekView with a TimeView that init seeds with hourly slots, and the
 * ok button reports both selections through OnTimeSelectListener.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

import android.content.Context;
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
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.adapter.SelectBarAdapter;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.WeekEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectBarView extends LinearLayout implements View.OnClickListener{

    private Context mContext;
    private TextView job_text,art_text,time_text;
    private ImageView job_image,art_image,time_image;
    private View job_line,art_line,time_line;
    /**
     * GONE on these panels is the closed state that onClick tests to decide between opening and
     * closing.
     */
    private ListView job_window,art_window;
    private LinearLayout time_window;
    private WeekView week_view;
    private TimeView time_view;
    private TextView ok,reset;
    private RelativeLayout job_layout,art_layout,time_layout;
    /**
     * Listeners are optional; while one is null the matching selection is neither reported nor
     * written into the header label.
     */
    private OnJobSelectListener onJobSelectListener;
    private OnArtSelectListener onArtSelectListener;
    private OnTimeSelectListener onTimeSelectListener;

    public void setOnJobSelectListener(OnJobSelectListener l)
    {
        onJobSelectListener = l;
    }
    public void setOnArtSelectListener(OnArtSelectListener l)
    {
        onArtSelectListener = l;
    }
    public void setOnTimeSelectListener(OnTimeSelectListener l)
    {
        onTimeSelectListener = l;
    }

    public interface OnJobSelectListener
    {
        void jobSelect(String con);
    }
    public interface OnArtSelectListener
    {
        void artSelect(String con);
    }
    public interface OnTimeSelectListener
    {
        /**
         * con is whatever week_view.getSelectData() returns, and time is the first selected slot's
         * text, or "" when no slot is selected.
         */
        void timeSelect(WeekEntity con,String time);
    }

    public SelectBarView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }
    public SelectBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init(context);
    }
    public void init(Context context)
    {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_select_bar_view,this,true);
        job_text = findViewById(R.id.job_text);
        art_text = findViewById(R.id.art_text);
        time_text = findViewById(R.id.time_text);
        job_image = findViewById(R.id.job_image);
        art_image = findViewById(R.id.art_image);
        time_image = findViewById(R.id.time_image);
        job_line = findViewById(R.id.job_line);
        art_line = findViewById(R.id.art_line);
        time_line = findViewById(R.id.time_line);
        job_window = findViewById(R.id.job_window);
        art_window = findViewById(R.id.art_window);
        time_window = findViewById(R.id.time_window);
        week_view = findViewById(R.id.week_view);
        time_view = findViewById(R.id.time_view);
        reset = findViewById(R.id.reset);
        ok = findViewById(R.id.ok);

        job_layout = findViewById(R.id.job_layout);
        art_layout = findViewById(R.id.art_layout);
        time_layout = findViewById(R.id.time_layout);

        // 90 degrees is the closed arrow position; the show methods turn the open tab's arrow to
        // -90 and HideAllView turns all three back to 90.
        job_image.setRotation(90);
        art_image.setRotation(90);
        time_image.setRotation(90);

        job_layout.setOnClickListener(this);
        art_layout.setOnClickListener(this);
        time_layout.setOnClickListener(this);
        ok.setOnClickListener(this);
        reset.setOnClickListener(this);

        // Twelve hourly slots, 10:00 through 21:00. Only the names are set, so each id stays null
        // and each slot stays available by default.
        List<TimeData> list = new ArrayList<>();
        list.add(new TimeData().setName("10:00"));
        list.add(new TimeData().setName("11:00"));
        list.add(new TimeData().setName("12:00"));
        list.add(new TimeData().setName("13:00"));
        list.add(new TimeData().setName("14:00"));
        list.add(new TimeData().setName("15:00"));
        list.add(new TimeData().setName("16:00"));
        list.add(new TimeData().setName("17:00"));
        list.add(new TimeData().setName("18:00"));
        list.add(new TimeData().setName("19:00"));
        list.add(new TimeData().setName("20:00"));
        list.add(new TimeData().setName("21:00"));

        // setData has to come before Build because Build creates the adapter from the stored list.
        time_view.setData(list).Build();
    }
    /**
     * Each call installs a new adapter for the given strings and replaces the click handler.
     */
    public void setJobListData(List<String> list)
    {
        job_window.setAdapter(new SelectBarAdapter(mContext,list));
        job_window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read from the tapped row's R.id.text view, not looked up in the
                // list by position.
                TextView textView = view.findViewById(R.id.text);
                if(onJobSelectListener != null)
                {
                    onJobSelectListener.jobSelect(textView.getText().toString());
                    job_text.setText(textView.getText().toString());
                }
                // The panel closes after any tap, even when no listener is set.
                HideAllView();
            }
        });
    }
    public void setArtListData(List<String> list)
    {
        art_window.setAdapter(new SelectBarAdapter(mContext,list));
        art_window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = view.findViewById(R.id.text);
                if(onArtSelectListener != null)
                {
                    onArtSelectListener.artSelect(textView.getText().toString());
                    art_text.setText(textView.getText().toString());
                }
                HideAllView();
            }
        });
    }
    /**
     * Every click in the bar goes through here, dispatched by the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.reset:
                // Reset clears only the time slots that are currently laid out; the week selection
                // and the open panel are left unchanged.
                time_view.clearSelect();
                break;
            case R.id.ok:
                // TimeView is single-select unless its multiple attribute is set, so this list
                // usually holds zero or one entry. For example, picking 14:00 sends "14:00", and
                // picking nothing sends "".
                List<String> times = time_view.getSelect();
                if(onTimeSelectListener != null)
                {
                    onTimeSelectListener.timeSelect(week_view.getSelectData(),times.size() <= 0 ?  ""  : times.get(0));
                }
                HideAllView();
                break;
            case R.id.job_layout:
            {
                // The same header toggles its panel. If the art panel is open, tapping the job
                // header finds job_window GONE and switches to the job panel.
                if (job_window.getVisibility() == GONE) {
                    JobShow();
                } else {
                    HideAllView();
                }
            }
            break;
            case R.id.art_layout:
            {
                if (art_window.getVisibility() == GONE) {
                    ArtShow();
                } else {
                    HideAllView();
                }
            }
            break;
            case R.id.time_layout:
            {
                if (time_window.getVisibility() == GONE) {
                    TimeShow();
                } else {
                    HideAllView();
                }
            }
            break;
            default:
                break;
        }
    }
    /**
     * HideAllView has already closed every panel and reset the arrows, so the checks below only
     * open the job panel, move the underline to the job tab and colour its label green_main.
     * INVISIBLE keeps the underline's space in the layout, so the tabs do not shift.
     */
    public void JobShow()
    {
        HideAllView();
        job_image.setRotation(-90);
        if(job_window.getVisibility() == GONE)
            job_window.setVisibility(VISIBLE);
        if(art_window.getVisibility() == VISIBLE)
            art_window.setVisibility(GONE);
        if(time_window.getVisibility() == VISIBLE)
            time_window.setVisibility(GONE);
        if(job_line.getVisibility() == INVISIBLE)
            job_line.setVisibility(VISIBLE);
        if(art_line.getVisibility() == VISIBLE)
            art_line.setVisibility(INVISIBLE);
        if(time_line.getVisibility() == VISIBLE)
            time_line.setVisibility(INVISIBLE);
        job_text.setTextColor(getResources().getColor(R.color.green_main));
        art_text.setTextColor(getResources().getColor(R.color.black));
        time_text.setTextColor(getResources().getColor(R.color.black));
    }
    public void ArtShow()
    {
        HideAllView();
        art_image.setRotation(-90);
        if(job_window.getVisibility() == VISIBLE)
            job_window.setVisibility(GONE);
        if(art_window.getVisibility() == GONE)
            art_window.setVisibility(VISIBLE);
        if(time_window.getVisibility() == VISIBLE)
            time_window.setVisibility(GONE);
        if(art_line.getVisibility() == INVISIBLE)
            art_line.setVisibility(VISIBLE);
        if(time_line.getVisibility() == VISIBLE)
            time_line.setVisibility(INVISIBLE);
        if(job_line.getVisibility() == VISIBLE)
            job_line.setVisibility(INVISIBLE);
        job_text.setTextColor(getResources().getColor(R.color.black));
        art_text.setTextColor(getResources().getColor(R.color.green_main));
        time_text.setTextColor(getResources().getColor(R.color.black));
    }
    public void TimeShow()
    {
        HideAllView();
        time_image.setRotation(-90);
        if(job_window.getVisibility() == VISIBLE)
            job_window.setVisibility(GONE);
        if(art_window.getVisibility() == VISIBLE)
            art_window.setVisibility(GONE);
        if(time_window.getVisibility() == GONE)
            time_window.setVisibility(VISIBLE);
        if(time_line.getVisibility() == INVISIBLE)
            time_line.setVisibility(VISIBLE);
        if(art_line.getVisibility() == VISIBLE)
            art_line.setVisibility(INVISIBLE);
        if(job_line.getVisibility() == VISIBLE)
            job_line.setVisibility(INVISIBLE);
        job_text.setTextColor(getResources().getColor(R.color.black));
        art_text.setTextColor(getResources().getColor(R.color.black));
        time_text.setTextColor(getResources().getColor(R.color.green_main));
    }
    /**
     * Underlines and label colours are left alone here, so after closing, the last opened tab
     * keeps its underline and green label until another tab opens.
     */
    public void HideAllView()
    {
        job_image.setRotation(90);
        art_image.setRotation(90);
        time_image.setRotation(90);
        if(job_window.getVisibility() == VISIBLE)
            job_window.setVisibility(GONE);
        if(art_window.getVisibility() == VISIBLE)
            art_window.setVisibility(GONE);
        if(time_window.getVisibility() == VISIBLE)
            time_window.setVisibility(GONE);
    }
}
