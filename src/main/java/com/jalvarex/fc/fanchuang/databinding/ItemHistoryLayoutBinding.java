/*
 * Wraps the history list item layout in a binding that gives typed access to its five text views
 * and its root row. The views are built either by inflate or by checking an existing view in bind.
 * The constructor then resolves the views from the mapBindings array and schedules a rebind
 * through invalidateAll. The historyData variable is recognised by id, but executeBindings only
 * resets the dirty flags, so the views keep whatever content the caller sets on them directly.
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
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HistoryEntity;

public class ItemHistoryLayoutBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Child ids mapped to array indexes 1 to 5; index 0 is the root, giving the 6 slots requested in
   * the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.store_name, 1);
    sViewsWithIds.put(R.id.add_money, 2);
    sViewsWithIds.put(R.id.pay_money, 3);
    sViewsWithIds.put(R.id.time_date, 4);
    sViewsWithIds.put(R.id.surplus_money, 5);
  }
  // views
  public final TextView addMoney;
  /**
   * The root row. It is kept private because nothing outside needs it, and it is taken from slot
   * 0.
   */
  private final LinearLayout mboundView0;
  public final TextView payMoney;
  public final TextView storeName;
  public final TextView surplusMoney;
  public final TextView timeDate;

  public ItemHistoryLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each view lands at the index sViewsWithIds gives its id, so bindings[2] is add_money and
    // bindings[5] is surplus_money.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.addMoney = (TextView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag once mapping is done, so this view cannot pass bind's tag check a
    // second time.
    this.mboundView0.setTag(null);
    this.payMoney = (TextView) bindings[3];
    this.storeName = (TextView) bindings[1];
    this.surplusMoney = (TextView) bindings[5];
    this.timeDate = (TextView) bindings[4];
    // Stores this binding on the root so it can be found from the view later.
    setRootTag(root);
    // Marks the binding dirty with 0x2 and requests a rebind, replacing the all-ones field
    // initialiser.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the lock shared with hasPendingBindings and executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind is still due: true right after construction, false once
      // executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only historyData is recognised; any other id returns false, and the recognised value is not
    // stored.
    boolean variableSet = true;
      switch (variableId) {
        // historyData is accepted but not bound to any view
        case BR.historyData :
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so all field changes are reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  public void setHistoryData(HistoryEntity HistoryData) {}

  public HistoryEntity getHistoryData() {
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and zeroes them under the lock; no view is updated from them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Delegates with the default DataBindingComponent.
   */
  public static ItemHistoryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHistoryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ItemHistoryLayoutBinding)DataBindingUtil.<ItemHistoryLayoutBinding>inflate(inflater, R.layout.item_history_layout, root, attachToRoot, bindingComponent);
  }
  public static ItemHistoryLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHistoryLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, then validates the tag through bind.
    return bind(inflater.inflate(R.layout.item_history_layout, null, false), bindingComponent);
  }
  public static ItemHistoryLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemHistoryLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the root of item_history_layout carries this tag; any other view, or one whose tag the
    // constructor already cleared, throws.
    if (!"layout/item_history_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemHistoryLayoutBinding(bindingComponent, view);
  }
}
