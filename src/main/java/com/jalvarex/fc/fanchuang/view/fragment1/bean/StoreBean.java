/*
 * Shows the home page's stores as one horizontal row in a GridView. setViewData sizes the grid so
 * that every row of the entity's Table gets its own fixed-width column. It then hands the same
 * entity to StoreGridviewAdapter, which fills each cell with that store's image, name and
 * distance.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstStoreGridEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

/**
 * 首页的店铺列表
 */
public class StoreBean extends ClassBean {
    private FirstStoreGridEntity storeGridEntity;
    public Context mContext;
    public StoreBean(Context context,FirstStoreGridEntity storeEntity) {
        super(context);
        mContext=context;
        storeGridEntity=storeEntity;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_home_store);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        // The Table size sets both the grid's pixel width and its column count, so Table must not
        // be null.
        int size=storeGridEntity.Table.size();
        int length=100;
        DisplayMetrics dm=mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // 250dp per store, scaled by density like the columns below. For example, 4 stores at
        // density 3.0 give 4*750 = 3000px.
        int gridView_width=(int)(size*250*density);
        // 100dp converted to pixels. The column width below is two and a half of these, 250dp, the
        // same per-store width used for the grid. For example, density 3.0 gives 300px here and a
        // 300*2+150 = 750px column. gridItem_width/2 is integer division, so an odd pixel value
        // drops the half pixel.
        int gridItem_width=(int)(length*density);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridView_width,
                LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.firstpage_grid_store.setLayoutParams(params);
        viewHolder.firstpage_grid_store.setColumnWidth(gridItem_width*2+gridItem_width/2);
        viewHolder.firstpage_grid_store.setHorizontalSpacing(1);
        // NO_STRETCH keeps every column at exactly the width set above, so size columns add up to
        // the computed grid width. setNumColumns(size) then places all stores on a single row.
        viewHolder.firstpage_grid_store.setStretchMode(GridView.NO_STRETCH);
        viewHolder.firstpage_grid_store.setNumColumns(size);
        // A new adapter is built on each bind, so a recycled row view always shows this bean's
        // entity.
        viewHolder.firstpage_grid_store.setAdapter(new StoreGridviewAdapter(storeGridEntity));
    }

    /**
     * Grid adapter over the entity's Table, with one cell per row. It reads the entity on every
     * call rather than keeping its own copy of the rows.
     */
    public class StoreGridviewAdapter extends BaseAdapter {
        private FirstStoreGridEntity fs;

        public StoreGridviewAdapter(
                FirstStoreGridEntity fs) {
            this.fs = fs;
        }

        @Override
        public int getCount() {
            return fs.Table.size();
        }

        @Override
        public Object getItem(int position) {
            return fs.Table.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewStoreHolder viewStoreHolder;
            // A recycled cell reuses the holder stored in its tag, so findViewById runs only once
            // per inflated cell. The image, name and distance are still rebound below for every
            // position.
            if(convertView==null){
                convertView=View.inflate(mContext, R.layout.item_firstpage_recommend_stores_layout,null);
                viewStoreHolder=new ViewStoreHolder();
                viewStoreHolder.image_store_item=(NetImageView)convertView.findViewById(R.id.image_store_item);
                viewStoreHolder.tv_store_name=(TextView)convertView.findViewById(R.id.tv_store_name);
                viewStoreHolder.tv_store_km=(TextView)convertView.findViewById(R.id.tv_store_km);
                convertView.setTag(viewStoreHolder);
            }else{
                viewStoreHolder=(ViewStoreHolder)convertView.getTag();
            }
            viewStoreHolder.image_store_item.setRealmUrl(NetImagePR.OM7XKJW2F, fs.Table.get(position).cfdImgSrc, NetImageAction.HomeCOMMENDSTORE);
            viewStoreHolder.tv_store_name.setText(fs.Table.get(position).cfdFendianName);

            //distance 为 No 时不显示距离，否则按米换算成千米显示
            if ("No".equals(fs.Table.get(position).distance)) {
                viewStoreHolder.tv_store_km.setVisibility(View.GONE);
            } else {
                 // Any value other than No must parse as an integer, or parseInt throws. For
                 // example, 1234 gives 1234/100.0 = 12.34, which rounds to 12 and divides by 10 to
                 // 1.2, shown as 1.2km. The result therefore never has more than one decimal.
                 int dist = Integer.parseInt(fs.Table.get(position).distance);
                 double dis = ((double) Math.round(dist / 100.0)) / 10;
                 viewStoreHolder.tv_store_km.setText(dis+"km");
            }

            return convertView;
        }
        public class ViewStoreHolder{
            NetImageView image_store_item;
            TextView tv_store_name;
            TextView tv_store_km;
        }
    }
    /**
     * Names the holder type that setViewData casts getViewHolder's result to; the two must match
     * or the cast fails.
     */
    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public class ViewHolder {
        public GridView firstpage_grid_store;
    }
}
