/*
 * Binding object for item_firstpage_recommend_hairstylist_layout. It exposes a NetImageView, an
 * inner LinearLayout and three text views taken from the inflated tree. The static factories
 * either inflate through DataBindingUtil or inflate without a parent, and both paths reach bind,
 * which checks the root tag before the constructor runs. No observable fields are declared.
 * Pending work is held in one dirty-flag word: invalidateAll sets it to 0x2, hasPendingBindings
 * tests it for non-zero, and executeBindings clears it under the instance lock.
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

public class ItemFirstpageRecommendHairstylistLayoutBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow registration order after the root's slot 0; for example,
   * R.id.tv_hair_store_name maps to 5, which fills tvHairStoreName.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llayout, 1);
    sViewsWithIds.put(R.id.iv_hairstylist, 2);
    sViewsWithIds.put(R.id.tv_hairstylist_name, 3);
    sViewsWithIds.put(R.id.tv_hairstylist_job, 4);
    sViewsWithIds.put(R.id.tv_hair_store_name, 5);
  }
  // views
  public final com.jalvarex.fc.fanchuang.view.customer.NetImageView ivHairstylist;
  public final LinearLayout llayout;
  private final LinearLayout mboundView0;
  public final TextView tvHairStoreName;
  public final TextView tvHairstylistJob;
  public final TextView tvHairstylistName;

  /**
   * Every bit is set at first, so the binding reads as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;
  public ItemFirstpageRecommendHairstylistLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable local fields, so onFieldChange below never gets a slot to handle.
    super(bindingComponent, root, 0);
    // Six slots: the root at 0 and the five registered ids at 1 through 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.ivHairstylist = (com.jalvarex.fc.fanchuang.view.customer.NetImageView) bindings[2];
    this.llayout = (LinearLayout) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout marker tag that bind matched, so the root no longer carries it.
    this.mboundView0.setTag(null);
    this.tvHairStoreName = (TextView) bindings[5];
    this.tvHairstylistJob = (TextView) bindings[4];
    this.tvHairstylistName = (TextView) bindings[3];
    // Links this binding to the root view for later lookup from the view.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Replaces the flags rather than OR-ing into them, so any earlier bits collapse into the
    // single invalidate-all bit 0x2.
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
      case BR.hairstylistData :
        break;
      default:
        variableSet = false;
    }
      return variableSet;
  }

  public void setHairstylistData(com.jalvarex.fc.fanchuang.entity.FirstpageStylistEntity hairstylistData) {
  }
  public com.jalvarex.fc.fanchuang.entity.FirstpageStylistEntity getHairstylistData() {
    return null;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking the snapshot and clearing the flags inside one lock keeps invalidateAll from
        // slipping between the two steps.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil resolve this class through the mapper from the layout id, which casts
    // the result back to this type.
    return (ItemFirstpageRecommendHairstylistLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_firstpage_recommend_hairstylist_layout, root, attachToRoot, bindingComponent);
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent and hands the new root straight to bind.
    return bind(inflater.inflate(R.layout.item_firstpage_recommend_hairstylist_layout, null, false), bindingComponent);
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemFirstpageRecommendHairstylistLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any other tag, or none, throws a RuntimeException before views are mapped; a null view fails
    // here when getTag is called.
    if (!"layout/item_firstpage_recommend_hairstylist_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFirstpageRecommendHairstylistLayoutBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): hairstylistData
      flag 1 (0x2L): null
    flag mapping end*/
}
