/*
 * Adapts the recommended-stores data to a RecyclerView, with the Table list of a
 * FirstStoreGridEntity supplying the rows. Every created view gets the adapter itself as its click
 * listener. onBindViewHolder sets the card width, image, name and distance, and stores the
 * position as the view's tag. onClick reads that tag back to tell the item listener which row was
 * tapped, so a view must be bound before its click can be handled.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstStoreGridEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.util.DiatanceUtil;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

/**
 * 功能：推荐门店
 */

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> implements View.OnClickListener {
    public class ViewHolder extends RecyclerView.ViewHolder{
        public NetImageView image_store_item;
        public TextView tv_store_name,tv_store_km;
        public RelativeLayout layout;
        public ViewHolder(View itemView) {
            super(itemView);
            image_store_item = (NetImageView) itemView.findViewById(R.id.image_store_item);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            tv_store_km = (TextView) itemView.findViewById(R.id.tv_store_km);
            layout= (RelativeLayout)itemView.findViewById(R.id.layout);
        }
    }
    /**
     * Must hold a non-null Table list, because getItemCount and every bind index into it.
     */
    FirstStoreGridEntity firstStoreGridEntity;
    public StoreAdapter(FirstStoreGridEntity firstStoreGridEntity){
        this.firstStoreGridEntity = firstStoreGridEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_firstpage_recommend_stores_layout, parent, false);
        // One shared listener serves all rows; the tag set in onBindViewHolder tells them apart
        // later.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each card is 70% of G.getScene(1), truncated to int: a value of 1080 gives 756.
        int width = (int) (G.getScene(1)*0.7);
        // The cast requires the parent of the card layout in the row layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        layoutParams.width = width;
        holder.layout.setLayoutParams(layoutParams);
        holder.image_store_item.setRealmUrl(NetImagePR.OM7XKJW2F,firstStoreGridEntity.Table.get(position).cfdImgSrc,NetImageAction.HomeCOMMENDSTORE,"750");
        holder.tv_store_name.setText(firstStoreGridEntity.Table.get(position).cfdFendianName);
        // A distance of "NO" hides the distance text. Any other value must parse as a double,
        // since Double.valueOf throws on anything else. It is then shown through
        // DiatanceUtil.stringTdouble with "km" appended.
        if(TextUtils.equals(firstStoreGridEntity.Table.get(position).distance,"NO")){
            holder.tv_store_km.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because a recycled holder keeps the state of its
            // last row.
            holder.tv_store_km.setVisibility(View.VISIBLE);
            holder.tv_store_km.setText(DiatanceUtil.stringTdouble(Double.valueOf(firstStoreGridEntity.Table.get(position).distance))+"km");
        }
        // onClick unboxes this tag as an int, so it must be set on every bind.
        holder.itemView.setTag(position);
    }

    // 自定义的OnItemClickListener
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    //每个条目的点击事件
    private OnItemClickListener mOnItemClickListener = null;
    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return firstStoreGridEntity.Table.size();
    }


}
