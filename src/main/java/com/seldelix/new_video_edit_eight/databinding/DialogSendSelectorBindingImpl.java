/*
 * Puts one click listener on the dialog's two text views. setOnCLickListener stores it, sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flag under the lock. When the
 * bit was set, it gives the listener to tvCmm and tvDelete.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/** Generated-form binding of dialog_send_selector: onCLickListener to its menu items. */
public class DialogSendSelectorBindingImpl extends DialogSendSelectorBinding {
  /**
   * All bits are set until invalidateAll in the constructor leaves only 0x1.
   */
  private long mDirtyFlags = -1;

  public DialogSendSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.tv_cmm),
        root.findViewById(R.id.tv_delete));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // There is no nested binding, so only this flag decides.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onCLickListener == variableId) {
      setOnCLickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setOnCLickListener(@Nullable View.OnClickListener onCLickListener) {
    this.mOnCLickListener = onCLickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onCLickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Cleared first, so a setter called mid-pass marks the bit again.
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x1, so both views get the stored listener, or
    // null if none was set.
    if ((dirtyFlags & 0x1L) != 0) {
      tvCmm.setOnClickListener(mOnCLickListener);
      tvDelete.setOnClickListener(mOnCLickListener);
    }
  }
}
