/*
 * Binds one user evaluation to a list row and adds two ways to navigate from it. The constructor
 * keeps the context and the evaluation entry. createConvertView inflates the row layout, and
 * setViewData fills the ViewHolder views from that entry. Tapping the row opens an
 * evaluation-details screen and passes the entry's fields in a HashMap. Tapping an image in the
 * strip opens an image preview at that position. Both click handlers cast the context to Activity
 * before calling JumpActivity.jump, so the bean must be built with an Activity.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.UserEvaluationTwoNumEntity;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.widget.ImageShow;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FcListviewTwoBean extends ClassBean implements JumpAction {
    /**
     * Kept only for the click handlers. A context that is not an Activity makes their cast throw
     * ClassCastException on tap.
     */
    private Context context;
    private UserEvaluationTwoNumEntity.UserEvaluationTwoNum userEntity;

    public FcListviewTwoBean(Context pContext, UserEvaluationTwoNumEntity.UserEvaluationTwoNum userEntity) {
        super(pContext);
        this.context = pContext;
        this.userEntity = userEntity;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_liatview_two);
    }

    @Override
    public void setViewData(View lvItemConvertView, FCRecycleList lvParent) {
        // The cast assumes getViewHolder returns an instance of the class named by
        // getViewHolderClass, which is the inner ViewHolder below.
        ViewHolder viewHolder = (ViewHolder) getViewHolder(lvItemConvertView);
        //头像
        viewHolder.iv_image2.setRealmUrl(T.MYACCOUNTIMG, userEntity.cfdPhoto, "");
        //名字 cfdNickName
        viewHolder.tv_name2.setText(TextUtils.isEmpty(userEntity.cfdNickName) ? "匿名用户" : userEntity.cfdNickName);
        //内容 eContent
        viewHolder.tv_content2.setText(userEntity.eContent);
        //时间 cfdCreateDate
        viewHolder.tv_time2.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(userEntity.cfdCreateDate)));
        //评论 commentCount
        viewHolder.tv_comment2.setText("评论(" + userEntity.commentCount + ")");


        viewHolder.llayout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("img", userEntity.cfdPhoto);
                // Uses the same anonymous-user fallback as the row label, so the details screen
                // shows the same name as the list.
                map.put("name", TextUtils.isEmpty(userEntity.cfdNickName) ? "匿名用户" : userEntity.cfdNickName);
                map.put("content", userEntity.eContent);
                // The stored date string is turned into a timestamp and back into a date string.
                // The row's time label uses the same conversion, so the details screen gets
                // exactly the text the row showed.
                map.put("time", DataUtil.stampToDate(DataUtil.date2TimeStamp(userEntity.cfdCreateDate)));
                map.put("CustomerId",userEntity.cfdEmployeeId);
                map.put("CommentId",userEntity.eId);
                // An empty image field is passed as an empty string, so this entry is never null.
                map.put("eimages", TextUtils.isEmpty(userEntity.eImages) ? "" : userEntity.eImages);
                JumpActivity.jump((Activity) context, "android.intent.action.EVALUATIONDETAILSACTIVITY", map);
            }
        });


        // The image strip is hidden both for an empty field and for the literal text "null".
        if (!TextUtils.isEmpty(userEntity.eImages) && !TextUtils.equals(userEntity.eImages, "null")) {
            String[] split = userEntity.eImages.split(",");
            List<String> list = Arrays.asList(split);
            // This check catches strings made only of commas: ",,".split(",") drops trailing empty
            // parts and yields zero items, which hides the strip. By contrast, "a.jpg,b.jpg"
            // yields two items and shows it.
            if (list.size() > 0) {
                viewHolder.imageshow.setVisibility(View.VISIBLE);
                viewHolder.imageshow.setData(list);
                viewHolder.imageshow.setOnItemClickListen(new ImageShow.OnItemClickListen() {
                    @Override
                    public void click(List<String> imglist, int postion, View view) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("image", imglist);
                        map.put("position", postion);
                        map.put("prefix", NetImagePR.OMH5MX92Q);
                        map.put("suffix", NetImageAction.HomeSIXIMAGE);
                        JumpActivity.jump((Activity) context, "android.intent.action.IMAGEPREVIEWACTIVITY", map);
                    }
                });
            } else {
                // Visibility is set on every path, so a view that showed images for an earlier
                // entry does not keep its image strip.
                viewHolder.imageshow.setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageshow.setVisibility(View.GONE);
        }
    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public class ViewHolder {
        public RoundNetworkImageView iv_image2;
        public TextView tv_name2;
        public TextView tv_content2;
        public TextView tv_time2;
        public TextView tv_comment2;
        public ImageShow imageshow;
        public LinearLayout llayout_two;
    }
}
