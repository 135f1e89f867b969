/*
 * Spreads one click listener across five rows: llYinsiSetting from the parent, plus four views
 * this class looks up itself and keeps private. The setter marks bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flag and, when the bit is set, gives the listener to
 * all five. The stGxh switch is never given the listener here.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/** Generated-form binding of fra_main_my: onClickListener to the five rows. */
public class FraMainMyBindingImpl extends FraMainMyBinding {
  /**
   * Looked up in the constructor and not exposed as a public field, unlike the parent's views.
   */
  private final View llMineTiaokuan;

  private final View llMineYinsi;

  private final View llMineMessage;

  private final View llMineAboutUs;

  private long mDirtyFlags = -1;

  public FraMainMyBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.ll_yinsi_setting),
        root.findViewById(R.id.st_gxh));
    // Assigned before invalidateAll, whose rebind sets listeners on these views.
    this.llMineTiaokuan = root.findViewById(R.id.ll_mine_tiaokuan);
    this.llMineYinsi = root.findViewById(R.id.ll_mine_yinsi);
    this.llMineMessage = root.findViewById(R.id.ll_mine_message);
    this.llMineAboutUs = root.findViewById(R.id.ll_mine_about_us);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
      // Returns true at once; any other id falls through to false.
      return true;
    }
    return false;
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
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock, so a concurrent setter re-marks the bit for the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      llYinsiSetting.setOnClickListener(mOnClickListener);
      llMineTiaokuan.setOnClickListener(mOnClickListener);
      llMineYinsi.setOnClickListener(mOnClickListener);
      llMineMessage.setOnClickListener(mOnClickListener);
      llMineAboutUs.setOnClickListener(mOnClickListener);
    }
  }
}
