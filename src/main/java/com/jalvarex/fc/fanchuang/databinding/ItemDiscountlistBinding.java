/*
 * Built by bind or by the constructor, which maps the root and the tagged image into fields, marks
 * the binding dirty and requests a rebind. executeBindings then only clears the flags.
 */
package com.jalvarex.fc.fanchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvarex.fc.fanchuang.BR;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

/**
 * Holds the views of item_discountlist. executeBindings sets nothing; DiscountListBean fills the
 * image itself.
 */
public class ItemDiscountlistBinding extends ViewDataBinding {
  /**
   * The layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 of the mapped array is the root; the image is slot 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_discountlist, 1);
  }
  // views
  public final NetImageView imgDiscountlist;
  private final View mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until invalidateAll sets its own value.
   */
  private long mDirtyFlags = -1;

  public ItemDiscountlistBinding(DataBindingComponent bindingComponent, View root) {
    // 0 is the count of observed local fields, matching onFieldChange tracking none.
    super(bindingComponent, root, 0);
    // 2 is the number of slots: the root and the image.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.imgDiscountlist = (NetImageView) bindings[1];
    this.mboundView0 = (View) bindings[0];
    // Clears the layout tag that bind matched; setRootTag then links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings, which clears the flags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a rebind is pending until executeBindings sets it to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only discountData is a variable of this layout. It is accepted but bound to no view.
    switch (variableId) {
      case BR.discountData:
        return true;
      default:
        return false;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flags is all that marks the binding current.
      mDirtyFlags = 0;
    }
  }

  public static ItemDiscountlistBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws unless the view is the root of item_discountlist.
    if (!"layout/item_discountlist_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemDiscountlistBinding(bindingComponent, view);
  }
}
