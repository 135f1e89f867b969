/*
 * Binds nothing for rec_item_movie_list. invalidateAll sets a single dirty bit and schedules a
 * rebind, and the rebind only clears it. setVariable and onFieldChange both answer false, since
 * there are no variables or watched fields.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-form binding of rec_item_movie_list: no views bound; the adapter reads the row's views
 * by id.
 */
public class RecItemMovieListBindingImpl extends RecItemMovieListBinding {
  private long mDirtyFlags = -1;

  public RecItemMovieListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit this binding ever uses; it just records that a pass is due.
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
