/*
 * Binding object for item_all_evaluation_layout. It exposes the root LinearLayout, an inner
 * LinearLayout, a round network image, an image-show widget and four text views as fields. bind
 * checks the root tag, and then the constructor gathers views through mapBindings and the static
 * id-to-slot table. No observable local fields are declared, so onFieldChange always returns
 * false. The only state is the dirty-flag word, which invalidateAll sets to 0x2 and
 * executeBindings reads and clears under the instance lock.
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

public class ItemAllEvaluationLayoutBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id gets a slot after the root's slot 0; for example, R.id.imageshow maps to 6, so
   * bindings[6] becomes the imageshow field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llayout, 1);
    sViewsWithIds.put(R.id.item_iv_image1, 2);
    sViewsWithIds.put(R.id.item_tv_name1, 3);
    sViewsWithIds.put(R.id.item_tv_content1, 4);
    sViewsWithIds.put(R.id.item_tv_time1, 5);
    sViewsWithIds.put(R.id.imageshow, 6);
    sViewsWithIds.put(R.id.item_tv_comment1, 7);
  }
  // views
  public final com.jalvarex.fc.fanchuang.widget.ImageShow imageshow;
  public final com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView itemIvImage1;
  public final TextView itemTvComment1;
  public final TextView itemTvContent1;
  public final TextView itemTvName1;
  public final TextView itemTvTime1;
  public final LinearLayout llayout;
  private final LinearLayout mboundView0;

  /**
   * Non-zero from the start, so hasPendingBindings returns true from construction until
   * executeBindings runs.
   */
  private long mDirtyFlags = -1;
  public ItemAllEvaluationLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Declares zero observable local fields, which matches an onFieldChange that never dispatches.
    super(bindingComponent, root, 0);
    // Eight slots: the root plus the seven ids registered above. A smaller count would leave no
    // room for slot 7, the comment text view.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.imageshow = (com.jalvarex.fc.fanchuang.widget.ImageShow) bindings[6];
    this.itemIvImage1 = (com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView) bindings[2];
    this.itemTvComment1 = (TextView) bindings[7];
    this.itemTvContent1 = (TextView) bindings[4];
    this.itemTvName1 = (TextView) bindings[3];
    this.itemTvTime1 = (TextView) bindings[5];
    this.llayout = (LinearLayout) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout marker tag once bind has checked it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Holds the lock that executeBindings also takes, so an invalidation that arrives during a
        // pass stays set for the next one.
        mDirtyFlags = 0x2L;
    }
    // Asks the framework to schedule executeBindings rather than running it at once.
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
      case BR.allEvaluateData :
        break;
      default:
        variableSet = false;
    }
      return variableSet;
  }

  public void setAllEvaluateData(com.jalvarex.fc.fanchuang.entity.AllEvaluationEntity allEvaluateData) {
  }
  public com.jalvarex.fc.fanchuang.entity.AllEvaluationEntity getAllEvaluateData() {
    return null;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change notice can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and then zeroes the flags in one locked step, so flags set by another thread are
        // not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  public static ItemAllEvaluationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemAllEvaluationLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ItemAllEvaluationLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_all_evaluation_layout, root, attachToRoot, bindingComponent);
  }
  public static ItemAllEvaluationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemAllEvaluationLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and binds directly.
    return bind(inflater.inflate(R.layout.item_all_evaluation_layout, null, false), bindingComponent);
  }
  public static ItemAllEvaluationLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemAllEvaluationLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view from another layout, or one with no tag, is rejected with a RuntimeException that
    // names the tag it had.
    if (!"layout/item_all_evaluation_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemAllEvaluationLayoutBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): allEvaluateData
      flag 1 (0x2L): null
    flag mapping end*/
}
