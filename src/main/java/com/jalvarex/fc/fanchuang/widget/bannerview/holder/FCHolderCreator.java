/*
 * Factory method that produces a view holder of type VH.
 */
package com.jalvarex.fc.fanchuang.widget.bannerview.holder;

public interface FCHolderCreator<VH extends FCViewHolder> {
 VH createViewHolder();
}
