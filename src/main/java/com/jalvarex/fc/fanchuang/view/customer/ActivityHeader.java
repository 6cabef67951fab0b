/*
 * Builds a header bar by inflating a layout into this RelativeLayout. The bar has a title, three
 * image buttons (back, collect, tran) and six text buttons. The attribute constructor reads one
 * styleable flag per button and passes it to a setter that shows the button as VISIBLE or hides it
 * as GONE, so init must run before any setter. Every button sends its click to onClick, which
 * matches the view id to an optional listener. When no listener is set, back and cancel finish the
 * hosting Activity, so those two need the context to be an Activity.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;

/**
 * 大标题和背景控件
 */
public class ActivityHeader extends RelativeLayout implements View.OnClickListener {

    private ImageView iv_back, iv_collect, iv_tran;
    private TextView tv_title;
    private TextView tv_submit;
    private TextView tv_switch;
    private TextView tv_save;
    private TextView tv_cancel;
    private TextView tv_card_switch;
    private TextView tv_card_manager;
    /**
     * The construction context. It is used for inflation and resource lookups, and onClick casts
     * it to Activity; that cast throws ClassCastException if the context is not an Activity.
     */
    private Context mContext;
    private String title;
    private boolean back = false, collect = false, tran = false, submit = false, switchs = false, save = false, cancel = false,card_switch = false,card_manager = false;
    private OnBackClickListener onBackClickListener;
    private OnCollectClickListener onCollectClickListener;
    private OnTranClickListener onTranClickListener;
    private OnSubmitClickListener onSubmitClickListener;
    private OnSwitchsClickListener onSwitchsClickListener;
    private OnSaveClickListener onSaveClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnCardSwitchClickListener onCardSwitchClickListener;
    private OnCardManagerClickListener onCardManagerClickListener;

    /**
     * No attributes are applied here, so every button keeps the visibility set in the
     * activity_header layout until a setter is called.
     */
    public ActivityHeader(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * init() must run first because each setter uses the views it finds.
     */
    public ActivityHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        // A boolean attribute that is absent reads as false, so its button is set to GONE. An
        // absent title reads as null, and setText(null) then shows empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActivityHeader);
        this.setTitle(array.getString(R.styleable.ActivityHeader_ah_a_title));
        this.setBack(array.getBoolean(R.styleable.ActivityHeader_ah_b_back, false));
        this.setCollect(array.getBoolean(R.styleable.ActivityHeader_ah_c_collect, false));
        this.setTran(array.getBoolean(R.styleable.ActivityHeader_ah_d_tran, false));
        this.setSubmit(array.getBoolean(R.styleable.ActivityHeader_ah_e_submit, false));
        this.setSwitch(array.getBoolean(R.styleable.ActivityHeader_ah_f_switch, false));
        this.setSave(array.getBoolean(R.styleable.ActivityHeader_ah_g_save, false));
        this.setCancel(array.getBoolean(R.styleable.ActivityHeader_ah_h_cancel, false));
        this.setCardSwitch(array.getBoolean(R.styleable.ActivityHeader_ah_i_card_switch, false));
        this.setCardManager(array.getBoolean(R.styleable.ActivityHeader_ah_j_card_manager, false));
    }

    /**
     * Passing null restores the default for that button. Back and cancel then finish the Activity,
     * and every other button ignores the click.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnCollectClickListener(OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setOnTranClickListener(OnTranClickListener onTranClickListener) {
        this.onTranClickListener = onTranClickListener;
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public void setOnSwitchsClickListener(OnSwitchsClickListener onSwitchsClickListener) {
        this.onSwitchsClickListener = onSwitchsClickListener;
    }

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnCardSwitchClickListener(OnCardSwitchClickListener onCardSwitchClickListener){
        this.onCardSwitchClickListener = onCardSwitchClickListener;
    }

    public void setOnCardManagerClickListener(OnCardManagerClickListener onCardManagerClickListener){
        this.onCardManagerClickListener = onCardManagerClickListener;
    }

    /**
     * Replaces the default Activity.finish() on back when set.
     */
    public interface OnBackClickListener {
        void click();
    }

    /**
     * Uses collectclick rather than click, so an implementing class must name that method.
     */
    public interface OnCollectClickListener {
        void collectclick();
    }

    /**
     * Uses tranclick rather than click.
     */
    public interface OnTranClickListener {
        void tranclick();
    }

    public interface OnSubmitClickListener {
        void click();
    }

    public interface OnSwitchsClickListener {
        void click();
    }

    public interface OnSaveClickListener {
        void click();
    }

    public interface OnCancelClickListener {
        void click();
    }

    public interface OnCardSwitchClickListener{
        void click();
    }

