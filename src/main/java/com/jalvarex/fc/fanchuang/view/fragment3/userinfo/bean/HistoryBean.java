/*
 * Binds one account history record into its data-binding row. The row shows the shop name, a
 * reformatted pay time and the remaining balance, plus either a spent or an added amount chosen by
 * ifdType.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemHistoryLayoutBinding;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HistoryEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

public class HistoryBean extends BaseRecyclerViewBean implements JumpAction {

    private ItemHistoryLayoutBinding binding;
    private Context context;
    private HistoryEntity.History history;

    public HistoryBean(Context context , HistoryEntity.History history) {
        this.context = context;
        this.history = history;
    }

    @Override
    public int getViewType() {
        // The layout id is used as the view type, so each bean of this class maps to the history
        // row layout.
        return R.layout.item_history_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding binding) {

        // A binding of any other generated type is ignored and nothing is set.
        if(binding instanceof ItemHistoryLayoutBinding ) {
            this.binding = (ItemHistoryLayoutBinding) binding;
            this.binding.storeName.setText(history.cfdFendianName);
            // The pay time string is parsed into a timestamp and formatted back by DataUtil before
            // display.
            this.binding.timeDate.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(history.dfdPayDateTime)));
            this.binding.surplusMoney.setText("剩余"+history.ffdRemain);

            // Type "0" shows only the spent amount, e.g. ffdConsume "12.5" becomes "-￥12.5". Type
            // "1" shows only the added amount. Any other type hides both, leaving only the
            // balance.
            if(TextUtils.equals(history.ifdType, "0")) {
                this.binding.payMoney.setVisibility(View.VISIBLE);
                this.binding.payMoney.setText("-￥"+history.ffdConsume);
            }else {
                this.binding.payMoney.setVisibility(View.GONE);
            }

            if(TextUtils.equals(history.ifdType , "1")) {
                this.binding.addMoney.setVisibility(View.VISIBLE);
                this.binding.addMoney.setText("+￥"+history.ffdSaving);
            }else {
                this.binding.addMoney.setVisibility(View.GONE);
            }

        }

    }
}
