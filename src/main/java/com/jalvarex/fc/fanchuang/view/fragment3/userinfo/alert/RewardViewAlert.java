/*
 * Shows a centred reward prompt dialog: a checkbox chooses whether to share as well, and two
 * buttons either go on to reward or close the prompt. Changing the checkbox relabels the "willing"
 * button and recolours the reward text. Pressing "willing" passes the checkbox state to the
 * registered listener without closing the dialog; "thank" dismisses it. The constructors set the
 * cancel flags first and then build the dialog through createDialog.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.alert;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

/**
 * @Describe: 打赏提示弹窗
 */

public class RewardViewAlert implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{

    private Dialog dialog;
    private Context mContext;
    /**
     * Both default to false, so the single-argument constructor builds a dialog that neither back
     * nor an outside touch can close.
     */
    private boolean isOutside = false,isBack = false;
    private TextView willing,thank,tvReward;
    private CheckBox ivChose;
    private OnWillingClickLisenter onWillingClickLisenter;

    public RewardViewAlert(Context context) {
        mContext = context;
        createDialog();
    }

    /**
     * The flags must be set before createDialog, which reads them while building the dialog;
     * changing them afterwards does not reach the dialog.
     */
    public RewardViewAlert(Context context,boolean isOutside) {
        mContext = context;
        this.isOutside = isOutside;
        createDialog();
    }

    public RewardViewAlert(Context context,boolean isOutside,boolean isBack) {
        mContext = context;
        this.isOutside = isOutside;
        this.isBack = isBack;
        createDialog();
    }

    public void setOnWillingClickLisenter(OnWillingClickLisenter onWillingClickLisenter) {
        this.onWillingClickLisenter = onWillingClickLisenter;
    }

    /**
     * Inflates the layout, wires the checkbox and both buttons to this object, and wraps the view
     * in a dialog whose cancel behaviour comes from isBack and isOutside.
     */
    public void createDialog(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reward_pop, null);// 得到加载view
        ivChose = (CheckBox) v.findViewById(R.id.ivChose);
        willing = (TextView) v.findViewById(R.id.willing);
        thank = (TextView) v.findViewById(R.id.thank);
        tvReward = (TextView) v.findViewById(R.id.tvReward);

        ivChose.setOnCheckedChangeListener(this);
        willing.setOnClickListener(this);
        thank.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.loading);// 创建自定义样式dialog
        dialog.setCancelable(isBack);// 是否可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    /**
     * Sizes the window to its content and centres it before showing; the dialog is returned so a
     * caller can work with it directly.
     */
    public Dialog show(){
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        if (checked) {
            willing.setText("愿意,打赏并分享");
            tvReward.setTextColor(ContextCompat.getColor(mContext,R.color.green_main));
        }else {
            tvReward.setTextColor(ContextCompat.getColor(mContext,R.color.small_gray));
            willing.setText("愿意,前往打赏");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.willing:
                // With no listener set, "willing" does nothing; the checkbox state is read at
                // click time.
                if (onWillingClickLisenter != null) onWillingClickLisenter.willing(ivChose.isChecked());
                break;
            case R.id.thank:
                dismiss();
                break;
        }
    }

    public interface OnWillingClickLisenter{
        void willing(boolean isSharing);
    }
}