    public interface OnCardManagerClickListener{
        void click();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this header, which is
     * why findViewById works on this view right afterwards. Each of the nine buttons gets this
     * object as its click listener. The title gets no click listener here.
     */
    public void init() {
        LayoutInflater.from(mContext).inflate(R.layout.activity_header, this, true);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_tran = (ImageView) findViewById(R.id.iv_tran);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_switch = (TextView) findViewById(R.id.tv_switch);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_card_switch = (TextView) findViewById(R.id.tv_card_switch);
        tv_card_manager = (TextView) findViewById(R.id.tv_card_manager);

        iv_back.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_tran.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_switch.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_card_switch.setOnClickListener(this);
        tv_card_manager.setOnClickListener(this);

        //如果显示标题，则获取到长按事件
        if(mContext.getResources().getBoolean(R.bool.showTitle)){
            tv_title.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The message is the full runtime class name of the context, such as the
                    // hosting activity's class.
                    FCAlert alert = new FCAlert(mContext, "云帆提示", mContext.getClass().getName());
                    alert.show();
                    // Returning false leaves the long press unconsumed for the framework.
                    return false;
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Ids not listed below, such as the title, fall through without action.
        switch (v.getId()) {
            case R.id.iv_back:
                if (onBackClickListener != null) {
                    onBackClickListener.click();
                } else {
                    // Runs only when no back listener is set.
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
                break;
            case R.id.iv_collect:
                if (onCollectClickListener != null) {
                    onCollectClickListener.collectclick();
                }
                break;
            case R.id.iv_tran:
                if (onTranClickListener != null) {
                    onTranClickListener.tranclick();
                }
                break;
            case R.id.tv_submit:
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.click();
                }
                break;
            case R.id.tv_switch:
                if (onSwitchsClickListener != null) {
                    onSwitchsClickListener.click();
                }
                break;
            case R.id.tv_save:
                if (onSaveClickListener != null) {
                    onSaveClickListener.click();
                }
                break;
            case R.id.tv_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.click();
                } else {
                    // Cancel shares the back button's fallback of finishing the Activity.
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
                break;
            case R.id.tv_card_switch:
                if(onCardSwitchClickListener != null){
                    onCardSwitchClickListener.click();
                }
                break;
            case R.id.tv_card_manager:
                if(onCardManagerClickListener != null){
                    onCardManagerClickListener.click();
                }
                break;
        }
    }

    /**
     * isDebug is read on every call. With it true, setTitle("订单") displays "测试:订单", and a null
     * title displays "测试:null" because of string concatenation.
     */
    public void setTitle(String title) {
        //如果是在调试模式下，则加上测试两个字样
        if(mContext.getResources().getBoolean(R.bool.isDebug)) {
            tv_title.setText("测试:"+title);
        }else {
            tv_title.setText(title);
        }
    }

    /**
     * GONE, unlike INVISIBLE, frees the button's space in the RelativeLayout. Every visibility
     * setter below follows the same rule.
     */
    public void setBack(boolean back) {
        if (back) {
            iv_back.setVisibility(VISIBLE);
        } else {
            iv_back.setVisibility(GONE);
        }
    }

    public void setCollect(boolean collect) {
        if (collect) {
            iv_collect.setVisibility(VISIBLE);
        } else {
            iv_collect.setVisibility(GONE);
        }
    }

    public void setTran(boolean tran) {
        if (tran) {
            iv_tran.setVisibility(VISIBLE);
        } else {
            iv_tran.setVisibility(GONE);
        }
    }

    public void setSubmit(boolean submit) {
        if (submit) {
            tv_submit.setVisibility(VISIBLE);
        } else {
            tv_submit.setVisibility(GONE);
        }
    }

    public void setSwitch(boolean switchs) {
        if (switchs) {
            tv_switch.setVisibility(VISIBLE);
        } else {
            tv_switch.setVisibility(GONE);
        }
    }

    public void setSave(boolean save) {
        if (save) {
            tv_save.setVisibility(VISIBLE);
        } else {
            tv_save.setVisibility(GONE);
        }
    }

    public void setCancel(boolean cancel) {
        if (cancel) {
            tv_cancel.setVisibility(VISIBLE);
        } else {
            tv_cancel.setVisibility(GONE);
        }
    }

    public void setCardSwitch(boolean card_switch){
        if (card_switch) {
            tv_card_switch.setVisibility(VISIBLE);
        } else {
            tv_card_switch.setVisibility(GONE);
        }
    }

    /**
     * Changes only the text. The button stays hidden unless setCardSwitch(true) has also been
     * called.
     */
    public void setCardSwitchText(String str){
        tv_card_switch.setText(str);
    }

    public void setCardManager(boolean card_manager){
        if (card_manager) {
            tv_card_manager.setVisibility(VISIBLE);
        } else {
            tv_card_manager.setVisibility(GONE);
        }
    }

    /**
     * Takes a drawable resource id and replaces the collect icon on every call.
     */
    public void setCollectIcon(int id){
        iv_collect.setImageResource(id);
    }

    /**
     * Exposes the live view, so callers can change it beyond what the setters allow.
     */
    public TextView getCardSwitchView(){
        return tv_card_switch;
    }

    public View getCardManagerView(){
        return tv_card_manager;
    }

}
