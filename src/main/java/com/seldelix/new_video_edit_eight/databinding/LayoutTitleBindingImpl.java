/*
 * Binds layout_title with two dirty bits: 0x1 for the title string and 0x2 for the click listener.
 * Each setter stores its value, sets its bit, reports the change and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose bit
 * was set.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/** Generated-form binding of layout_title: titleStr to the title, onClickListener to its buttons. */
public class LayoutTitleBindingImpl extends LayoutTitleBinding {
  private long mDirtyFlags = -1;

  public LayoutTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.ic_back),
        root.findViewById(R.id.iv_title_right), root.findViewById(R.id.tv_title),
        root.findViewById(R.id.tv_title_right));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 is 0x1 | 0x2, so the first pass writes the title and all three listeners.
      mDirtyFlags = 0x3L;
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
    // Example: setVariable(BR.titleStr, "Home") calls setTitleStr and returns true. An unknown id
    // falls to the else branch and returns false without touching the flags.
    if (BR.titleStr == variableId) {
      setTitleStr((String) variable);
    } else if (BR.onClickListener == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setTitleStr(@Nullable String titleStr) {
    this.mTitleStr = titleStr;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.titleStr);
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
      mDirtyFlags = 0;
    }
    // Example: after only setTitleStr the flags are 0x1, so the text changes and the three
    // listeners are left as they were.
    if ((dirtyFlags & 0x1L) != 0) {
      tvTitle.setText(mTitleStr);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      icBack.setOnClickListener(mOnClickListener);
      ivTitleRight.setOnClickListener(mOnClickListener);
      tvTitleRight.setOnClickListener(mOnClickListener);
    }
  }
}
