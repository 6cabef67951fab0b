/*
 * Renders one user comment as a row in an FCRecycleList. createConvertView inflates
 * item_comment_details. setViewData then gets the inner ViewHolder for that view and fills in the
 * avatar, the nickname and the comment text. getViewHolderClass tells the base class which holder
 * type to use.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.UserCommentsEntity;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class UserCommentsBean extends ClassBean implements JumpAction {
    private UserCommentsEntity.UserComments      userComments;
    private Context                              mcontext;

    public UserCommentsBean(Context mContext, UserCommentsEntity.UserComments userComments) {
        super(mContext);
        this.mcontext = mContext;
        this.userComments = userComments;
    }


    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_comment_details);
    }

    @Override
    public void setViewData(View convertView, FCRecycleList mRecyclerView) {
        ViewHolder holder = (ViewHolder) getViewHolder(convertView);
        holder.item_image.setRealmUrl(T.MYACCOUNTIMG,userComments.cfdPhoto,"");
        // An empty nickname shows an anonymous label. An empty comment shows three spaces instead,
        // so the text view never receives an empty string.
        holder.item_name.setText(TextUtils.isEmpty(userComments.cfdNickName)?"匿名用户":userComments.cfdNickName);
        holder.item_comment.setText(TextUtils.isEmpty(userComments.eContent)?"   ":userComments.eContent);

    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    /**
     * Holder whose public fields setViewData reads. getViewHolderClass hands this class to the
     * base class.
     */
    public class ViewHolder {
        public TextView             item_name;
        public TextView             item_comment;
        public RoundNetworkImageView item_image;
    }
}
