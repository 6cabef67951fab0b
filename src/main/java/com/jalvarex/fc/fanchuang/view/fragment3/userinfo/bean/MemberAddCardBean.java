/*
 * Fixed list row with no data of its own. Its single button opens the add-membership-card screen
 * through JumpActivity, using the context given to the constructor.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class MemberAddCardBean extends ClassBean{

    private Context mContext;

    public MemberAddCardBean(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_member_add_card_view);
    }

    @Override
    public void setViewData(View parentView, FCRecycleList baseList) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(parentView);
        viewHolder.btn_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity here, so the bean must be built with an Activity
                // context.
                JumpActivity.jump((Activity)mContext,"android.intent.action.ADDMEMBERSHIPCARDACTIVITY");
            }
        });
    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }


    public class ViewHolder{
        public Button btn_add_card;
    }
}
