/*
 * Binds the order evaluation item layout, exposing ten child views and the clickable root as typed
 * fields: a head image, names, status, order number and time, project count and amount, an inner
 * row and an evaluation button. A view enters through inflate or bind. The constructor resolves
 * every view from the mapBindings array and calls invalidateAll. The orderEvaluateData variable is
 * recognised, but executeBindings only clears the dirty flags, so all content is set on the fields
 * directly.
 */
package com.jalvarex.fc.fanchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.BR;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.TotalOrderEntity;

public class ItemOrderEvaluationBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ten child ids mapped to indexes 1 to 10; index 0 is the root, hence the 11 slots in the
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.evaluation_head, 1);
    sViewsWithIds.put(R.id.evaluation_hairname, 2);
    sViewsWithIds.put(R.id.evaluation_storename, 3);
    sViewsWithIds.put(R.id.evaluation_status, 4);
    sViewsWithIds.put(R.id.order_num, 5);
    sViewsWithIds.put(R.id.order_time, 6);
    sViewsWithIds.put(R.id.tv_project_num, 7);
    sViewsWithIds.put(R.id.tv_project_money, 8);
    sViewsWithIds.put(R.id.llayout, 9);
    sViewsWithIds.put(R.id.btn_evaluation, 10);
  }
  // views
  public final Button btnEvaluation;
  public final TextView evaluationHairname;
  public final RoundNetworkImageView evaluationHead;
  public final TextView evaluationStatus;
  public final TextView evaluationStorename;
  /**
   * Inner row with id llayout at slot 9. Unlike llayoutClick1, it is not the root.
   */
  public final LinearLayout llayout;
  /**
   * The root of the item, from slot 0. It is public so that a caller can reach the whole row.
   */
  public final LinearLayout llayoutClick1;
  public final TextView orderNum;
  public final TextView orderTime;
  public final TextView tvProjectMoney;
  public final TextView tvProjectNum;

  public ItemOrderEvaluationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Each view is placed by its mapped index: bindings[10] is btn_evaluation and bindings[1] is
    // the head image.
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.btnEvaluation = (Button) bindings[10];
    this.evaluationHairname = (TextView) bindings[2];
    this.evaluationHead = (RoundNetworkImageView) bindings[1];
    this.evaluationStatus = (TextView) bindings[4];
    this.evaluationStorename = (TextView) bindings[3];
    this.llayout = (LinearLayout) bindings[9];
    this.llayoutClick1 = (LinearLayout) bindings[0];
    // Drops the layout tag after mapping; this view can no longer pass bind's tag check.
    this.llayoutClick1.setTag(null);
    this.orderNum = (TextView) bindings[5];
    this.orderTime = (TextView) bindings[6];
    this.tvProjectMoney = (TextView) bindings[8];
    this.tvProjectNum = (TextView) bindings[7];
    // Attaches this binding to the root so it can be recovered from the view.
    setRootTag(root);
    // Sets the flags to 0x2, replacing the all-ones initialiser, and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Changed under the lock that hasPendingBindings and executeBindings also take.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings zeroes the flags, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only orderEvaluateData yields true; other ids return false, and the value is never kept.
    boolean variableSet = true;
      switch (variableId) {
        // orderEvaluateData is accepted but not bound to any view
        case BR.orderEvaluateData :
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change is reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  public void setOrderEvaluateData(TotalOrderEntity OrderEvaluateData) {}

  public TotalOrderEntity getOrderEvaluateData() {
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags atomically under the lock; no view is written from the copy.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Supplies the default DataBindingComponent to the full overload.
   */
  public static ItemOrderEvaluationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderEvaluationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_order_evaluation and returns its binding, cast to this class.
    return (ItemOrderEvaluationBinding)DataBindingUtil.<ItemOrderEvaluationBinding>inflate(inflater, R.layout.item_order_evaluation, root, attachToRoot, bindingComponent);
  }
  public static ItemOrderEvaluationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderEvaluationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and passes the result through bind's tag check.
    return bind(inflater.inflate(R.layout.item_order_evaluation, null, false), bindingComponent);
  }
  public static ItemOrderEvaluationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderEvaluationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Accepts only a root still tagged for item_order_evaluation; anything else, including a view
    // already bound (its tag is null), throws.
    if (!"layout/item_order_evaluation_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemOrderEvaluationBinding(bindingComponent, view);
  }
}
