/*
 * Gives typed access to the store list item's views: the store image, an inner row, name, address
 * and distance text, and the RelativeLayout root. An instance is created by inflate or by bind
 * after a tag check. The constructor then reads the views from the mapBindings array and
 * invalidates the binding. The storeCollectData variable is recognised by id, but executeBindings
 * only resets the dirty flags, so values must be placed on the exposed views.
 */
package com.jalvarex.fc.fanchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.BR;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.StoreCollectEntity;

public class ItemOrderStoreLayoutBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps iv_store, llayout, tv_name, tv_address and tv_distance to indexes 1 to 5. Slot 0 is the
   * root, so the array has 6 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_store, 1);
    sViewsWithIds.put(R.id.llayout, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_address, 4);
    sViewsWithIds.put(R.id.tv_distance, 5);
  }
  // views
  public final NetImageView ivStore;
  public final LinearLayout llayout;
  /**
   * The root of the item, a RelativeLayout taken from slot 0.
   */
  public final RelativeLayout relativelayout;
  public final TextView tvAddress;
  public final TextView tvDistance;
  public final TextView tvName;

  public ItemOrderStoreLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills each slot from the view ids and the root, so bindings[4] is tv_address and bindings[0]
    // is the root.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.ivStore = (NetImageView) bindings[1];
    this.llayout = (LinearLayout) bindings[2];
    this.relativelayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag after mapping, so a later bind on this view throws.
    this.relativelayout.setTag(null);
    this.tvAddress = (TextView) bindings[4];
    this.tvDistance = (TextView) bindings[5];
    this.tvName = (TextView) bindings[3];
    // Registers this binding on the root view.
    setRootTag(root);
    // Sets the flags to 0x2 over the all-ones initial value and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the shared lock so hasPendingBindings sees a consistent value.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any flag bit is set: right after construction or invalidateAll, and not
      // after executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only storeCollectData returns true; the argument is ignored and getStoreCollectData still
    // returns null.
    boolean variableSet = true;
      switch (variableId) {
        // storeCollectData is accepted but not bound to any view
        case BR.storeCollectData :
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change is reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  public void setStoreCollectData(StoreCollectEntity StoreCollectData) {}

  public StoreCollectEntity getStoreCollectData() {
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and zeroes the flags inside one locked block; nothing is bound to the views.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Adds the default DataBindingComponent and delegates.
   */
  public static ItemOrderStoreLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderStoreLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_order_store_layout and creates the matching binding.
    return (ItemOrderStoreLayoutBinding)DataBindingUtil.<ItemOrderStoreLayoutBinding>inflate(inflater, R.layout.item_order_store_layout, root, attachToRoot, bindingComponent);
  }
  public static ItemOrderStoreLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderStoreLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and lets bind check the tag.
    return bind(inflater.inflate(R.layout.item_order_store_layout, null, false), bindingComponent);
  }
  public static ItemOrderStoreLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderStoreLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this exact layout tag; a view from another layout, or one whose tag a
    // previous binding cleared, is rejected.
    if (!"layout/item_order_store_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemOrderStoreLayoutBinding(bindingComponent, view);
  }
}
