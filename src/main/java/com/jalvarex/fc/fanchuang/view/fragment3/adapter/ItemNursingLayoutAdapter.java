/*
 * Feeds a list view with rows built from the Table list of a MineNursingEntity, one row per entry,
 * each showing the entry's item name, a count and a total written as "/total次". getView inflates
 * the row layout only when no recycled view is passed in, and it stores a ViewHolder as that
 * view's tag. Later calls reuse the holder, so each row's three text views are looked up once.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.MineNursingEntity;

public class ItemNursingLayoutAdapter extends BaseAdapter {

    private LayoutInflater      layoutInflater;
    private MineNursingEntity mineNursingEntity;
    private Context context;

    public ItemNursingLayoutAdapter (Context context, MineNursingEntity mineNursingEntity) {
        this.context = context;
        layoutInflater = LayoutInflater.from (context);
        this.mineNursingEntity = mineNursingEntity;
    }

    @Override
    public int getCount() {
        // The row count follows the Table list of the entity passed to the constructor, which the
        // adapter keeps by reference.
        return mineNursingEntity.Table.size ();
    }

    @Override
    public MineNursingEntity.Nursing getItem(int position) {
        return mineNursingEntity.Table.get (position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change whenever entries move within the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries a ViewHolder tag from its first inflate, so only new
        // rows are inflated and given a holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate (R.layout.item_nursing_layout, null);
            convertView.setTag (new ViewHolder (convertView));
        }
        this.initializeViews (getItem (position), (ViewHolder) convertView.getTag ());
        return convertView;
    }

    private void initializeViews(final MineNursingEntity.Nursing object, ViewHolder holder) {
        holder.tvNursingName.setText (object.cfdItemName);
        holder.tvTimeNum.setText (object.ifdNumber);
        // The total is shown after a slash with the 次 suffix; for example, an ifdAllNumber of 10
        // gives "/10次".
        holder.tvTimeTotalnum.setText ("/" + object.ifdAllNumber + "次");
    }

    /**
     * Holds the row's three text views, found once when the row is inflated.
     */
    protected class ViewHolder {

        private TextView tvNursingName;
        private TextView tvTimeNum;
        private TextView tvTimeTotalnum;

        public ViewHolder(View view) {
            tvNursingName = (TextView) view.findViewById (R.id.tv_nursing_name);
            tvTimeNum = (TextView) view.findViewById (R.id.tv_time_num);
            tvTimeTotalnum = (TextView) view.findViewById (R.id.tv_time_totalnum);
        }

    }
}
