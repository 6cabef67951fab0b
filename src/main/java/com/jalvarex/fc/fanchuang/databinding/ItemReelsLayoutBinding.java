/*
 * Binds the reels item layout, a root LinearLayout holding an image and two text views, to typed
 * fields. The constructor maps the inflated tree into a four-slot array and keeps the root, slot
 * 0, private as mboundView0. It then calls invalidateAll so a binding pass is requested at once.
 * Pending work lives in mDirtyFlags, which the methods read and write only inside synchronized
 * (this).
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

public class ItemReelsLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.imgv_viewpager takes slot 1, tv_hair slot 2 and tv_hair_name slot 3, matching the
        // casts in the constructor.
        sViewsWithIds.put(R.id.imgv_viewpager, 1);
        sViewsWithIds.put(R.id.tv_hair, 2);
        sViewsWithIds.put(R.id.tv_hair_name, 3);
    }

    public final NetImageView imgvViewpager;
    private final LinearLayout mboundView0;
    public final TextView tvHair;
    public final TextView tvHairName;
    private long mDirtyFlags = -1;

    public ItemReelsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgvViewpager = (NetImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag string after mapping; bind checks for that string, so the
        // same view cannot be bound twice.
        this.mboundView0.setTag(null);
        this.tvHair = (TextView) bindings[2];
        this.tvHairName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so it cannot interleave with the copy-and-clear in
            // executeBindings; requestRebind is called after the lock is released.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run once, because only that
            // method sets the flags back to 0.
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
            case BR.workCollectData:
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

    public FirstpageWorksEntity getWorkCollectData() {
        return null;
    }

    public void setWorkCollectData(FirstpageWorksEntity WorkCollectData) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing in one locked step means a flag written by another thread after
            // the swap is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ItemReelsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReelsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, the parent's layout params are applied to the inflated root;
        // DataBindingUtil picks this class from R.layout.item_reels_layout.
        return (ItemReelsLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.item_reels_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemReelsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReelsLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then
        // validates the tag through bind.
        return bind(inflater.inflate(R.layout.item_reels_layout, null, false), bindingComponent);
    }

    public static ItemReelsLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemReelsLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_reels_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReelsLayoutBinding(bindingComponent, view);
    }

}
