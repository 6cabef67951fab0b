/*
 * Shows one stylist search result as a list row. setViewData fills the photo, name, level, store
 * name and distance from the Hair entity. It then wires the row's button to open the stylist's
 * evaluation screen with the stylist's id and name. The bean holds the entity and the context
 * given at construction.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.util.DiatanceUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchHairEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.HashMap;

public class ListviewHairBean extends ClassBean implements JumpAction{
    Context mContext;
    SearchHairEntity.Hair hair;
    public ListviewHairBean(Context context, SearchHairEntity.Hair hair) {
        super(context);
        this.mContext = context;
        this.hair = hair;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.search_hair_listview);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        viewHolder.iv_search_head.setRealmUrl(NetImagePR.OM7XKJW2F,hair.cfdPhoto,NetImageAction.HomeHairstylist);
        viewHolder.tv_search_name.setText(hair.cfdEmployeeName);
        viewHolder.tv_search_job.setText(hair.cfdLevel);
        viewHolder.tv_search_place.setText(hair.cfdFendianName);
        // hair.distance must be a numeric string, because Double.parseDouble throws on null or
        // non-numeric text. The parsed value goes through DiatanceUtil.stringTdouble, and "km" is
        // appended.
        viewHolder.tv_search_distance.setText(DiatanceUtil.stringTdouble(Double.parseDouble(hair.distance))+"km");
        // The listener is replaced on each bind, so a reused row's button opens the stylist bound
        // to it now.
        viewHolder.btn_search_hair_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap_id = new HashMap<>();
                hashMap_id.put("hairstylist_id",hair.cfdEmployeeId);
                hashMap_id.put("hairstylist_name",hair.cfdEmployeeName);
                // The cast requires mContext to be an Activity.
                JumpActivity.jump((Activity) mContext,
                        "android.intent.action.USEREVALUATIONACTIVITY",hashMap_id);
            }
        });
    }

    /**
     * Must name the ViewHolder type that setViewData casts the result of getViewHolder to.
     */
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }
    public class ViewHolder {
        public RoundNetworkImageView iv_search_head;
        public TextView tv_search_name;
        public TextView tv_search_job;
        public TextView tv_search_place;
        public TextView tv_search_distance;
        public Button btn_search_hair_go;
    }
}
