/*
 * Builds a binding for the message detail item that exposes its date, image, name, content and
 * detail views, plus a clickable inner row, as typed fields. Instances come from inflate or from
 * bind on an existing view. The constructor pulls each view out of the array that mapBindings
 * fills, tags the root with this binding and then invalidates it. The messageData variable is
 * recognised by id, yet executeBindings only clears the dirty flags, so the views are filled
 * elsewhere through the public fields.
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
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MessageDetailEntity;

public class ItemMessageDetailsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Index table for child views: details_date at 1 through look_details at 6. Slot 0 is the root,
   * so 7 slots are needed.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.details_date, 1);
    sViewsWithIds.put(R.id.llayout_click, 2);
    sViewsWithIds.put(R.id.details_img, 3);
    sViewsWithIds.put(R.id.details_name, 4);
    sViewsWithIds.put(R.id.details_content, 5);
    sViewsWithIds.put(R.id.look_details, 6);
  }
  // views
  public final TextView detailsContent;
  public final TextView detailsDate;
  public final RoundNetworkImageView detailsImg;
  public final TextView detailsName;
  /**
   * The inner row with id llayout_click, at slot 2. It is a different view from the root in
   * mboundView0.
   */
  public final LinearLayout llayoutClick;
  public final TextView lookDetails;
  /**
   * The root row from slot 0. It is private, so callers reach the children only through the named
   * fields.
   */
  private final LinearLayout mboundView0;

  public ItemMessageDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The array size must cover the highest index in sViewsWithIds plus the root; 7 here, as
    // look_details sits at 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.detailsContent = (TextView) bindings[5];
    this.detailsDate = (TextView) bindings[1];
    this.detailsImg = (RoundNetworkImageView) bindings[3];
    this.detailsName = (TextView) bindings[4];
    this.llayoutClick = (LinearLayout) bindings[2];
    this.lookDetails = (TextView) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag after mapping; from then on bind rejects this view.
    this.mboundView0.setTag(null);
    // Links the binding to the root view for later lookup.
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, so this stays true from construction until executeBindings
      // clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only messageData by returning true; the object passed in is discarded, and
    // getMessageData keeps returning null.
    boolean variableSet = true;
      switch (variableId) {
        // messageData is accepted but not bound to any view
        case BR.messageData :
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every notification is reported as unhandled.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  public void setMessageData(MessageDetailEntity MessageData) {}

  public MessageDetailEntity getMessageData() {
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together under the lock; the snapshot is then left unused, and
      // no view changes.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Shortcut that supplies the default DataBindingComponent.
   */
  public static ItemMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil inflate item_message_details and produce the matching binding.
    return (ItemMessageDetailsBinding)DataBindingUtil.<ItemMessageDetailsBinding>inflate(inflater, R.layout.item_message_details, root, attachToRoot, bindingComponent);
  }
  public static ItemMessageDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageDetailsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, and bind then verifies the tag.
    return bind(inflater.inflate(R.layout.item_message_details, null, false), bindingComponent);
  }
  public static ItemMessageDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must still carry the layout tag; another layout's view, or a view already bound
    // once, throws a RuntimeException.
    if (!"layout/item_message_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemMessageDetailsBinding(bindingComponent, view);
  }
}
