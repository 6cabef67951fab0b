/*
 * A focusable PopupWindow holding a ListView of member cards, which CardAdapter fills from the
 * popup's own copy of the data. showAbove measures the content so it can sit directly over an
 * anchor, and it dims the host window. Any dismissal runs onDismiss, which restores full
 * brightness. The context must be an Activity, because dimming casts it to one to reach its
 * window.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MemberCardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Member-card chooser of the bill screen, shown above the card row. While it shows, the screen
 * behind is dimmed; onDismiss brings it back. A tap on a card reports the card's texts in the
 * forms the bill screen shows them: "n折：", "NO.number" and "余额：balance".
 */
public class MemberPopuWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private Context mContext;
    private List<MemberCardEntity> data = new ArrayList<>();
    private CardAdapter adapter = new CardAdapter();
    private OnItemclickLisenter onItemclickLisenter;

    public MemberPopuWindow(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent because the popup window hosts it; its size comes from the
        // setters below.
        View view = LayoutInflater.from(context).inflate(R.layout.member_popu_window, null);
        ListView list = (ListView) view.findViewById(R.id.member_card_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes data directly, since CardAdapter shows data in order. With zhe
                // "8", numNo "1024" and balance "300", the listener gets "8折：", "NO.1024" and
                // "余额：300". This handler does not dismiss the popup.
                MemberCardEntity entity = data.get(position);
                if (onItemclickLisenter != null) {
                    onItemclickLisenter.itemClick(entity.getZhe() + "折：", "NO." + entity.getNumNo(), "余额：" + entity.getBalance());
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Because the popup is focusable and outside-touchable, a tap outside it dismisses it and
        // so triggers onDismiss.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(this);
    }

    public void setData(List<MemberCardEntity> list) {
        // The entries are copied, so later changes to the caller's list do not reach the adapter
        // unnoticed.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemclickLisenter(OnItemclickLisenter onItemclickLisenter) {
        this.onItemclickLisenter = onItemclickLisenter;
    }

    /**
     * Shows the list just above the anchor, as wide as the screen, and dims the screen behind.
     */
    public void showAbove(View anchor) {
        View content = getContentView();
        // The content is measured before it is shown, at most as wide as the root view and with
        // unbounded height, because its height is needed to place it.
        content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setBackgroundAlpha(0.6f);
        // y is the anchor's top minus the content height, so the popup's bottom meets the anchor:
        // an anchor at 1200 px with content 400 px tall gives y 800.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - content.getMeasuredHeight());
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    /**
     * Setting the window alpha fades the whole Activity window behind the popup: 0.6 while it
     * shows, 1 after.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given; every text is rewritten, so no old card
            // shows through.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_popu_window, parent, false);
            }
            MemberCardEntity entity = data.get(position);
            ((TextView) convertView.findViewById(R.id.member_no)).setText("NO." + entity.getNumNo());
            ((TextView) convertView.findViewById(R.id.member_zhe)).setText(entity.getZhe() + "折");
            ((TextView) convertView.findViewById(R.id.member_balance)).setText("余额：" + entity.getBalance());
            return convertView;
        }
    }

    public interface OnItemclickLisenter {
        void itemClick(String zhe, String numNo, String money);
    }
}
