/*
 * Binds one evaluation record to an item_all_evaluation_layout row in a data-binding recycler
 * list, filling avatar, name, content, formatted time and comment count. An empty nickname falls
 * back to an anonymous label. Tapping the row opens the evaluation detail screen and passes these
 * values in a map. When the comma-separated image field is present, it fills an image strip, and
 * tapping an image opens a preview with the URL prefix and suffix.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump.bean;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ItemAllEvaluationLayoutBinding;
import com.jalvarex.fc.fanchuang.entity.AllEvaluationEntity;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.widget.ImageShow;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AllEvaluationBean extends BaseRecyclerViewBean implements JumpAction {
    private AllEvaluationEntity.AllEvaluation ale;
    private ItemAllEvaluationLayoutBinding binding;
    private Context mcontext;
    /**
     * mcontext is cast to Activity for navigation later, so it must be an Activity.
     */
    public AllEvaluationBean(Context mcontext, AllEvaluationEntity.AllEvaluation ale) {
        this.mcontext=mcontext;
        this.ale = ale;
    }

    @Override
    public int getViewType() {
        // Uses the row's layout resource ID as its view type.
        return R.layout.item_all_evaluation_layout;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {
        // A binding for any other layout is ignored, and the row is left unbound.
        if (viewDataBinding instanceof ItemAllEvaluationLayoutBinding) {
            binding = (ItemAllEvaluationLayoutBinding) viewDataBinding;
            binding.itemIvImage1.setRealmUrl(T.MYACCOUNTIMG, ale.cfdPhoto, "");
            binding.itemTvName1.setText(TextUtils.isEmpty(ale.cfdNickName) ? "匿名用户" : ale.cfdNickName);
            binding.itemTvContent1.setText(ale.eContent);
            // Reformats the create date through a round trip via a timestamp in DataUtil. The
            // click handler below builds the "time" value the same way.
            binding.itemTvTime1.setText(DataUtil.stampToDate(DataUtil.date2TimeStamp(ale.cfdCreateDate)));
            binding.itemTvComment1.setText("评价(" + ale.commentCount + ")");
            binding.llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> _map = new HashMap<>();
                    _map.put("img", ale.cfdPhoto);
                    _map.put("name", TextUtils.isEmpty(ale.cfdNickName) ? "匿名用户" : ale.cfdNickName);
                    _map.put("content", ale.eContent);
                    _map.put("time", DataUtil.stampToDate(DataUtil.date2TimeStamp(ale.cfdCreateDate)));
                    _map.put("CustomerId", ale.cfdEmployeeId);
                    _map.put("CommentId",ale.eId);
                    // A null or empty image field is sent as an empty string, so the detail screen
                    // always gets a non-null value.
                    _map.put("eimages", TextUtils.isEmpty(ale.eImages)?"":ale.eImages);
                    JumpActivity.jump((Activity) mcontext, "android.intent.action.EVALUATIONDETAILSACTIVITY", _map);
                }
            });
            // The literal text "null" counts as no images. The size check below still matters
            // after the split: "a.jpg,b.jpg" gives two entries, but "," splits to zero entries and
            // hides the strip.
            if (!TextUtils.isEmpty(ale.eImages) && !TextUtils.equals(ale.eImages,"null")) {
                String[] images = ale.eImages.split(",");
                final List<String> list = Arrays.asList(images);
                if (list.size() > 0) {
                    // Visibility is set in both directions so a reused view bound to a row without
                    // images does not keep a stale strip.
                    binding.imageshow.setVisibility(View.VISIBLE);
                    binding.imageshow.setData(list);

                    binding.imageshow.setOnItemClickListen(new ImageShow.OnItemClickListen() {
                        @Override
                        public void click(List<String> strings, int position, View view) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("image", strings);
                            map.put("position", position);
                            //图片前缀
                            map.put("prefix", NetImagePR.OMH5MX92Q);
                            //图片后缀
                            map.put("suffix", NetImageAction.HomeSIXIMAGE);
                            JumpActivity.jump((Activity)mcontext, "android.intent.action.IMAGEPREVIEWACTIVITY", map);
                        }
                    });
                } else {
                    binding.imageshow.setVisibility(View.GONE);
                }
            } else {
                binding.imageshow.setVisibility(View.GONE);
            }
        }


    }
}
