/*
 * Binds the empty-list placeholder layout, whose only mapped view is its root RelativeLayout. No
 * ids are mapped and no variable is accepted. The constructor maps a one-slot array, clears the
 * root's tag and requests a pass, and setVariable rejects every id.
 */
package com.jalvarex.fc.fanchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalvarex.fc.fanchuang.R;

public class RecyclerEmptyViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, mapBindings records only the root, so the array passed to it has a
        // single slot.
        sViewsWithIds = null;
    }

    /**
     * Private and the only view held, so callers get no typed access to children; getRoot from the
     * base class still returns it.
     */
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public RecyclerEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so DataBindingUtil.getBinding can later find it from the
        // view, even though the string tag was just cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit, 0x1, is used here, since there is no variable or field to track
            // separately.
            mDirtyFlags = 0x1L;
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
        // Always false: no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static RecyclerEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerEmptyViewBinding)DataBindingUtil.inflate(inflater, R.layout.recycler_empty_view, root, attachToRoot, bindingComponent);
    }

    public static RecyclerEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerEmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the placeholder's root gets no layout params from a list
        // container before bind checks its tag.
        return bind(inflater.inflate(R.layout.recycler_empty_view, null, false), bindingComponent);
    }

    public static RecyclerEmptyViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerEmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/recycler_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerEmptyViewBinding(bindingComponent, view);
    }
}
