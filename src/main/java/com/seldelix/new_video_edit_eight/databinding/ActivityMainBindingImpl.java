/*
 * Concrete binding for the main layout. The constructor finds the pager and the four radio buttons
 * by id, tags the root and calls invalidateAll. With no variables, executeBindings only clears the
 * dirty flag.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;

/** Generated-form binding of activity_main. */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * -1 until invalidateAll sets 0x1; any nonzero value makes hasPendingBindings true.
   */
  private long mDirtyFlags = -1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.main_page),
        root.findViewById(R.id.rb_my), root.findViewById(R.id.rb_one),
        root.findViewById(R.id.rb_three), root.findViewById(R.id.rb_two));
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
    // The layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a rebind does here; no view is touched.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
