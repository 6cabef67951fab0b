/*
 * Fills a ListView with store search results held in a SearchStoreEntity, using the same pattern
 * as the hairdresser list. The entity is kept by reference and its Table list is read on each
 * call. getView reuses a row when one is given; otherwise it inflates search_store_listview and
 * attaches a ViewHolder as the tag. initializeViews then copies the photo, name, address and phone
 * of the Table item at that position into the cached views.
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
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.SearchStoreEntity;

/**
 * 首页 搜索 店家搜索列表  适配器
 */
public class ItemSearchStoreListviewAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Kept by reference, so the adapter always reflects the current contents of its Table list.
     */
    private SearchStoreEntity searchStoreEntity;

    public ItemSearchStoreListviewAdapter(Context context, SearchStoreEntity searchStoreEntity) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.searchStoreEntity = searchStoreEntity;
    }

    @Override
    public int getCount() {
        // Zero when the Table list is empty, leaving the list blank.
        return searchStoreEntity.Table.size();
    }

    @Override
    public SearchStoreEntity.Table getItem(int position) {
        // Positional read from a LinkedList; an index outside the list throws
        // IndexOutOfBoundsException.
        return searchStoreEntity.Table.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is the id, so ids are not tied to a particular store.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built and given its holder only here; reused rows keep the holder set at
        // that time.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.search_store_listview, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * All four shown values are rewritten on every bind so a reused row never keeps another
     * store's data.
     */
    private void initializeViews(SearchStoreEntity.Table object, ViewHolder holder) {
        //店家相片
        holder.nivSearchStore.setRealmUrl(NetImagePR.OM7XKJW2F, object.cfdImgSrc, NetImageAction.HomeCOMMENDSTORE);

        // Name, address and phone are copied as the raw strings from the entity, with no
        // formatting.
        holder.itemTvStoreName.setText(object.cfdFendianName);
        holder.itemTvStorePosition.setText(object.cfdAddress);
        holder.itemTvStorePhone.setText(object.cfdTelA);

        // 设置点击监听器
        holder.btnSearchStoreGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Caches the store row's child views so lookups happen once per inflated row.
     */
    protected class ViewHolder {
        /**
         * 搜索列表  显示 店家 相片
         */
        private NetImageView nivSearchStore;
        /**
         * 搜索列表  显示 店家  名字
         */
        private TextView itemTvStoreName;
        /**
         * 搜索列表  显示 店家    位置
         */
        private TextView itemTvStorePosition;
        /**
         * 搜索列表  显示 店家   电话
         */
        private TextView itemTvStorePhone;

        /**
         * 搜索列表  显示 店家   去~  按钮
         */
        private Button btnSearchStoreGo;

        public ViewHolder(View view) {
            nivSearchStore = (NetImageView) view.findViewById(R.id.niv_search_store);
            itemTvStoreName = (TextView) view.findViewById(R.id.item_tv_store_name);
            itemTvStorePosition = (TextView) view.findViewById(R.id.itemTvStorePosition);
            itemTvStorePhone = (TextView) view.findViewById(R.id.itemTvStorePhone);
            btnSearchStoreGo = (Button) view.findViewById(R.id.btn_search_store_go);
        }
    }
}
