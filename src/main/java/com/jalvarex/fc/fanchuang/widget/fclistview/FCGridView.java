/*
 * A grid built on HeaderGridView that keeps its own list of ClassBean items and shows them through
 * an inner adapter, with one view type for each bean class passed to createView. Beans added
 * through the add methods are bound to this grid and get a listener that forwards their state
 * changes to onBeansStateChangedListener; the remove and clear methods undo both. An internal
 * scroll listener records whether the first or last item is visible, which drives the top and
 * bottom callbacks in onOverScrolled, and it fires a near-end callback. createView must run before
 * notifyDataSetChanged, which calls the adapter.
 */
package com.jalvarex.fc.fanchuang.widget.fclistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.jalvarex.fc.fanchuang.widget.HeaderGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FCGridView extends HeaderGridView  implements FCRecycleList{
    private Context mContext;
    public static final int LIST_STATE_NORMAL = 0;
    public static final int LIST_STATE_EDITING = 1 ;
    /**
     * listState is a bit set. Starting from 0, changeState(LIST_STATE_EDITING, true) makes it 1
     * and checkState(1) then returns true; changeState(1, false) clears that bit again.
     */
    private int listState=LIST_STATE_NORMAL;
    private int getLastVisiblePosition=0;

    private int lastVisiblePositionY = 0;

    /**
     * The scroll listener in iniView writes these two flags on every onScroll, and onOverScrolled
     * reads them.
     */
    private boolean seeTheLastItem = false;
    private boolean seeTheFirstItem = false;

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.onScrollStateChangedListener = listener;
    }
    private OnScrollStateChangedListener onScrollStateChangedListener;
    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * This overload only stores the outer listener. The call in iniView passes an
     * AbsListView.OnScrollListener, so it resolves to the inherited AbsListView method instead,
     * and the internal listener forwards to this one.
     */
    public void setOnScrollListener(FCGridView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }
    private FCGridView.OnScrollListener onScrollListener;
    public interface OnScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) ;
    }

    public void setOnScrollToTopListener(OnScrollToTopListener listener) {
        this.onScrollToTopListener = listener;
    }
    private OnScrollToTopListener onScrollToTopListener;
    public interface OnScrollToTopListener {
        void onTop(boolean clampedY);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }
    private OnScrollToBottomListener onScrollToBottomListener;
    public interface OnScrollToBottomListener {
        void onBottom(boolean clampedY);
    }

    public void setOnScrollToBottomItemListener(OnScrollToBottomItemListener listener){
        this.onScrollToBottomItemListener = listener;
    }
    private OnScrollToBottomItemListener onScrollToBottomItemListener;
    public interface OnScrollToBottomItemListener{
        void onBottomItem();
    }

    public void setDataNotifyListener(DataNotifyListener listener){
        this.notifyListener = listener;
    }
    private DataNotifyListener notifyListener;
    public interface DataNotifyListener{
        void dataNotify();
    }

    public void setOnBeansStateChangedListener(OnBeansStateChangedListener listener){
        this.onBeansStateChangedListener = listener;
    }
    private OnBeansStateChangedListener onBeansStateChangedListener;
    public interface OnBeansStateChangedListener {
        void onBeansStateChanged(int state, ClassBean classBean, int changeStateFlag);
    }

    ZZSSGridAdapter zzssGridAdapter;
    /**
     * The adapter reads this list directly, so changes to it show only after notifyDataSetChanged.
     */
    List<ClassBean> beansDatas = new ArrayList<>();

    /**
     * disableRecycle switches getView to one cached view per position. passGetView makes a
     * recycled view keep its old binding.
     */
    private boolean disableRecycle = false;
    private boolean passGetView = false;

    ClassBean.OnStateChangeListener beanOnStateChangeListener = new ClassBean.OnStateChangeListener() {
        @Override
        public void onStateChanged(int state, ClassBean classBean, int changeStateFlag) {
            if(onBeansStateChangedListener!=null){
                onBeansStateChangedListener.onBeansStateChanged(state, classBean, changeStateFlag);
            }
        }
    };

    public FCGridView(Context context) {
        this(context,null);
    }

    public FCGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FCGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
        iniView();
    }

    private void iniView() {
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.setVerticalScrollBarEnabled(false);
        this.setOverScrollMode(OVER_SCROLL_NEVER);

        this.setOnScrollListener(new AbsListView.OnScrollListener(){
            // Starting at -1 makes the first onScroll with a visible item count as a change of the
            // last visible position.
            int lastVisibleItemPos =-1;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(onScrollStateChangedListener!=null){
                    onScrollStateChangedListener.onScrollStateChanged(view,scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view,  int firstVisibleItem,int visibleItemCount,  int totalItemCount) {
                seeTheFirstItem = (firstVisibleItem == 0);
                // For example, with first 10, 6 visible and total 16, the last position is 15 and
                // seeTheLastItem is true. With no items, the last position is -1; seeTheLastItem
                // is true, but -1 matches the initial value, so no near-end callback fires.
                int lastVisiPos = firstVisibleItem + visibleItemCount - 1;
                seeTheLastItem = (lastVisiPos + 1 == totalItemCount);

                // The near-end callback fires only when the last visible position changes and is
                // within the final three, e.g. total 20 and last position 17, so a list that is
                // not moving does not repeat it.
                if(lastVisibleItemPos != lastVisiPos){
                    lastVisibleItemPos = lastVisiPos;
                    if(lastVisiPos>=totalItemCount-3&&onScrollToBottomItemListener!=null) {
                        onScrollToBottomItemListener.onBottomItem();
                    }
                }

                if(onScrollListener!=null){
                    onScrollListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
                }

            }
        });
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        //满足条件就更新
        //如果是顶部更新（scrollY 为正是拉过了底部）
        if (seeTheFirstItem && scrollY <= 0) {
            if(onScrollToTopListener!=null)
            onScrollToTopListener.onTop(clampedY);
        }
        //如果是底部更新
        else if(seeTheLastItem){
            if(onScrollToBottomListener!=null)
            onScrollToBottomListener.onBottom(clampedY);
        }
    }

    public List<ClassBean> getBeansDatasClone(){
        // ArrayList.clone copies the list but not the beans, so changing a bean still affects this
        // grid.
        return (List<ClassBean>) ((ArrayList)beansDatas).clone();
    }
    public void createView() throws Exception {
        // The no-argument form always throws; at least one bean class must be given.
        throw new Exception("need classBeans");
    }

    public void createView(@NonNull Class... classBeans){
        // Only the first call creates and sets the adapter; later calls are ignored, so the set of
        // view types is fixed from then on.
        if(zzssGridAdapter==null){
            zzssGridAdapter = new ZZSSGridAdapter(classBeans);
            setAdapter(zzssGridAdapter);
        }
    }

    public int getDataSize() {
        return beansDatas.size();
    }

    public List<ClassBean> getDatas() {
        // This returns the live list; adding to it directly skips the binding and listener setup
        // done by addBeanData.
        return beansDatas;
    }

    @Override
    public int getDataIndex(ClassBean classBean) {
        return beansDatas.indexOf(classBean);
    }

    public void addBeanData(ClassBean classBean){
        beansDatas.add(classBean);
        classBean.bindFCListView(this);
        classBean.setOnStateChangeListener(beanOnStateChangeListener);
    }

    public void addBeanDatas(List<ClassBean> classBeans){
        for(ClassBean classBean:classBeans) {
            addBeanData(classBean);
        }
    }

    public void addBeanDataFirst(ClassBean classBean){
        // Inserting at 0 shifts every position by one; the position-keyed convertViewMap is
        // cleared on the next notifyDataSetChanged.
        beansDatas.add(0,classBean);
        classBean.bindFCListView(this);
        classBean.setOnStateChangeListener(beanOnStateChangeListener);
    }

    @Override
    public void removeBeanData(int index){
        // An out-of-range index throws here, before any bean is unbound.
        ClassBean classBean = beansDatas.get(index);
        classBean.bindFCListView(null);
        classBean.setOnStateChangeListener(null);
        beansDatas.remove(index);
    }
    @Override
    public void removeBeanData(ClassBean classBean){
        // The bean is unbound even if it is not in the list; list.remove then changes nothing.
        classBean.bindFCListView(null);
        classBean.setOnStateChangeListener(null);
        beansDatas.remove(classBean);
    }

    public void clearBeanData(){
        for (ClassBean cb:beansDatas){
            cb.bindFCListView(null);
            cb.setOnStateChangeListener(null);
        }
        beansDatas.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached views are keyed by position and may now belong to other beans, so they are
        // dropped before the adapter refreshes.
        convertViewMap.clear();//清空
        zzssGridAdapter.notifyDataSetChanged();
        if(notifyListener!=null){
            notifyListener.dataNotify();
        }
    }

    public ClassBean getBeanData(int index){
        return beansDatas.get(index);
    }

    @Override
    public void changeState(int flagInt,boolean set) {
        if(set){
            listState |=flagInt;
        }else{
            listState &= ~flagInt;
        }
    }

    @Override
    public int getListState() {
        return listState;
    }

    public boolean checkState(int flagInt){
        return (listState&flagInt)!=0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For WRAP_CONTENT height the grid is measured AT_MOST Integer.MAX_VALUE >> 1, which is
        // 2^30 - 1, the largest size MeasureSpec's 30 size bits hold, so every row is laid out at
        // full height.
        if((getLayoutParams().height==LayoutParams.WRAP_CONTENT)){
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Used only when disableRecycle is set: one view per position, kept until
     * notifyDataSetChanged.
     */
    private HashMap<Integer,View> convertViewMap = new HashMap<>();

    private class ZZSSGridAdapter extends BaseAdapter {
        private Class[] classBeans;

        public ZZSSGridAdapter(Class... classBeans) {
            this.classBeans = classBeans;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return beansDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return beansDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the index of the bean's exact class in classBeans. With classes (A,
            // B), a B bean gives 1; a class not in the array, including a subclass, falls back to
            // BaseAdapter's 0.
            for(int i = 0; i< classBeans.length; i++){
                if(classBeans[i]==beansDatas.get(position).getClass()){
                    return i;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return classBeans.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // In the recycling path, a new view is created from the bean and bound to it. A
            // recycled view comes from the same view type, so it matches the bean class, and it is
            // rebound to this position's bean unless passGetView is set.
            if(!disableRecycle) {
                ClassBean classBean = beansDatas.get(position);
                if (convertView == null) {
                    convertView = classBean.createConvertView();
                    classBean.setBindView(convertView);
                    classBean.setViewData(convertView,FCGridView.this);
                } else {
                    if(!passGetView){
                        classBean.setBindView(convertView);
                        classBean.setViewData(convertView, FCGridView.this);
                    }
                }
                return convertView;
            }else {
                // This path ignores the recycled view, so each position keeps its own view, and it
                // always rebinds that view to the bean at that position.
                convertView = convertViewMap.get(position);
                ClassBean classBean = beansDatas.get(position);
                if (convertView == null) {
                    convertView = classBean.createConvertView();
                    convertViewMap.put(position,convertView);
                }
                classBean.setBindView(convertView);
                classBean.setViewData(convertView, FCGridView.this);
                return convertView;
            }
        }
    }
}
