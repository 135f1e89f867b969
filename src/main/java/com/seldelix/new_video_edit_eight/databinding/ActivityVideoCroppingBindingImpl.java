/*
 * Wires the cropping screen's two listeners to their views, each tracked by its own dirty bit: 0x1
 * for the checked-change listener, 0x2 for the click listener. Setters store the value, set their
 * bit and request a rebind. executeBindings snapshots and clears the flags, touches only the views
 * whose bit is set, then runs the nested title binding.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of activity_video_cropping: onCheckedChangeListener to the two tab
 * buttons; onClickListener to mIvPlay, the rotate buttons and, passed on, the title (include).
 */
public class ActivityVideoCroppingBindingImpl extends ActivityVideoCroppingBinding {
  /**
   * Two bits are in use; all bits start set until the constructor's invalidateAll narrows them to
   * 0x3.
   */
  private long mDirtyFlags = -1;

  public ActivityVideoCroppingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.hsv),
        DataBindingUtil.bind(root.findViewById(R.id.include)),
        root.findViewById(R.id.iv_rotate_01), root.findViewById(R.id.iv_rotate_03),
        root.findViewById(R.id.iv_rotate_04), root.findViewById(R.id.ll_rotate),
        root.findViewById(R.id.mCropVideoView), root.findViewById(R.id.mIvPlay),
        root.findViewById(R.id.radioGroup), root.findViewById(R.id.radiobutton_one),
        root.findViewById(R.id.radiobutton_two), root.findViewById(R.id.radiogroup));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 marks both listeners, so the next pass reapplies both, even when they are null.
      mDirtyFlags = 0x3L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return include.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.onCheckedChangeListener == variableId) {
      // A value of the wrong type throws ClassCastException here rather than returning false.
      setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) variable);
    } else if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    } else {
      // Unknown ids are refused, so the caller can tell the variable is not part of this layout.
      return false;
    }
    return true;
  }

  @Override
  public void setOnCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    this.mOnCheckedChangeListener = onCheckedChangeListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onCheckedChangeListener);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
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
      // Snapshot and clear under the lock; a setter racing with binding sets its bit again for the
      // next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      radiobuttonOne.setOnCheckedChangeListener(mOnCheckedChangeListener);
      radiobuttonTwo.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }
    // Example: after only setOnClickListener, dirtyFlags is 0x2, so the radio buttons are skipped
    // and only these five targets get the new listener.
    if ((dirtyFlags & 0x2L) != 0) {
      ivRotate01.setOnClickListener(mOnClickListener);
      ivRotate03.setOnClickListener(mOnClickListener);
      ivRotate04.setOnClickListener(mOnClickListener);
      mIvPlay.setOnClickListener(mOnClickListener);
      include.setOnClickListener(mOnClickListener);
    }
    // Runs after the forwarding above, so the title binding sees the listener that was just set.
    executeBindingsOn(include);
  }
}
