/*
 * Looks up video_progress's four views by id for the parent's fields. Beyond that it only keeps
 * one dirty bit, set by invalidateAll and cleared by the binding pass.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;

/** Generated-form binding of video_progress: views only, no variables. */
public class VideoProgressBindingImpl extends VideoProgressBinding {
  /**
   * -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public VideoProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.iv_progress_play),
        root.findViewById(R.id.sb_progress), root.findViewById(R.id.tv_progress_current),
        root.findViewById(R.id.tv_progress_total));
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
    // There are no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
