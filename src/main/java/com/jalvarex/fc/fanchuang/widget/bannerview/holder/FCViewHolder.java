/*
 * Builds an item view, then binds data of type T at a position.
 */
package com.jalvarex.fc.fanchuang.widget.bannerview.holder;

import android.content.Context;
import android.view.View;

public interface FCViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
