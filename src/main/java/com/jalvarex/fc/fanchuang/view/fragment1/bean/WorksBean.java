/*
 * Shows the home page's latest works as pages of a ViewPager. setViewData inflates a page view for
 * the first entry of the entity's Table and fills its image, tag and author label. It then gives
 * the finished views to ViewPageAdapter, which only attaches and detaches those prebuilt views.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新作品
 */
public class WorksBean extends ClassBean {

     private FirstpageWorksEntity worksEntity;

    public WorksBean(Context context, FirstpageWorksEntity worksEntity) {
        super(context);
        this.worksEntity = worksEntity;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_home_woeks_bean);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        View view;
        List<View> list=new ArrayList<>();
        // The loop runs for index 0 only, so exactly one page is built. Table must hold at least
        // one row, or get(0) throws.
        for(int i=0;i<1;i++) {
            view= LayoutInflater.from(mContext).inflate(R.layout.item_fiistpage_airstyles_layout,null);
            NetImageView netImageView=(NetImageView) view.findViewById(R.id.imgv_viewpager);
            TextView hair=(TextView)view.findViewById(R.id.tv_hair);
            TextView hair_name=(TextView)view.findViewById(R.id.tv_hair_name);
            netImageView.setRealmUrl(NetImagePR.OM7XKK4V, worksEntity.Table.get(i).cfdWriting, NetImageAction.HomeHairstylist);
            hair.setText(worksEntity.Table.get(i).cfdTag);
            hair_name.setText("by "+worksEntity.Table.get(i).cfdEmployeeName);
            list.add(view);
        }

        // The page views and the adapter are rebuilt on every bind, replacing whatever pages a
        // recycled view held.
        viewHolder.works_viewpage.setAdapter(new ViewPageAdapter(list));
        // Keeps up to three pages on each side of the current page attached. With the single page
        // built above, there are no neighbours to keep.
        viewHolder.works_viewpage.setOffscreenPageLimit(3);

    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public class ViewHolder {
        public ViewPager works_viewpage;
    }

    /**
     * Pager adapter over prebuilt views. Each view is its own page key, so isViewFromObject is an
     * identity check and destroyItem only detaches the view, which stays in the list for later
     * use.
     */
    public class ViewPageAdapter extends PagerAdapter {
        private List<View> list;
        public ViewPageAdapter(List<View> list){
            this.list=list;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
    }
}
