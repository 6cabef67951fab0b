/*
 * Shows a list of works in a RecyclerView. The constructor takes the context and the row list,
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills the row's image, tag and
 * author text from the entry at that position. A tap on a row sends that row's position to the
 * listener set with setOnItemClickListen; with no listener set, taps do nothing. The list is held
 * by reference, not copied, so getItemCount and binding read whatever it holds at the time.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

import java.util.List;

public class FirstPageAdapter extends RecyclerView.Adapter<FirstPageAdapter.ViewHolder> implements JumpAction {

    private Context mContext;
    private List<FirstpageWorksEntity.Table> list;
    /**
     * The list must be non-null, because getItemCount calls size on it.
     */
    public FirstPageAdapter(Context c, List<FirstpageWorksEntity.Table> list){
        mContext = c;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fiistpage_airstyles_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.img.setRealmUrl(NetImagePR.OM7XKK4V,list.get(position).cfdWriting,NetImageAction.HomeHairstylist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListen!=null){

                    // The position passed here is the one captured when this row was last bound.
                    onItemClickListen.click(position);
                }
            }
        });
        holder.tv_hair.setText(list.get(position).cfdTag);
        // The employee name gets the prefix "by ", so a name X shows as "by X".
        holder.tv_hair_name.setText("by "+list.get(position).cfdEmployeeName);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        NetImageView img;
        TextView tv_hair,tv_hair_name;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (NetImageView) itemView.findViewById(R.id.imgv_viewpager);
            tv_hair = (TextView) itemView.findViewById(R.id.tv_hair);
            tv_hair_name = (TextView) itemView.findViewById(R.id.tv_hair_name);
        }
    }
    public interface  OnItemClickListen{
        void click(int Position);
    }
     public void  setOnItemClickListen(OnItemClickListen onItemClickListen){
        this.onItemClickListen=onItemClickListen;
    }
    /**
     * Stays null until setOnItemClickListen is called; the click handler checks for that before
     * calling it.
     */
    private OnItemClickListen onItemClickListen;
}
