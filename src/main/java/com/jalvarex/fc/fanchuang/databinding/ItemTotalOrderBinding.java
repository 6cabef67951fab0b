/*
 * Gives typed fields for the total-order item layout: a head image, order detail texts, a project
 * line and two buttons inside a row. The constructor maps the tree into a sixteen-slot array, with
 * the root in slot 0 and fifteen ids in slots 1 to 15, then requests a first pass. No
 * observed-field slots are reserved, so onFieldChange marks nothing dirty. The flag word changes
 * only through invalidateAll and executeBindings.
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

public class ItemTotalOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, from R.id.view at 1 to R.id.again_order at 15; another id would
        // need the next free slot and a larger array size in mapBindings.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.total_head, 2);
        sViewsWithIds.put(R.id.total_hairname, 3);
        sViewsWithIds.put(R.id.total_storename, 4);
        sViewsWithIds.put(R.id.order_status, 5);
        sViewsWithIds.put(R.id.order_type, 6);
        sViewsWithIds.put(R.id.order_time, 7);
        sViewsWithIds.put(R.id.order_phone, 8);
        sViewsWithIds.put(R.id.order_people, 9);
        sViewsWithIds.put(R.id.Llayout, 10);
        sViewsWithIds.put(R.id.tv_project, 11);
        sViewsWithIds.put(R.id.tv_project_money, 12);
        sViewsWithIds.put(R.id.twoButtonLayout, 13);
        sViewsWithIds.put(R.id.delete_or_evaluate, 14);
        sViewsWithIds.put(R.id.again_order, 15);
    }

    /**
     * Mapped from R.id.Llayout in slot 10; it is a separate view from llayoutOnclick, which is the
     * root in slot 0.
     */
    public final LinearLayout Llayout;
    public final Button againOrder;
    public final Button deleteOrEvaluate;
    public final LinearLayout llayoutOnclick;
    public final TextView orderPeople;
    public final TextView orderPhone;
    public final TextView orderStatus;
    public final TextView orderTime;
    public final TextView orderType;
    public final TextView totalHairname;
    public final RoundNetworkImageView totalHead;
    public final TextView totalStorename;
    public final TextView tvProject;
    public final TextView tvProjectMoney;
    public final LinearLayout twoButtonLayout;
    /**
     * Typed as plain View, so only View methods are reachable through it without a cast.
     */
    public final View view;
    private long mDirtyFlags = -1;

    public ItemTotalOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed-field slots, matching onFieldChange returning false for every
        // id.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.Llayout = (LinearLayout) bindings[10];
        this.againOrder = (Button) bindings[15];
        this.deleteOrEvaluate = (Button) bindings[14];
        this.llayoutOnclick = (LinearLayout) bindings[0];
        // The root's layout string tag is cleared here, so the same view cannot later pass the
        // check in bind.
        this.llayoutOnclick.setTag(null);
        this.orderPeople = (TextView) bindings[9];
        this.orderPhone = (TextView) bindings[8];
        this.orderStatus = (TextView) bindings[5];
        this.orderTime = (TextView) bindings[7];
        this.orderType = (TextView) bindings[6];
        this.totalHairname = (TextView) bindings[3];
        this.totalHead = (RoundNetworkImageView) bindings[2];
        this.totalStorename = (TextView) bindings[4];
        this.tvProject = (TextView) bindings[11];
        this.tvProjectMoney = (TextView) bindings[12];
        this.twoButtonLayout = (LinearLayout) bindings[13];
        this.view = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flag is either 0x2 or 0, since invalidateAll assigns 0x2 and
            // executeBindings assigns 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Returns true only for BR.totalOrderData, so a caller setting variables by id can
            // tell whether this row declares that variable.
            case BR.totalOrderData:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TotalOrderEntity getTotalOrderData() {
        return null;
    }

    public void setTotalOrderData(TotalOrderEntity TotalOrderData) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapped under the lock so hasPendingBindings, which reads the same long under that
            // lock, never sees a half-finished reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ItemTotalOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTotalOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; DataBindingUtil returns
        // the binding for the layout either way.
        return (ItemTotalOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_total_order, root, attachToRoot, bindingComponent);
    }

    public static ItemTotalOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTotalOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_total_order, null, false), bindingComponent);
    }

    public static ItemTotalOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTotalOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example a view inflated from item_store_fcgridview carries
        // "layout/item_store_fcgridview_0" and is rejected here with a RuntimeException.
        if (!"layout/item_total_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTotalOrderBinding(bindingComponent, view);
    }
}
