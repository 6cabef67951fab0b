/*
 * Binding object for the activity_start_item_bean_view layout. It checks the root's tag, pulls the
 * NetImageView and the root LinearLayout out of the inflated tree, and tracks pending work in a
 * dirty-flag word. Every static inflate and bind factory ends in the tag-checking bind, either
 * directly or through DataBindingUtil. One observed field slot is declared: a whole-object change
 * reported on it sets flag 0x1, invalidateAll resets the flags to 0x2, and executeBindings takes
 * and clears them under the same lock.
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

import com.jalvarex.fc.fanchuang.BR;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

public class ActivityStartItemBeanViewBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills; slot 0 holds the root, so
   * R.id.image lands in slot 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
  }
  // views
  public final NetImageView image;
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1;
  public ActivityStartItemBeanViewBinding(DataBindingComponent bindingComponent, View root) {
    // The third argument is the number of observable local fields, here one for the data slot that
    // onFieldChange handles.
    super(bindingComponent, root, 1);
    // Two slots: the root and the single id-mapped view.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.image = (NetImageView) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout marker tag from the root after bind has checked it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Uses the same lock as executeBindings, so a reset here cannot fall between that method's
    // read and its clear and be lost.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      case BR.data :
        break;
      default:
        variableSet = false;
    }
      return variableSet;
  }

  public void setData(com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity data) {
  }
  public com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity getData() {
    return null;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the data object, and any other slot reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeData((com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity data, int fieldId) {
      switch (fieldId) {
        // Only a whole-object change counts; any other field id returns false and leaves the flags
        // alone.
        case BR._all: {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
        }
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears in one locked step, so flags set after this point mark a new pass
        // instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  public static ActivityStartItemBeanViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityStartItemBeanViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil, so the mapper picks this class by layout id, and the parent,
    // when given, supplies layout params.
    return (ActivityStartItemBeanViewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_start_item_bean_view, root, attachToRoot, bindingComponent);
  }
  public static ActivityStartItemBeanViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityStartItemBeanViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and goes straight to bind, without passing through the mapper.
    return bind(inflater.inflate(R.layout.activity_start_item_bean_view, null, false), bindingComponent);
  }
  public static ActivityStartItemBeanViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityStartItemBeanViewBinding bind(View view, DataBindingComponent bindingComponent) {
    // A tag mismatch, including a missing tag, throws before any child view is cast.
    if (!"layout/activity_start_item_bean_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityStartItemBeanViewBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
