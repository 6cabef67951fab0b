/*
 * Base for a row in an FCRecycleList. The list calls createConvertView when it needs a new row
 * view, then setBindView and setViewData on every bind. getViewHolder uses reflection to build a
 * holder and fill its public fields with the views found under the matching R.id names. It caches
 * the holder in the view's tag so later binds reuse it. The list link and the listener are set
 * from outside through bindFCListView and setOnStateChangeListener.
 */
package com.jalvarex.fc.fanchuang.widget.fclistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * One row of an FCRecycleList. A subclass inflates its row in createConvertView and fills it in
 * setViewData. Its ViewHolder (getViewHolderClass) is an inner class whose public fields are
 * named exactly like the row's view ids; getViewHolder finds those views and keeps the holder in
 * the row view's tag.
 */
public abstract class ClassBean {

    protected Context mContext;
    /**
     * The list this bean has been added to, or null once removed.
     */
    private FCRecycleList fcRecycleList;
    private OnStateChangeListener onStateChangeListener;
    /**
     * The row view this bean was last bound to; a recycled row moves to another bean.
     */
    private View bindView;

    public ClassBean(Context context) {
        this.mContext = context;
    }

    public abstract View createConvertView();

    public abstract void setViewData(View bindView, FCRecycleList list);

    /**
     * The bean's ViewHolder class, or null when its row has no views to bind.
     */
    public abstract Class getViewHolderClass();

    public void bindFCListView(FCRecycleList list) {
        this.fcRecycleList = list;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    /**
     * Inflated without a parent, so the row root's own layout_* values are not applied.
     */
    protected View createViewFromResId(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, null);
    }

    /**
     * Returns the ViewHolder kept in the row's tag, or builds one: each public field gets the
     * view whose R.id has the field's name. A missing id throws.
     */
    protected Object getViewHolder(View bindView) {
        Class holderClass = getViewHolderClass();
        Object holder = bindView.getTag();
        // The class check matters because a recycled row can carry a holder made by another bean
        // class, or a tag set elsewhere; in that case a new holder replaces it.
        if (holder != null && holder.getClass() == holderClass) {
            return holder;
        }
        try {
            // This takes the first declared constructor, so a holder with several constructors
            // gets whichever one the runtime lists first.
            Constructor constructor = holderClass.getDeclaredConstructors()[0];
            // This is needed when the holder class or its constructor is not public.
            constructor.setAccessible(true);
            // An inner (non-static) holder takes the bean as its outer instance.
            holder = constructor.getParameterTypes().length == 0 ? constructor.newInstance() : constructor.newInstance(this);
            for (Field field : holderClass.getFields()) {
                // getField on R.id throws NoSuchFieldException when no id has the field's name,
                // and that ends up in the RuntimeException below. An id that exists but is not in
                // this row leaves the field null, because findViewById finds nothing.
                int id = R.id.class.getField(field.getName()).getInt(null);
                field.set(holder, bindView.findViewById(id));
            }
        } catch (Exception e) {
            throw new RuntimeException("ViewHolder of " + getClass().getName() + " does not match its row", e);
        }
        // The holder is stored only after every field is set, so a failed build leaves no
        // half-filled holder in the tag.
        bindView.setTag(holder);
        return holder;
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state, ClassBean classBean, int changeStateFlag);
    }
}
