/*
 * Turns the hair-stylist grid item layout into a binding object that exposes its eight views as
 * typed public fields. A static inflate or bind method creates the instance. The constructor then
 * fetches each view from the array that mapBindings fills and marks the binding dirty. The
 * orderHairData variable is recognised by id, but executeBindings only clears the dirty flags and
 * writes nothing to the views, so any text or image has to be set through the exposed fields.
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
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.BR;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.HairNoSelectEntity;

public class ItemHairStylistGridviewBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root view,
   * which is why the ids start at 1 and the constructor asks for 8 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_hair_stylist, 1);
    sViewsWithIds.put(R.id.name_hair_stylist, 2);
    sViewsWithIds.put(R.id.address_hair_stylist, 3);
    sViewsWithIds.put(R.id.job_hair_stylist, 4);
    sViewsWithIds.put(R.id.jian_vip_grade, 5);
    sViewsWithIds.put(R.id.ran_vip_grade, 6);
    sViewsWithIds.put(R.id.tang_vip_grade, 7);
  }
  // views
  public final TextView addressHairStylist;
  public final NetImageView ivHairStylist;
  public final TextView jianVipGrade;
  public final TextView jobHairStylist;
  /**
   * The root of the item. It is taken from slot 0 rather than found by id.
   */
  public final LinearLayout layout;
  public final TextView nameHairStylist;
  public final TextView ranVipGrade;
  public final TextView tangVipGrade;

  public ItemHairStylistGridviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills one slot per view: the root at 0 and each id from sViewsWithIds at its mapped index,
    // so bindings[3] is the view with id address_hair_stylist.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.addressHairStylist = (TextView) bindings[3];
    this.ivHairStylist = (NetImageView) bindings[1];
    this.jianVipGrade = (TextView) bindings[5];
    this.jobHairStylist = (TextView) bindings[4];
    this.layout = (LinearLayout) bindings[0];
    // Clears the layout tag that bind checked, now that the views have been mapped; a second bind
    // on this same view therefore fails the tag check.
    this.layout.setTag(null);
    this.nameHairStylist = (TextView) bindings[2];
    this.ranVipGrade = (TextView) bindings[6];
    this.tangVipGrade = (TextView) bindings[7];
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x2 and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings report work until executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use to write
      // them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for the orderHairData id, so the caller learns whether this layout
    // declares that variable; the value passed in is not kept.
    boolean variableSet = true;
      switch (variableId) {
        // orderHairData is accepted but not bound to any view
        case BR.orderHairData :
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every change notification is reported as not handled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  public void setOrderHairData(HairNoSelectEntity OrderHairData) {}

  public HairNoSelectEntity getOrderHairData() {
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock; after this, hasPendingBindings returns false
      // until invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, the parent only supplies
   * layout parameters.
   */
  public static ItemHairStylistGridviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHairStylistGridviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the item layout and returns the binding it creates for it, cast to
    // this type.
    return (ItemHairStylistGridviewBinding)DataBindingUtil.<ItemHairStylistGridviewBinding>inflate(inflater, R.layout.item_hair_stylist_gridview, root, attachToRoot, bindingComponent);
  }
  public static ItemHairStylistGridviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHairStylistGridviewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and hands the view to bind, which checks its tag.
    return bind(inflater.inflate(R.layout.item_hair_stylist_gridview, null, false), bindingComponent);
  }
  public static ItemHairStylistGridviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHairStylistGridviewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout tag. A view from another layout fails here, and so does a
    // view that has already been bound, because the constructor set its tag to null.
    if (!"layout/item_hair_stylist_gridview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHairStylistGridviewBinding(bindingComponent, view);
  }
}
