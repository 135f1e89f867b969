/*
 * Applies one click listener to three views that only this class holds: conSearch, icSeeMore and
 * icSeeMore2. None of the parent's views get it. The setter stores the listener, sets bit 0x1 and
 * requests a rebind. executeBindings clears the flag under the lock and, when the bit was set,
 * sets the listener on all three.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of fra_main_one: onClickListener to the search bar and the two see-more
 * links.
 */
public class FraMainOneBindingImpl extends FraMainOneBinding {
  /**
   * Not public like the parent's fields; looked up once in the constructor.
   */
  private final View conSearch;

  private final View icSeeMore;

  private final View icSeeMore2;

  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x1.
   */
  private long mDirtyFlags = -1;

  public FraMainOneBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.container5),
        root.findViewById(R.id.movieRec1), root.findViewById(R.id.movieRec2),
        root.findViewById(R.id.movieRec3), root.findViewById(R.id.text2));
    this.conSearch = root.findViewById(R.id.con_search);
    this.icSeeMore = root.findViewById(R.id.ic_see_more);
    this.icSeeMore2 = root.findViewById(R.id.ic_see_more2);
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
      // Snapshot and clear before binding, so a setter during the pass re-marks the bit.
      mDirtyFlags = 0;
    }
    // Example: setOnClickListener(null) sets bit 0x1, so the next pass clears the listener on all
    // three views.
    if ((dirtyFlags & 0x1L) != 0) {
      conSearch.setOnClickListener(mOnClickListener);
      icSeeMore.setOnClickListener(mOnClickListener);
      icSeeMore2.setOnClickListener(mOnClickListener);
    }
  }
}
