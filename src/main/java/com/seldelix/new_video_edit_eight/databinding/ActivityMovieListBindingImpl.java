/*
 * Concrete binding for the movie list screen. The constructor binds the included title with the
 * same binding component, registers it as contained and calls invalidateAll. Setting
 * onClickListener sets bit 0x1 and requests a rebind. executeBindings copies and clears the flags
 * under the lock, gives the listener to the title if the bit was set, and always runs the title's
 * pending bindings.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/** Generated-form binding of activity_movie_list: onClickListener passed on to the title. */
public class ActivityMovieListBindingImpl extends ActivityMovieListBinding {
  /**
   * -1 sets every bit until invalidateAll narrows it to 0x1, the only bit read.
   */
  private long mDirtyFlags = -1;

  public ActivityMovieListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, DataBindingUtil.bind(root.findViewById(R.id.include6),
        bindingComponent), root.findViewById(R.id.movieRec));
    // Makes the title a child of this binding, so its rebind requests go through this one.
    setContainedBinding(include6);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    // Returns true when only the nested title has unapplied changes.
    return include6.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      include6.setOnClickListener(mOnClickListener);
    }
    // Applies the title's own pending work whether or not this binding's bit was set.
    executeBindingsOn(include6);
  }
}
