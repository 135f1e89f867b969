/*
 * Concrete binding for the launcher layout, which has no variables. The dirty flag only records
 * whether invalidateAll has taken effect, and executeBindings just clears it.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;

/** Generated-form binding of activity_launcher. */
public class ActivityLauncherBindingImpl extends ActivityLauncherBinding {
  /**
   * -1 until the constructor's invalidateAll sets 0x1; either value makes hasPendingBindings true.
   */
  private long mDirtyFlags = -1;

  public ActivityLauncherBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.container),
        root.findViewById(R.id.masker));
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
    // No variable ids exist here, so every setVariable call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to apply; clearing the flag makes hasPendingBindings return false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
