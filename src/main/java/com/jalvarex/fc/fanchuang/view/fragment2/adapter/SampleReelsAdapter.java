/*
 * Binds one row per entry of a PersonWorkEntity's Table into a RecyclerView grid of work images.
 * Each row loads its image from the entry's cfdWriting path. It shows the name and the first ten
 * characters of the create date only when a date is present. A listener registered with
 * setOnItenClickListener receives taps on the image together with the row's current position. The
 * list is read live from the entity, so the entity's Table must not change without the adapter
 * being notified.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.bean.PersonWorkEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.SampleReelsActivity;

public class SampleReelsAdapter extends RecyclerView.Adapter<SampleReelsAdapter.ViewHolder> {


    /**
     * Optional tap callback; it must be set before rows are bound, because bind time is the only
     * point where it is wired.
     */
    private OnItenClickListener mOnItenClickListener;
    /**
     * The owning activity, used as the inflater context for rows.
     */
    private Context mContext;
    /**
     * Source of all rows; getItemCount and every bind read its Table directly.
     */
    private PersonWorkEntity personWorkEntity ;

    public void setOnItenClickListener(OnItenClickListener mOnItenClickListener) {
        this.mOnItenClickListener = mOnItenClickListener;
    }

    public SampleReelsAdapter( PersonWorkEntity personWorkEntity ,SampleReelsActivity sampleReelsActivity) {

        mContext = sampleReelsActivity;
        this.personWorkEntity = personWorkEntity ;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated into the parent with attachToRoot false, so the RecyclerView does the
        // attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reels_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The image request passes the row's cfdWriting value with the fixed "320" argument.
        holder.imgv_viewpager.setRealmUrl(NetImagePR.OM7XKK4V,personWorkEntity.Table.get(position).cfdWriting,NetImageAction.HomeHairstylist,"320");

        // Text and the click listener are bound only when the date is non-empty; rows without a
        // date clear both, so a recycled view keeps nothing of its previous row.
        if (!TextUtils.isEmpty(personWorkEntity.Table.get(position).dfdCreateDate)) {

            // Keeps the first ten characters of the date text; the value must be at least ten
            // characters long, or substring throws StringIndexOutOfBoundsException.
            String str = personWorkEntity.Table.get(position).dfdCreateDate.substring(0, 10);

            holder.tv_hair.setText(personWorkEntity.Table.get(position).cfdHairName);

            holder.tv_hair_name.setText(str);

            if (mOnItenClickListener != null) {
                holder.imgv_viewpager.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it stays correct after rows are inserted or removed above this one.
                        int pos = holder.getLayoutPosition();
                        mOnItenClickListener.onItenClick(holder.imgv_viewpager, pos);

                    }
                });

            }
        } else {
            holder.tv_hair.setText("");
            holder.tv_hair_name.setText("");
            holder.imgv_viewpager.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        // Zero for an entity whose Table is still the empty list it starts with.
        return personWorkEntity.Table.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hair;
        private TextView tv_hair_name ;
        private NetImageView imgv_viewpager;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_hair = (TextView) itemView.findViewById(R.id.tv_hair);

            tv_hair_name = (TextView) itemView.findViewById(R.id.tv_hair_name);

            imgv_viewpager = (NetImageView) itemView.findViewById(R.id.imgv_viewpager);
        }
    }

    /**
     * Tap callback; position is the adapter layout position of the tapped row.
     */
    public interface OnItenClickListener {
        void onItenClick(View view, int position);
    }
}
