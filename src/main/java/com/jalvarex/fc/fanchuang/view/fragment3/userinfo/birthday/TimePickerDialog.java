/*
 * Bottom-anchored DialogFragment that picks a moment on cascading numeric wheels. Builder fills a
 * PickerConfig and hands it to a new dialog. onCreateView builds a TimeRepository from that
 * config, which gives each field's bounds given the fields above it, and gives every wheel a
 * NumericAdapter whose range shifts as earlier wheels change. Changes cascade downward only: a
 * year change re-ranges the month, which re-ranges the day, and so on down to the minute.
 * Confirming rebuilds a Calendar from the wheel values, stores it back into the config and calls
 * the callback.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

import java.util.Calendar;

/**
 * Date/time picker shown at the bottom of the screen: one wheel each for year, month, day, hour
 * and minute, of which the config's Type shows some. Each wheel offers only values inside the
 * config's range, given the values chosen on the wheels before it. 确定 reports the chosen moment
 * in milliseconds to the callback and keeps it as the start value of the next showing.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Package-private field set by Builder.build; initWheels reads it, so the dialog must be
     * created through the builder.
     */
    PickerConfig mPickerConfig;
    /**
     * Rebuilt on every onCreateView from the config, so it starts at the value last confirmed.
     */
    private TimeDataSource mRepository;
    private WheelView year, month, day, hour, minute;
    /**
     * Each adapter maps a wheel index to value = min + index, so a wheel's current item is always
     * an offset from its adapter's current min.
     */
    private NumericAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; full width and bottom gravity
        // make it sit along the bottom edge.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timepicker_dialog_layout, container, false);
        // Both buttons go to this class's onClick, which tells them apart by id.
        view.findViewById(R.id.tv_timepicker_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_timepicker_sure).setOnClickListener(this);
        year = (WheelView) view.findViewById(R.id.wheel_year);
        month = (WheelView) view.findViewById(R.id.wheel_month);
        day = (WheelView) view.findViewById(R.id.wheel_day);
        hour = (WheelView) view.findViewById(R.id.wheel_hour);
        minute = (WheelView) view.findViewById(R.id.wheel_minute);
        initWheels();
        return view;
    }

    private void initWheels() {
        mRepository = new TimeRepository(mPickerConfig);
        WheelCalendar current = mRepository.getDefaultCalendar();
        Context context = getActivity();
        yearAdapter = new NumericAdapter(context, mRepository.getMinYear(), mRepository.getMaxYear(), "年");
        monthAdapter = new NumericAdapter(context, PickerContants.MIN_MONTH, PickerContants.MAX_MONTH, "月");
        // The day wheel starts with 31 entries; the updateMonth cascade below narrows it to the
        // real month length before the dialog shows.
        dayAdapter = new NumericAdapter(context, PickerContants.MIN_DAY, 31, "日");
        hourAdapter = new NumericAdapter(context, PickerContants.MIN_HOUR, PickerContants.MAX_HOUR, "时");
        minuteAdapter = new NumericAdapter(context, PickerContants.MIN_MINUTE, PickerContants.MAX_MINUTE, "分");
        year.setViewAdapter(yearAdapter);
        month.setViewAdapter(monthAdapter);
        day.setViewAdapter(dayAdapter);
        hour.setViewAdapter(hourAdapter);
        minute.setViewAdapter(minuteAdapter);
        // Values are set before any listener is attached, so these moves trigger no cascade;
        // setValue clamps them, so a start outside the range lands on its nearest end.
        setValue(yearAdapter, year, current.year);
        setValue(monthAdapter, month, current.month);
        setValue(dayAdapter, day, current.day);
        setValue(hourAdapter, hour, current.hour);
        setValue(minuteAdapter, minute, current.minute);
        // One explicit cascade pass fixes the month, day, hour and minute ranges for the start
        // value, since no listener has run yet.
        updateMonth();

        // Each listener re-ranges only the next wheel down, and that call continues downward, so a
        // year change re-checks every later field.
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView picker, int oldValue, int newValue) {
                updateMonth();
            }
        });
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView picker, int oldValue, int newValue) {
                updateDay();
            }
        });
        day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView picker, int oldValue, int newValue) {
                updateHour();
            }
        });
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView picker, int oldValue, int newValue) {
                updateMinute();
            }
        });

        // Whatever hiding does to them, hidden wheels keep their current items, and onClick still
        // reads them into the confirmed time.
        switch (mPickerConfig.mType) {
            case YEAR_MONTH_DAY:
                Utils.hideViews(hour, minute);
                break;
            case HOURS_MINS:
                Utils.hideViews(year, month, day);
                break;
            case MONTH_DAY_HOUR_MIN:
                Utils.hideViews(year);
                break;
            case YEAR_MONTH:
                Utils.hideViews(day, hour, minute);
                break;
            case YEAR:
                Utils.hideViews(month, day, hour, minute);
                break;
            default:
                break;
        }
    }

    private void updateMonth() {
        // The year is read through its adapter, because the wheel itself only knows an index.
        int y = yearAdapter.valueAt(year.getCurrentItem());
        // If the range ends in March of the chosen year, months run 1 to 3; in any year matching
        // neither bound, they run over the full range.
        setRange(monthAdapter, month, mRepository.getMinMonth(y), mRepository.getMaxMonth(y));
        updateDay();
    }

    private void updateDay() {
        int y = yearAdapter.valueAt(year.getCurrentItem());
        int m = monthAdapter.valueAt(month.getCurrentItem());
        // Outside the bound months, getMaxDay returns the month's real length, e.g. 29 for
        // February of a leap year.
        setRange(dayAdapter, day, mRepository.getMinDay(y, m), mRepository.getMaxDay(y, m));
        updateHour();
    }

    private void updateHour() {
        int y = yearAdapter.valueAt(year.getCurrentItem());
        int m = monthAdapter.valueAt(month.getCurrentItem());
        int d = dayAdapter.valueAt(day.getCurrentItem());
        // Hours narrow only on a day that equals a bound's day; otherwise they span the full
        // range.
        setRange(hourAdapter, hour, mRepository.getMinHour(y, m, d), mRepository.getMaxHour(y, m, d));
        updateMinute();
    }

    private void updateMinute() {
        int y = yearAdapter.valueAt(year.getCurrentItem());
        int m = monthAdapter.valueAt(month.getCurrentItem());
        int d = dayAdapter.valueAt(day.getCurrentItem());
        int h = hourAdapter.valueAt(hour.getCurrentItem());
        // Minutes narrow only within a bound's exact hour; this is the end of the cascade.
        setRange(minuteAdapter, minute, mRepository.getMinMinute(y, m, d, h), mRepository.getMaxMinute(y, m, d, h));
    }

    /**
     * Gives the wheel a new range and keeps its value, moved into the range if it falls outside.
     */
    private void setRange(NumericAdapter adapter, WheelView wheel, int min, int max) {
        // The value is read before the range changes, because the same index means a different
        // value afterwards: index 4 with min 1 is May, but with min 3 it would be July, so 5 is
        // restored at index 2.
        int value = adapter.valueAt(wheel.getCurrentItem());
        adapter.setRange(min, max);
        setValue(adapter, wheel, value);
    }

    private void setValue(NumericAdapter adapter, WheelView wheel, int value) {
        // Clamped into the adapter's current range, e.g. day 31 in a 30-day month becomes 30.
        value = Math.max(adapter.min, Math.min(adapter.max, value));
        // The index is value minus min, the inverse of valueAt.
        wheel.setCurrentItem(value - adapter.min);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_timepicker_sure) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the seconds and milliseconds, so the result falls on a whole minute.
            calendar.clear();
            // The month is reduced by 1 because Calendar counts months from 0 while the wheel
            // shows 1 to 12.
            calendar.set(yearAdapter.valueAt(year.getCurrentItem()),
                    monthAdapter.valueAt(month.getCurrentItem()) - 1,
                    dayAdapter.valueAt(day.getCurrentItem()),
                    hourAdapter.valueAt(hour.getCurrentItem()),
                    minuteAdapter.valueAt(minute.getCurrentItem()));
            long millseconds = calendar.getTimeInMillis();
            // Stored in the shared config, so a later dialog built from the same builder opens at
            // this moment.
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds);
            if (mPickerConfig.mCallBack != null) {
                mPickerConfig.mCallBack.onDateSet(this, millseconds);
            }
        }
        // Cancel and confirm both close the dialog; only confirm reports a time.
        dismiss();
    }

    public static class Builder {
        /**
         * Created along with the Builder, so the range and start are fixed at that moment, not
         * when build is called.
         */
        private PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        /**
         * Every dialog built here shares the builder's one config object.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mPickerConfig = mPickerConfig;
            return dialog;
        }
    }

    /**
     * The bounds of each field inside the config's min and max moments.
     */
    private static class TimeRepository implements TimeDataSource {
        /**
         * References taken from the config at construction; replacing mCurrentCalendar later does
         * not reach an existing repository.
         */
        private WheelCalendar min, max, current;

        TimeRepository(PickerConfig config) {
            min = config.mMinCalendar;
            max = config.mMaxCalendar;
            current = config.mCurrentCalendar;
        }

        @Override
        public WheelCalendar getDefaultCalendar() {
            return current;
        }

        @Override
        public int getMinYear() {
            return min.year;
        }

        @Override
        public boolean isMinYear(int year) {
            return Utils.isTimeEquals(min, year);
        }

        @Override
        public int getMaxYear() {
            return max.year;
        }

        @Override
        public int getMinMonth(int year) {
            // A bound applies only while every field above matches the bound's; otherwise the
            // field spans its full range, and the same pattern repeats below.
            return isMinYear(year) ? min.month : PickerContants.MIN_MONTH;
        }

        @Override
        public boolean isMinMonth(int year, int month) {
            return Utils.isTimeEquals(min, year, month);
        }

        @Override
        public int getMaxMonth(int year) {
            return Utils.isTimeEquals(max, year) ? max.month : PickerContants.MAX_MONTH;
        }

        @Override
        public int getMinDay(int year, int month) {
            return isMinMonth(year, month) ? min.day : PickerContants.MIN_DAY;
        }

        @Override
        public boolean isMinDay(int year, int month, int day) {
            return Utils.isTimeEquals(min, year, month, day);
        }

        @Override
        public int getMaxDay(int year, int month) {
            // Only the month that holds max is cut off at max.day; every other month gets its real
            // length.
            if (Utils.isTimeEquals(max, year, month)) {
                return max.day;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // The month is converted to Calendar's 0-based form, and day 1 avoids any rollover
            // while the month's length is looked up.
            calendar.set(year, month - 1, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getMinHour(int year, int month, int day) {
            return isMinDay(year, month, day) ? min.hour : PickerContants.MIN_HOUR;
        }

        @Override
        public boolean isMinHour(int year, int month, int day, int hour) {
            return Utils.isTimeEquals(min, year, month, day, hour);
        }

        @Override
        public int getMaxHour(int year, int month, int day) {
            return Utils.isTimeEquals(max, year, month, day) ? max.hour : PickerContants.MAX_HOUR;
        }

        @Override
        public int getMinMinute(int year, int month, int day, int hour) {
            return isMinHour(year, month, day, hour) ? min.minute : PickerContants.MIN_MINUTE;
        }

        @Override
        public int getMaxMinute(int year, int month, int day, int hour) {
            return Utils.isTimeEquals(max, year, month, day, hour) ? max.minute : PickerContants.MAX_MINUTE;
        }
    }

    /**
     * The numbers min to max, each shown two-digit with its unit, e.g. "05月".
     */
    private static class NumericAdapter implements WheelViewAdapter {
        private Context context;
        private int min, max;
        private String unit;
        private PickerConfig config;
        /**
         * Observers registered through registerDataSetObserver are told of every setRange.
         */
        private DataSetObservable observable = new DataSetObservable();

        NumericAdapter(Context context, int min, int max, String unit) {
            this.context = context;
            this.min = min;
            this.max = max;
            this.unit = unit;
        }

        int valueAt(int index) {
            // Index 0 is min; e.g. min 3 with index 2 gives 5.
            return min + index;
        }

        void setRange(int min, int max) {
            this.min = min;
            this.max = max;
            observable.notifyChanged();
        }

        @Override
        public PickerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PickerConfig pickerConfig) {
            config = pickerConfig;
        }

        @Override
        public int getItemsCount() {
            // Both ends count, so 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView text = textView(convertView);
            // PickerContants.FORMAT is applied to the number first, then the unit is appended.
            text.setText(String.format(PickerContants.FORMAT, min + index) + unit);
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView text = textView(convertView);
            text.setText("");
            return text;
        }

        private TextView textView(View convertView) {
            // Reuses a recycled TextView when one is given; otherwise it builds one that is
            // centred, 16 sp and black.
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            text.setTextColor(Color.BLACK);
            return text;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
