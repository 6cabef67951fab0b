/*
 * Gives typed access to the views of the order-style item layout. Both inflate paths end in the
 * constructor. The constructor lets mapBindings sort the inflated tree into a six-slot array by
 * view id, copies each slot into its public field and schedules a first binding pass. A single
 * flag word, mDirtyFlags, guarded by the instance lock, records whether a pass is pending;
 * invalidateAll, executeBindings and hasPendingBindings share it.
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
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;

public class ItemOrderStyleLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the five ids here fill slots 1 to 5 and the array passed
        // to mapBindings needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_work, 1);
        sViewsWithIds.put(R.id.rei_head, 2);
        sViewsWithIds.put(R.id.tv_workname, 3);
        sViewsWithIds.put(R.id.tv_workjob, 4);
        sViewsWithIds.put(R.id.tv_workaddress, 5);
    }

    public final NetImageView imageWork;
    public final LinearLayout layout;
    public final RoundNetworkImageView reiHead;
    public final TextView tvWorkaddress;
    public final TextView tvWorkjob;
    public final TextView tvWorkname;
    /**
     * Starts with all bits set (-1), but the constructor's call to invalidateAll overwrites it
     * with 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1;

    public ItemOrderStyleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example R.id.tv_workaddress is registered for slot 5, so that TextView is found in
        // bindings[5] and becomes tvWorkaddress below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageWork = (NetImageView) bindings[1];
        this.layout = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root, so calling bind again on this same view
        // fails the tag check and throws.
        this.layout.setTag(null);
        this.reiHead = (RoundNetworkImageView) bindings[2];
        this.tvWorkaddress = (TextView) bindings[5];
        this.tvWorkjob = (TextView) bindings[4];
        this.tvWorkname = (TextView) bindings[3];
        // Keeps this binding on the root view so DataBindingUtil.getBinding can return it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Only BR.orderWorkData gets true; any other id returns false, which tells a caller
            // setting variables by id that this layout does not declare it.
            case BR.orderWorkData:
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

    public FirstpageWorksEntity getOrderWorkData() {
        return null;
    }

    public void setOrderWorkData(FirstpageWorksEntity OrderWorkData) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ItemOrderStyleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderStyleLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOrderStyleLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_order_style_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemOrderStyleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderStyleLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order_style_layout, null, false), bindingComponent);
    }

    public static ItemOrderStyleLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOrderStyleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from some other layout carries a different tag and is rejected with a
        // RuntimeException naming the tag it found.
        if (!"layout/item_order_style_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderStyleLayoutBinding(bindingComponent, view);
    }


}
