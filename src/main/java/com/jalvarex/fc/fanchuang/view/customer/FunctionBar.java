/*
 * Builds a three-tab bottom bar for home, order and my. A tap on a tab posts a runnable that swaps
 * the tab icons and text colors. It also plays a short shrink-and-restore animation on the tapped
 * tab and reports position 1, 2 or 3 to an optional listener. The "my" tab also holds a badge,
 * whose text is set from a numeric string.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

public class FunctionBar extends LinearLayout implements View.OnClickListener {

	private RelativeLayout home, my;
	private LinearLayout order;
	private ImageView home_image, order_image, my_image;
	private TextView home_text, order_text, my_text, my_tips;
	/**
	 * The no-arg Handler binds to the looper of the thread that runs initView. Posted runnables
	 * therefore run after the current click event finishes, not during it.
	 */
	private Handler mainHandler;
	private OnFunctionBarItemClick onFunctionBarItemClick;
	/**
	 * Hex color strings are parsed with Color.parseColor each time a runnable runs.
	 */
	private String selectYes="#036743";
	private String selectNo="#808080";

	public FunctionBar(Context context) {
		super(context);
		initView(context);

	}

	public FunctionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setOnFunctionBarItemClick(OnFunctionBarItemClick onFunctionBarItemClick) {
		this.onFunctionBarItemClick = onFunctionBarItemClick;
	}

	public void initView(Context context) {
		mainHandler=new Handler();
		LayoutInflater.from(context).inflate(R.layout.function_bar, this, true);
		home = (RelativeLayout) findViewById(R.id.home);
		home_image = (ImageView) findViewById(R.id.home_image);
		home_text = (TextView) findViewById(R.id.home_text);
		order = (LinearLayout) findViewById(R.id.order);
		order_image = (ImageView) findViewById(R.id.order_image);
		order_text = (TextView) findViewById(R.id.order_text);
		my = (RelativeLayout) findViewById(R.id.my);
		my_image = (ImageView) findViewById(R.id.my_image);
		my_text = (TextView) findViewById(R.id.my_text);
		my_tips = (TextView) findViewById(R.id.my_tips);

		home.setOnClickListener(this);
		order.setOnClickListener(this);
		my.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tab to position: home is 1, order is 2, my is 3. The visual change is only posted, while
		// the callback below runs at once, so the listener runs before the new colors show.
		switch (v.getId()) {
		case R.id.home:// 首页
			homeSelect();
			setAnim(home);
			if (onFunctionBarItemClick != null) {
				onFunctionBarItemClick.click(1);
			}
			break;
		case R.id.order:
			orderSelect();
			setAnim(order);
			if (onFunctionBarItemClick != null) {
				onFunctionBarItemClick.click(2);
			}
			break;
		case R.id.my:// 我的
			mySelect();
			setAnim(my);
			if (onFunctionBarItemClick != null) {
				onFunctionBarItemClick.click(3);
			}
			break;
		}
	}

	/**
	 * Marks both home and my as unselected.
	 */
	Runnable orderRunnable=new Runnable() {

		@Override
		public void run() {
			home_image.setImageResource(R.mipmap.storeout);
			home_text.setTextColor(Color.parseColor(selectNo));

			my_image.setImageResource(R.mipmap.mineout);
			my_text.setTextColor(Color.parseColor(selectNo));

		}

	};

	/**
	 * Shows home as selected and my as unselected.
	 */
	Runnable homeRunnable=new Runnable() {

		@Override
		public void run() {
			home_image.setImageResource(R.mipmap.storeon);
			home_text.setTextColor(Color.parseColor(selectYes));

			my_image.setImageResource(R.mipmap.mineout);
			my_text.setTextColor(Color.parseColor(selectNo));

		}

	};

	/**
	 * Shows my as selected and home as unselected.
	 */
	Runnable myRunnable=new Runnable() {

		@Override
		public void run() {
			home_image.setImageResource(R.mipmap.storeout);
			home_text.setTextColor(Color.parseColor(selectNo));

			my_image.setImageResource(R.mipmap.mineon);
			my_text.setTextColor(Color.parseColor(selectYes));

		}

	};




	/**
	 * Public so callers can change the highlighted tab without an animation or a listener
	 * callback.
	 */
	public void homeSelect() {
		mainHandler.post(homeRunnable);
	}

	public void orderSelect() {

		mainHandler.post(orderRunnable);
	}

	public void mySelect() {
		mainHandler.post(myRunnable);
	}

	/**
	 * Scales the view 1.0 to 0.6 to 1.0 on both axes together, over 150 ms in total. A new
	 * AnimatorSet is made on each tap.
	 */
	public void setAnim(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F,
				0.6F, 1.0F);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F,
				0.6F, 1.0F);
		animatorSet.setDuration(150L);
		animatorSet.play(scaleX).with(scaleY);
		animatorSet.start();
	}

	/**
	 * Integer.parseInt throws NumberFormatException for input like "" or "3a". For example, "0" or
	 * "-2" hides the badge, and "5" shows it with the text "5". The original string is displayed,
	 * so "05" shows "05".
	 */
	public void setMytipsNumber(String number){
		if(Integer.parseInt(number)<=0){
			my_tips.setVisibility(View.GONE);
		}else{
			my_tips.setVisibility(View.VISIBLE);
			my_tips.setText(number);
		}
	}

	/**
	 * Takes a View visibility constant and leaves the badge text unchanged.
	 */
	public void setMyNumberVisibility(int visibility){
		my_tips.setVisibility(visibility);
	}



	public interface OnFunctionBarItemClick{
		void click(int position);
	}

}
