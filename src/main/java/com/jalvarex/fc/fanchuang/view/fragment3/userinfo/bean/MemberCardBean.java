/*
 * Binds one membership card to a list row: type, number, balance, discount, linked-person count,
 * background image and a main-card label. It also shows a select box whose check state lives on
 * the card entity. Tapping the row opens card details with the card's fields as extras. Checking
 * the box sends this bean's position over RxBus, so subscribers learn which card was picked. The
 * holder from the last bind is kept so setCardDisplay can show or hide that row's box later.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.rxbus.RxBus;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.DeafultCardEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

import java.util.HashMap;

public class MemberCardBean extends ClassBean implements JumpAction{

    private DeafultCardEntity.DeafultCard deafultCard;
    private Context context;
    /**
     * The holder from the most recent setViewData, or null before the first bind; setCardDisplay
     * acts only on it.
     */
    private ViewHolder viewHolder;
    /**
     * Index given by the creator and posted over RxBus on check; it stays -1 only if the
     * constructor is never given a real index.
     */
    public int position = -1;

    public MemberCardBean(Context context , DeafultCardEntity.DeafultCard deafultCard , int position) {
        super(context);
        this.deafultCard = deafultCard;
        this.context = context;
        this.position = position;

    }
    public class ViewHolder{
        public RelativeLayout layout;
        public TextView card_type;
        public TextView card_number;
        public TextView main_card;
        public TextView card_details;
        public NetImageView breakground;
        public TextView balance;
        public TextView discount;
        public TextView relatedr_person;
        public CheckBox select;
        public LinearLayout balanceLayout;
        public TextView dongjie;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_member_card);
    }

    @Override
    public void setViewData(View parentView, FCRecycleList baseList) {
         viewHolder = (ViewHolder)getViewHolder(parentView);
         viewHolder.card_type.setText(deafultCard.cfdCClassname);
         // For example, cfdSize "1001" shows as "NO.1001".
         viewHolder.card_number.setText("NO."+deafultCard.cfdSize);

         viewHolder.breakground.setRealmUrl(T.CARDBREAKGROUD , deafultCard.cfdImgSrc , "");
         viewHolder.balance.setText(deafultCard.ffdBalance);
         // For example, ffdItemDis "8.5" shows as "8.5折".
         viewHolder.discount.setText(deafultCard.ffdItemDis + "折");
         viewHolder.relatedr_person.setText("关联人:"+deafultCard.unionCount+"人");

         // Anything other than "1", including null, counts as not main: the label is hidden and
         // the balance block sits at the bottom instead of centered.
         if(!TextUtils.equals(deafultCard.cfdIsMain , "1")) {
             viewHolder.main_card.setVisibility(View.GONE);
             viewHolder.balanceLayout.setGravity(Gravity.BOTTOM);
         }else {
             viewHolder.main_card.setVisibility(View.VISIBLE);
             viewHolder.balanceLayout.setGravity(Gravity.CENTER_VERTICAL);
         }

         // Whether the select box is visible comes from the entity flag at bind time;
         // setCardDisplay can change it afterwards without touching the flag.
         if(deafultCard.isDisplayOptions) {
             viewHolder.select.setVisibility(View.VISIBLE);
         }else {
             viewHolder.select.setVisibility(View.GONE);
         }

        // A recycled row still holds the listener of the card it showed before; it is dropped so
        // that setChecked does not reach that card.
        viewHolder.select.setOnCheckedChangeListener(null);
        viewHolder.select.setChecked(deafultCard.isSelected);
        // The main card shows its own label in place of a selectable box and cannot be toggled;
        // another card gets the box with its own label back.
        if(deafultCard.cfdIsMain.equals("1")) {
            viewHolder.select.setEnabled(false);
            viewHolder.select.setText("当前主卡");
        }else {
            viewHolder.select.setEnabled(true);
            viewHolder.select.setText("设为主卡");
        }


         // The details screen gets all displayed fields plus member id, state and type, so it can
         // render without reloading the card.
         viewHolder.layout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 HashMap<String,Object> params = new HashMap<>();
                 params.put("card_type",deafultCard.cfdCClassname);
                 params.put("card_number",deafultCard.cfdSize);
                 params.put("main_card",deafultCard.cfdIsMain);
                 params.put("balance",deafultCard.ffdBalance);
                 params.put("discount",deafultCard.ffdItemDis);
                 params.put("breakground",deafultCard.cfdImgSrc);
                 params.put("cfdMemberId",deafultCard.cfdMemberId);
                 params.put("ifdState",deafultCard.ifdState);
                 params.put("cfdType", deafultCard.cfdType);
                 JumpActivity.jump((Activity)context,"android.intent.action.MEMBERSHIPCARDDETAILS", params);

             }
         });


        // Attached only after the box state is set, so restoring isSelected during bind posts
        // nothing.
        viewHolder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isSelected is written back to the entity so the box comes back in the same state
                // when the row is bound again.
                if(b) {
                    RxBus.getInstance().send(position);
                    deafultCard.isSelected = true;
                }else {
                    deafultCard.isSelected = false;
                }
            }
        });

        // State "2" shows the dongjie view and "1" hides it.
        if(TextUtils.equals(deafultCard.ifdState , "2")) {
            viewHolder.dongjie.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(deafultCard.ifdState , "1")) {
            viewHolder.dongjie.setVisibility(View.GONE);
        }

    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }


    //显示删除卡片
    public void setCardDisplay(boolean isDisplay) {
        // Does nothing before the first bind. It changes only the view, so the next bind again
        // follows isDisplayOptions.
        if(viewHolder != null) {
            if(isDisplay) {
                viewHolder.select.setVisibility(View.VISIBLE);
            }else {
                viewHolder.select.setVisibility(View.GONE);
            }
        }
    }
}
