/*
 * Builds a horizontal strip of 15 day tabs that starts with today, where each tab shows a weekday
 * label and a month-day date, and keeps one tab selected. Both constructors inflate the layout and
 * then call setData, which creates one ItemView per day, backs it with a WeekEntity and appends it
 * to item_layout. Tapping a tab runs SelectItem to move the highlight, then passes that day's
 * entity to the OnItemClick listener if one is set. getSelectData reads the selection back by
 * scanning item_layout's children, and scroll changes are only logged.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.WeekEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * View.setOnScrollChangeListener needs API 23 (M); this annotation only silences lint and adds no
 * runtime version check.
 */
@TargetApi(Build.VERSION_CODES.M)
public class WeekView extends LinearLayout implements View.OnScrollChangeListener {
    private ImageView back;
    private HorizontalScrollView scrollview;
    private LinearLayout item_layout;
    private Context mContext;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public WeekView(Context context) {
        super(context);
        mContext = context;
        init(context);
        // Must run after init, because setData adds its tabs into item_layout, which init looks
        // up.
        setData();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setData();

    }

    public void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_week_view, this, true);
        item_layout = (LinearLayout) findViewById(R.id.item_layout);
        back = (ImageView) findViewById(R.id.back);
        scrollview = (HorizontalScrollView) findViewById(R.id.scrollview);
        // api 23
        scrollview.setOnScrollChangeListener(this);
    }

    public void setData() {
        // Formats in the default locale; for example, the 7th of March becomes "03月07日".
        SimpleDateFormat simdf = new SimpleDateFormat("MM月dd日");
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 15; i++) {
            // Declared final so each tab's click listener captures its own day's entity.
            final WeekEntity w = new WeekEntity();
            // Resetting to the current time on each pass and adding i days gives an offset of
            // exactly i from today. Adding to DAY_OF_MONTH rolls over month and year ends, so
            // January 31 plus 1 gives February 1.
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_MONTH, i);
            w.setDate(simdf.format(cal.getTime()));
            // The chain covers all seven DAY_OF_WEEK values. ext holds the tab's label, which is
            // the "today" text for i == 0 and otherwise the weekday, while week always holds the
            // weekday.
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期一");
                }
                w.setWeek("星期一");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期二");
                }
                w.setWeek("星期二");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期三");
                }
                w.setWeek("星期三");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期四");
                }
                w.setWeek("星期四");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期五");
                }
                w.setWeek("星期五");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期六");
                }
                w.setWeek("星期六");
            } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                if (i == 0) {
                    w.setExt("今天");
                } else {
                    w.setExt("星期日");
                }
                w.setWeek("星期日");
            }

            ItemView itemView = new ItemView(mContext);
            itemView.setWeek(w.getExt());
            itemView.setDate(w.getDate());
            itemView.setWeekEntity(w);
            // Today starts selected, so getSelectData returns today's entity before any tap.
            if (i == 0) {
                itemView.setSelect(true);
            } else {
                itemView.setSelect(false);
            }

            // Replaces the listener that ItemView's constructor set, since a view keeps only one
            // OnClickListener. A tap therefore both moves the highlight and reports this day's
            // entity.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectItem((ItemView) v);
                    if (onItemClick != null) {
                        onItemClick.click(w);
                    }
                }
            });
            item_layout.addView(itemView);
        }


    }

    // 获取选中的数据
    public WeekEntity getSelectData() {
        // Returns null when no child is selected; the cast relies on every child being an
        // ItemView.
        int count = item_layout.getChildCount();
        WeekEntity weeEntity = null;
        for (int i = 0; i < count; i++) {
            ItemView itemView = (ItemView) item_layout.getChildAt(i);
            if (itemView.isSelectState()) {
                weeEntity = itemView.getWeeEntity();
                break;
            }
        }
        return weeEntity;
    }

    /**
     * Clears every selected tab first and only then selects the given one. If the order were
     * reversed, the loop would also clear the tab just selected.
     */
    public void SelectItem(ItemView itemView) {
        int count = item_layout.getChildCount();
        for (int i = 0; i < count; i++) {
            ItemView itemView1 = (ItemView) item_layout.getChildAt(i);
            if (itemView1.isSelectState()) {
                itemView1.setSelect(false);
            }
        }
        itemView.setSelect(true);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Takes item_layout's measured width minus the first tab's width; with 15 tabs of 100 px
        // that is 1500 - 100 = 1400. The log fires only when scrollX equals that exact value.
        int maxScrollX = item_layout.getMeasuredWidth() - item_layout.getChildAt(0).getMeasuredWidth();
        if (scrollX == maxScrollX) {
            Log.e("----", "滑动到哦最后");
        }
    }



    /**
     * One day tab. isSelect holds the selection state, and setSelect keeps the text colours and
     * underline in step with it.
     */
    class ItemView extends LinearLayout {
        private WeekEntity weekEntity;
        private boolean isSelect = false;
        private TextView week_text;
        private TextView date_text;
        private View line;
        public ItemView(Context context) {
            super(context);
            init(context);
            // Reports the stored entity on a tap; setData replaces this listener for the tabs it
            // builds.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.click(weekEntity);
                    }
                }
            });
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);

        }

        public void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.activity_fragmnet2_week_item_view, this, true);
            week_text = (TextView) findViewById(R.id.week_text);
            date_text = (TextView) findViewById(R.id.date_text);
            line = (View) findViewById(R.id.line);
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;

            if (isSelect) {
                week_text.setTextColor(getResources().getColor(R.color.green_main));
                date_text.setTextColor(getResources().getColor(R.color.green_main));
                line.setVisibility(View.VISIBLE);
            } else {
                week_text.setTextColor(getResources().getColor(R.color.black));
                date_text.setTextColor(getResources().getColor(R.color.black));
                // INVISIBLE rather than GONE keeps the underline's space, so a tab's height does
                // not change when the selection moves.
                line.setVisibility(View.INVISIBLE);
            }
        }

        public boolean isSelectState() {
            return isSelect;
        }

        public void setWeek(String week) {
            week_text.setText(week);
        }

        public void setDate(String date) {
            date_text.setText(date);
        }

        public void setWeekEntity(WeekEntity weekEntity) {
            this.weekEntity = weekEntity;
        }

        public WeekEntity getWeeEntity() {
            return weekEntity;
        }
    }


    /**
     * Receives the WeekEntity of the tapped day.
     */
    public interface OnItemClick {
        public void click(WeekEntity weekEntity);
    }
}
