/*
 * Holds three text views and one bindable click listener for a dialog layout; the subclass looks
 * the views up and applies the listener.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of dialog_all_selector. */
public abstract class DialogAllSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCmm;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvAllDelete;

  /**
   * Spelled onCLickListener to match BR.onCLickListener; callers must use this exact variable id.
   */
  @Bindable
  protected View.OnClickListener mOnCLickListener;

  protected DialogAllSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCmm, TextView tvDelete, TextView tvAllDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCmm = tvCmm;
    this.tvDelete = tvDelete;
    this.tvAllDelete = tvAllDelete;
  }

  /**
   * Stores the listener; the views pick it up on the next rebind.
   */
  public abstract void setOnCLickListener(@Nullable View.OnClickListener onCLickListener);
}
