/*
 * Binds fra_main_two by finding its six views by id, accepting the onClickListener variable and
 * tracking it with dirty bit 0x1. Its binding pass applies nothing to any view. Setting the
 * listener still raises a property change and schedules a rebind, and that rebind only clears the
 * flags.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of fra_main_two: the onClickListener variable is held but no view here
 * uses it.
 */
public class FraMainTwoBindingImpl extends FraMainTwoBinding {
  /**
   * -1 marks everything pending until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;

  public FraMainTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.container),
        root.findViewById(R.id.movieRec), root.findViewById(R.id.rb_1),
        root.findViewById(R.id.rb_2), root.findViewById(R.id.rb_3), root.findViewById(R.id.rb_4));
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
    // Any variable id other than onClickListener returns false and leaves the flags untouched.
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
    // Clearing under the lock keeps hasPendingBindings in step with setters called from other
    // threads.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
