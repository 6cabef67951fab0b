/*
 * Binds the store grid item layout, an image and five text views under a root LinearLayout, to
 * typed fields, and reserves one slot for observing the hair collect data. A change reported for
 * that slot reaches onFieldChange with localFieldId 0. From there it passes to
 * onChangeHairCollectData, which sets bit 0x1 in mDirtyFlags for BR._all. invalidateAll sets bit
 * 0x2 instead, and executeBindings takes and clears whatever bits are set, all under the instance
 * lock.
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
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.HairCollectEntity;

public class ItemStoreFcgridviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_store_hair, 1);
        sViewsWithIds.put(R.id.name_hair_store, 2);
        sViewsWithIds.put(R.id.job_hair_store, 3);
        sViewsWithIds.put(R.id.jian_vip_grade, 4);
        sViewsWithIds.put(R.id.ran_vip_grade, 5);
        sViewsWithIds.put(R.id.tang_vip_grade, 6);
    }

    public final NetImageView ivStoreHair;
    public final TextView jianVipGrade;
    public final TextView jobHairStore;
    public final LinearLayout layout;
    public final TextView nameHairStore;
    public final TextView ranVipGrade;
    public final TextView tangVipGrade;
    private long mDirtyFlags = -1;

    public ItemStoreFcgridviewBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument 1 is the number of observed-field slots, which is why onFieldChange
        // below handles localFieldId 0.
        super(bindingComponent, root, 1);
        // Seven slots: the root in slot 0 plus the six ids above, e.g. R.id.tang_vip_grade in slot
        // 6 becomes tangVipGrade.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivStoreHair = (NetImageView) bindings[1];
        this.jianVipGrade = (TextView) bindings[4];
        this.jobHairStore = (TextView) bindings[3];
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.nameHairStore = (TextView) bindings[2];
        this.ranVipGrade = (TextView) bindings[5];
        this.tangVipGrade = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from a field change is replaced by 0x2;
            // both are nonzero, so hasPendingBindings still reports true.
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
            case BR.hairCollectData:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 falls through to false, telling the caller nothing was marked
        // dirty.
        switch (localFieldId) {
            case 0:
                return onChangeHairCollectData((HairCollectEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHairCollectData(HairCollectEntity HairCollectData,
                                         int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the data dirty; a change reported for any
            // single property id returns false and leaves the flags as they are.
            case BR._all:
                synchronized (this) {
                    // ORs in bit 0x1 under the lock, so bits already pending are kept; e.g. 0x2
                    // becomes 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public HairCollectEntity getHairCollectData() {
        return null;
    }

    public void setHairCollectData(HairCollectEntity HairCollectData) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Both bits, 0x1 and 0x2, are cleared together here, so one pass covers an
            // invalidation and a field change that arrived before it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static ItemStoreFcgridviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStoreFcgridviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemStoreFcgridviewBinding)DataBindingUtil.inflate(inflater, R.layout.item_store_fcgridview, root, attachToRoot, bindingComponent);
    }

    public static ItemStoreFcgridviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStoreFcgridviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_store_fcgridview, null, false), bindingComponent);
    }

    public static ItemStoreFcgridviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStoreFcgridviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checked before construction, so a wrongly tagged view is rejected before mapBindings
        // touches its tree.
        if (!"layout/item_store_fcgridview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStoreFcgridviewBinding(bindingComponent, view);
    }
}
