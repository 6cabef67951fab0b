/*
 * Callbacks fired when a wheel starts scrolling and when it stops.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
