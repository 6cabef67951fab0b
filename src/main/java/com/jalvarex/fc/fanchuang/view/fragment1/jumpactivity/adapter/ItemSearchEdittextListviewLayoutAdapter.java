/*
 * Fills a ListView with hairdresser search results held in a SearchHairEntity. The adapter keeps
 * the entity by reference and reads its Table list on every call, so row count and content follow
 * whatever that list holds at the time. getView inflates a search_hair_listview row only when none
 * is given for reuse, caches its child views in a ViewHolder stored as the row's tag, and then
 * refills the row through initializeViews from the Hair at that position.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchHairEntity;

/**
 * 首页 搜索 美发师搜索列表  适配器
 */
public class ItemSearchEdittextListviewLayoutAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Shared with the caller, not copied, so changes to its Table show the next time the ListView
     * asks for the count or a row.
     */
    private SearchHairEntity searchHairEntity;

    public ItemSearchEdittextListviewLayoutAdapter(Context context, SearchHairEntity searchHairEntity) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.searchHairEntity = searchHairEntity;
    }

    @Override
    public int getCount() {
        // An empty Table gives zero rows, and the list then shows nothing.
        return searchHairEntity.Table.size();
    }

    @Override
    public SearchHairEntity.Hair getItem(int position) {
        // Reads the LinkedList by index, which walks the nodes one by one; a position outside 0 to
        // size-1 throws IndexOutOfBoundsException.
        return searchHairEntity.Table.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the id of an item shifts when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and tagged; a reused convertView already carries its
        // ViewHolder, which the cast below relies on.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.search_hair_listview, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Every shown field is set on each bind, because a reused row would otherwise keep the
     * previous item's text and image.
     */
    private void initializeViews(SearchHairEntity.Hair object, ViewHolder holder) {
        // Hands the cfdPhoto path to the NetImageView together with the two constants this adapter
        // uses for hairdresser photos.
        holder.ivSearchHead.setRealmUrl(NetImagePR.OM7XKJW2F, object.cfdPhoto, NetImageAction.HomeHairstylist);

        holder.tvSearchName.setText(object.cfdEmployeeName);
        holder.tvSearchJob.setText(object.cfdLevel);
        holder.tvSearchPlace.setText(object.cfdFendianName);

        // 设置点击监听器
        holder.btnSearchHairGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    protected class ViewHolder {
        /**
         * 搜索列表  显示 美发师 头像
         */
        private NetImageView ivSearchHead;
        /**
         * 搜索列表  显示 美发师  名字
         */
        private TextView tvSearchName;
        /**
         * 搜索列表  显示 美发师    头衔
         */
        private TextView tvSearchJob;
        /**
         * 搜索列表  显示 美发师   工作单位
         */
        private TextView tvSearchPlace;

        /**
         * 搜索列表  显示 美发师   距离
         */
        private TextView tvSearchDistance;

        /**
         * 搜索列表  显示 美发师   去~  按钮
         */
        private Button btnSearchHairGo;

        public ViewHolder(View view) {
            ivSearchHead = (NetImageView) view.findViewById(R.id.iv_search_head);
            tvSearchName = (TextView) view.findViewById(R.id.tv_search_name);
            tvSearchJob = (TextView) view.findViewById(R.id.tv_search_job);
            tvSearchPlace = (TextView) view.findViewById(R.id.tv_search_place);
            tvSearchDistance = (TextView) view.findViewById(R.id.tv_search_distance);
            btnSearchHairGo = (Button) view.findViewById(R.id.btn_search_hair_go);
        }
    }
}
