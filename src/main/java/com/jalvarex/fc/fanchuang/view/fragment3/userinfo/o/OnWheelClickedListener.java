/*
 * Callback that receives a wheel and the index of its clicked item.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

public interface OnWheelClickedListener {

	public abstract void onItemClicked(WheelView wheel, int itemIndex);
}
