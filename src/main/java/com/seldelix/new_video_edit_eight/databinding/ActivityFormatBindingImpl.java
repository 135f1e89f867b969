/*
 * Concrete binding for the format conversion screen. The constructor looks up each view by id,
 * binds the included title and calls invalidateAll, which sets dirty bit 0x1 here, invalidates the
 * title and requests a rebind. executeBindings takes and clears the flags under the lock. When bit
 * 0x1 is set it hands mOnClickListener to all five rows and the title, then always runs the
 * title's pending bindings.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of activity_format: onClickListener to the rows con_01..con_05 and, passed
 * on, to the title (include6).
 */
public class ActivityFormatBindingImpl extends ActivityFormatBinding {
  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1, the only bit this
   * binding reads.
   */
  private long mDirtyFlags = -1;

  public ActivityFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.con_01),
        root.findViewById(R.id.con_02), root.findViewById(R.id.con_03),
        root.findViewById(R.id.con_04), root.findViewById(R.id.con_05),
        root.findViewById(R.id.container), root.findViewById(R.id.et_name),
        DataBindingUtil.bind(root.findViewById(R.id.include6)), root.findViewById(R.id.mJC),
        root.findViewById(R.id.tv_01), root.findViewById(R.id.tv_02),
        root.findViewById(R.id.tv_03), root.findViewById(R.id.tv_04),
        root.findViewById(R.id.tv_05));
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
    // Reports pending work even when only the title has unapplied changes.
    return include6.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, telling the caller the variable does not belong to this layout.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null listener is passed on as it is, which clears the click handlers of all six targets.
    if ((dirtyFlags & 0x1L) != 0) {
      con01.setOnClickListener(mOnClickListener);
      con02.setOnClickListener(mOnClickListener);
      con03.setOnClickListener(mOnClickListener);
      con04.setOnClickListener(mOnClickListener);
      con05.setOnClickListener(mOnClickListener);
      include6.setOnClickListener(mOnClickListener);
    }
    // Runs the title's pending work even when this binding's own flag was clear.
    executeBindingsOn(include6);
  }
}
