/*
 * Concrete binding for the movie search screen. The constructor looks up the public views by id
 * and the search button into a private field, binds and registers the title, and calls
 * invalidateAll. executeBindings copies and clears the dirty flags under the lock. When bit 0x1 is
 * set it gives the same listener to the title and the search button, then runs the title's pending
 * bindings.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.BR;

/**
 * Generated-form binding of activity_search_movies: onClickListener to the search button and the
 * title.
 */
public class ActivitySearchMoviesBindingImpl extends ActivitySearchMoviesBinding {
  /**
   * Search button, kept privately because the abstract class has no field for it. It receives the
   * shared listener, so that listener needs the view id to tell it from title clicks.
   */
  private final View icSearch;

  /**
   * -1 with every bit set until invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivitySearchMoviesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.find_num),
        DataBindingUtil.bind(root.findViewById(R.id.include6), bindingComponent),
        root.findViewById(R.id.movieName), root.findViewById(R.id.movieRec),
        root.findViewById(R.id.zwtit));
    // Assigned after super returns, since the base constructor takes no argument for this view.
    this.icSearch = root.findViewById(R.id.ic_search);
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
    // Pending changes in the title count as pending here too.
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
      // Setting a null listener clears this button's handler as well.
      icSearch.setOnClickListener(mOnClickListener);
    }
    // Runs the title's own pending work whether or not bit 0x1 was set.
    executeBindingsOn(include6);
  }
}
