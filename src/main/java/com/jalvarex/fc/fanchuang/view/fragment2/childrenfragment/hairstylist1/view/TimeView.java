/*
 * A grid of selectable time slot cells. setData stores the slot list, and the first Build creates
 * a 4-column vertical grid and its adapter; later Builds only refresh it. Each cell is a
 * TimeViewItem that keeps its own selected state. Tapping an available cell toggles it, and in
 * single-select mode all other cells are cleared first. getSelect, getSelectID and clearSelect
 * walk only the RecyclerView's attached child views, so they see just the cells that are currently
 * laid out. Every rebind resets a cell to unselected.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class TimeView extends LinearLayout{

    private Context mContext;
    /**
     * Read from the tv_a_multiple attribute; when false, a tap clears every other selection first.
     */
    private boolean isMultiple = false;//是否多选
    private boolean iscancel = false;//是否取消
    private List<TimeData> data;
    private ReAdapter adapter;
    private RecyclerView recyclerView;
    private OnDisableClickLisenter onDisableClickLisenter;
    /**
     * Held in pixels and turned into sp when each cell is bound.
     */
    private float textSize = 0;

    public void setOnDisableClickLisenter(OnDisableClickLisenter onDisableClickLisenter) {
        this.onDisableClickLisenter = onDisableClickLisenter;
    }

    public void setOnItemClick() {

    }

    public interface OnDisableClickLisenter {
        void disable();
    }

    public TimeView(Context context) {
        super(context);
        mContext = context;
        // The same 14dp default as the attribute constructor.
        textSize = Util.dip2px(mContext,14);
        init(context);
    }
    public TimeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeView);
        isMultiple = typedArray.getBoolean(R.styleable.TimeView_tv_a_multiple, false);
        // When the attribute is absent, the default is 14dp converted to pixels, the same as in
        // the one-argument constructor.
        textSize = typedArray.getDimension(R.styleable.TimeView_tv_b_text_size, Util.dip2px(mContext,14));
        init(context);
    }
    public void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_time_view,this,true);
        recyclerView = findViewById(R.id.recyclerView);
    }
    /**
     * On the first call the adapter keeps a reference to the current data list. Later calls only
     * notify, so any changes must be made to that same list object before calling Build again.
     */
    public void Build()
    {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new ReAdapter(data);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(4, 30, true));
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Call this only after Build, because adapter is null before then.
     */
    public void notifyDataSetChanged()
    {
        adapter.notifyDataSetChanged();
    }
    /**
     * Returns the label text of each selected, attached cell in child order, or an empty list when
     * none is selected. The cast holds because onCreateViewHolder only creates TimeViewItem cells.
     */
    public List<String> getSelect()
    {
        List<String> list = new ArrayList<>();
        int count = recyclerView.getChildCount();
        for(int i = 0;i < count;i++)
        {
            TimeViewItem item = (TimeViewItem) recyclerView.getChildAt(i);
            if(item.isSelectState())
                list.add(item.getSelectCon());
        }
        return list;
    }
    /**
     * Same walk as getSelect, but it collects each selected cell's tag, which onBindViewHolder
     * sets from TimeData.getId().
     */
    public List<String> getSelectID()
    {
        List<String> list = new ArrayList<>();
        int count = recyclerView.getChildCount();
        for(int i = 0;i < count;i++)
        {
            TimeViewItem item = (TimeViewItem) recyclerView.getChildAt(i);
            if(item.isSelectState())
                list.add(item.getSelectID());
        }
        return list;
    }
    /**
     * Only attached cells are cleared; the selection state lives in the cell views, not in the
     * data list.
     */
    public void clearSelect()
    {
        int count = recyclerView.getChildCount();
        for(int i = 0;i < count;i++)
        {
            TimeViewItem item = (TimeViewItem) recyclerView.getChildAt(i);
            if(item.isSelectState())
                item.setSelect(false);
        }
    }
    public TimeView setData(List<TimeData> data)
    {
        this.data = data;
        return this;
    }
    class ReAdapter extends RecyclerView.Adapter<ReAdapter.ViewHolder>{

        private List<TimeData> list;

        public ReAdapter(List<TimeData> list){
            this.list = list;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public TimeViewItem item;
            public ViewHolder(View itemView) {
                super(itemView);
                item = (TimeViewItem) itemView;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on a slot that is not available only fire the disable callback.
                        if(((TimeViewItem)v).isAvailable()){
                            // In single-select mode, clearSelect also unselects the tapped cell,
                            // so the check below then finds it unselected and selects it. Tapping
                            // the selected slot therefore keeps it selected, while in multiple
                            // mode the same tap turns it off.
                            if(!isMultiple)
                                clearSelect();
                            if(((TimeViewItem)v).isSelectState())
                                ((TimeViewItem)v).setSelect(false);
                            else
                                ((TimeViewItem)v).setSelect(true);
                        }else{
                            if(onDisableClickLisenter != null)
                                onDisableClickLisenter.disable();
                        }
                    }
                });
            }
        }

        @Override
        public ReAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are built in code, so the attribute constructor of TimeViewItem is never used
            // here.
            TimeViewItem viewItem = new TimeViewItem(mContext);
            ReAdapter.ViewHolder viewHolder = new ReAdapter.ViewHolder(viewItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ReAdapter.ViewHolder holder, int position) {
            holder.item.setTimeText(list.get(position).getName());
            // TextView.setTextSize(float) reads its argument as sp, and textSize is in pixels,
            // hence the conversion.
            holder.item.setTimeTextSize(Util.px2sp(mContext, textSize));
            // Every bind clears the selection, so a selection is lost whenever the cell is
            // rebound, for example after Build or notifyDataSetChanged.
            holder.item.setSelect(false);
            holder.item.setTag(list.get(position).getId());
            // This runs after setSelect because setSelect sets the text colour, and
            // setAvailability must be able to override it with grey for an unavailable slot.
            holder.item.setAvailability(list.get(position).getIsavailable());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
