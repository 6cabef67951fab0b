/*
 * Shows the recommended-stylist section as one list row that holds a GridView. On each bind,
 * setViewData builds a fresh StylistGridviewAdapter over the stylist entity and attaches it to the
 * grid. The inner adapter then inflates or reuses one cell per stylist and fills its photo, name,
 * level and store name. The inner adapter inflates cells with the outer bean's mContext, so it can
 * only be created through an instance of this bean.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageStylistEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class HairStylistBean extends ClassBean {
    public Context mContext;
    private FirstpageStylistEntity hair_stylist_entity;
    public HairStylistBean(Context context, FirstpageStylistEntity hair_stylist_entity) {
        super(context);
        this.mContext = context;
        this.hair_stylist_entity = hair_stylist_entity;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_home_hairstylist);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        // A new adapter is made on every bind, so the grid always shows the entity this bean
        // holds.
        StylistGridviewAdapter stylistGridviewAdapter = new StylistGridviewAdapter(hair_stylist_entity);
        viewHolder.gv_commend_stylist.setAdapter(stylistGridviewAdapter);
    }

    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public class ViewHolder {
        public GridView gv_commend_stylist;

    }

    public class StylistGridviewAdapter extends BaseAdapter {
        private FirstpageStylistEntity stylistEntity;
        public StylistGridviewAdapter(FirstpageStylistEntity stylistEntity){
            this.stylistEntity = stylistEntity;
        }
        @Override
        public int getCount() {
            // Table must be non-null; the grid shows one cell per entry, so six entries give six
            // cells.
            return stylistEntity.Table.size();
        }

        @Override
        public Object getItem(int position) {
            return stylistEntity.Table.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewStoreHolder viewStoreHolder = null;
            // A cell is inflated only when the grid has none to reuse. The holder is stored as the
            // view's tag, so a reused cell skips the four findViewById lookups.
            if(convertView==null){
                // Inflating with a null parent means the root layout's layout_ attributes are not
                // applied against the grid.
                convertView = View.inflate(mContext,R.layout.item_firstpage_recommend_hairstylist_layout,null);
                viewStoreHolder = new ViewStoreHolder();
                viewStoreHolder.iv_hairstylist = (NetImageView) convertView.findViewById(R.id.iv_hairstylist);
                viewStoreHolder.tv_hairstylist_name = (TextView)convertView.findViewById(R.id.tv_hairstylist_name);
                viewStoreHolder.tv_hair_store_name = (TextView)convertView.findViewById(R.id.tv_hair_store_name);
                viewStoreHolder.tv_hairstylist_job = (TextView)convertView.findViewById(R.id.tv_hairstylist_job);
                convertView.setTag(viewStoreHolder);
            }else{
                viewStoreHolder = (ViewStoreHolder) convertView.getTag();
            }
            // All four views are set on every call, so a reused cell never keeps a previous
            // stylist's data.
            viewStoreHolder.iv_hairstylist.setRealmUrl(NetImagePR.OM7XKJW2F, stylistEntity.Table.get(position).cfdPhoto, NetImageAction.HomeHairstylist);
            viewStoreHolder.tv_hairstylist_name.setText(stylistEntity.Table.get(position).cfdEmployeeName);
            viewStoreHolder.tv_hairstylist_job.setText(stylistEntity.Table.get(position).cfdLevel);
            viewStoreHolder.tv_hair_store_name.setText(stylistEntity.Table.get(position).cfdFendianName);
            return convertView;
        }
        public class ViewStoreHolder{
            NetImageView iv_hairstylist;
            TextView tv_hairstylist_name;
            TextView tv_hairstylist_job;
            TextView tv_hair_store_name;
        }
    }
}
