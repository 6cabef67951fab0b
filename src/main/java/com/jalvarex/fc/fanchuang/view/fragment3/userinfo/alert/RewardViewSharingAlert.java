/*
 * Shows a centred reward dialog where the user picks an amount in a GoldSelectView and confirms or
 * cancels. The constructors set the cancel flags and build the dialog once; show(isSharing) then
 * adapts it each time it is shown, revealing the share section and relabelling the confirm button
 * when sharing. Pressing confirm hands the sharing flag from the last show and the selected amount
 * to the listener; cancel dismisses the dialog. A typical flow feeds the boolean from
 * RewardViewAlert's willing callback into show.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview.GoldSelectView;

/**
 * @Describe: 打赏弹窗
 */

public class RewardViewSharingAlert implements View.OnClickListener{

    private Dialog dialog;
    private Context mContext;
    /**
     * isSharing is kept from show so the confirm click, which comes later, reports the mode the
     * dialog was opened in.
     */
    private boolean isOutside = false,isBack = false,isSharing = false;
    private Button btnShare,btnCancle;
    private LinearLayout checkLayout;
    private GoldSelectView gold;
    private OnDetermineClickLisenter onDetermineClickLisenter;

    public RewardViewSharingAlert(Context context) {
        mContext = context;
        createDialog();
    }

    public RewardViewSharingAlert(Context context,boolean isOutside) {
        mContext = context;
        this.isOutside = isOutside;
        createDialog();
    }

    /**
     * The flags must be set before createDialog, because the dialog takes them only when it
     * is built.
     */
    public RewardViewSharingAlert(Context context,boolean isOutside,boolean isBack) {
        mContext = context;
        this.isOutside = isOutside;
        this.isBack = isBack;
        createDialog();
    }

    public void setOnDetermineClickLisenter(OnDetermineClickLisenter onDetermineClickLisenter) {
        this.onDetermineClickLisenter = onDetermineClickLisenter;
    }

    /**
     * Inflates the layout, keeps the share section, both buttons and the amount selector, and
     * builds the dialog with the cancel flags already set.
     */
    public void createDialog(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_reward_two_pop, null);// 得到加载view
        checkLayout = (LinearLayout) v.findViewById(R.id.checkLayout);
        btnCancle = (Button) v.findViewById(R.id.btnCancle);
        btnShare = (Button) v.findViewById(R.id.btnShare);
        gold = (GoldSelectView) v.findViewById(R.id.gold);

        btnCancle.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.loading);// 创建自定义样式dialog
        dialog.setCancelable(isBack);// 是否可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    /**
     * Each call overwrites the stored mode and the visible layout, so the same instance can be
     * reopened in either mode; false hides the share section and labels the button "打赏".
     */
    public Dialog show(boolean isSharing){
        this.isSharing = isSharing;

        if (isSharing) {
            checkLayout.setVisibility(View.VISIBLE);
            btnShare.setText("打赏并分享");
        }else {
            checkLayout.setVisibility(View.GONE);
            btnShare.setText("打赏");
        }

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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnShare:
                // The amount is read from the selector at click time; the dialog stays open, and
                // closing it is left to the listener.
                if (onDetermineClickLisenter != null) onDetermineClickLisenter.determine(isSharing,gold.getSelect());
                break;
            case R.id.btnCancle:
                dismiss();
                break;
        }
    }

    public interface OnDetermineClickLisenter{
        void determine(boolean isSharing,int money);
    }
}
