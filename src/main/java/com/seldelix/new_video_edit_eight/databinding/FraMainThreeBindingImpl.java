/*
 * Binds fra_main_three's click handling. One listener variable is stored, marked dirty, and on the
 * next binding pass handed to seven views that the constructor finds by id. setVariable and
 * setOnClickListener both set bit 0x1, and invalidateAll resets the flags to that bit.
 * executeBindings copies and clears the flags under the object lock before applying them, so a
 * change made during a pass is kept for the next one.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of fra_main_three: onClickListener to the six tool buttons and the
 * see-more link.
 */
public class FraMainThreeBindingImpl extends FraMainThreeBinding {
  private final View sppj;

  private final View spdf;

  private final View spcj;

  private final View splj;

  private final View gszh;

  private final View spbs;

  private final View seeMore;

  /**
   * Starts at -1, every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll narrows it to 0x1. The only bit read is 0x1, the listener.
   */
  private long mDirtyFlags = -1;

  public FraMainThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // The container, splsRec and zwtit views go to the parent's public fields. A local field count
    // of 0 means no observable is watched, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0, root.findViewById(R.id.container),
        root.findViewById(R.id.splsRec), root.findViewById(R.id.zwtit));
    this.sppj = root.findViewById(R.id.sppj);
    this.spdf = root.findViewById(R.id.spdf);
    this.spcj = root.findViewById(R.id.spcj);
    this.splj = root.findViewById(R.id.splj);
    this.gszh = root.findViewById(R.id.gszh);
    this.spbs = root.findViewById(R.id.spbs);
    this.seeMore = root.findViewById(R.id.see_more);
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
    // Only the onClickListener id is accepted. Any other id returns false, telling the caller the
    // variable does not belong to this layout.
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
    // A null listener is applied like any other value, so it clears the click handler on all seven
    // views.
    if ((dirtyFlags & 0x1L) != 0) {
      sppj.setOnClickListener(mOnClickListener);
      spdf.setOnClickListener(mOnClickListener);
      spcj.setOnClickListener(mOnClickListener);
      splj.setOnClickListener(mOnClickListener);
      gszh.setOnClickListener(mOnClickListener);
      spbs.setOnClickListener(mOnClickListener);
      seeMore.setOnClickListener(mOnClickListener);
    }
  }
}
