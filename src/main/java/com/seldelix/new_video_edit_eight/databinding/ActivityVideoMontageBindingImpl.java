/*
 * Forwards one click listener to the nested title binding. The setter records the listener, sets
 * bit 0x1 and requests a rebind. executeBindings clears the flags under the lock and hands the
 * listener to include6 when the bit is set. It then runs include6's own pending bindings.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of activity_video_montage: onClickListener passed on to the title
 * (include6). ic_add is left alone: the activity gives it its own listener.
 */
public class ActivityVideoMontageBindingImpl extends ActivityVideoMontageBinding {
  /**
   * Every bit starts set; invalidateAll in the constructor resets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityVideoMontageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.ic_add),
        DataBindingUtil.bind(root.findViewById(R.id.include6)), root.findViewById(R.id.recycler),
        root.findViewById(R.id.videoProgress), root.findViewById(R.id.videoView));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Also dirties the title binding, so both rebind together.
    include6.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return include6.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked here (local field count 0), so no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Cleared before binding, so a listener set during this pass is picked up by the next one.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      include6.setOnClickListener(mOnClickListener);
    }
    // Called on every pass, even when bit 0x1 is clear, since the title binding may have pending
    // work of its own.
    executeBindingsOn(include6);
  }
}
