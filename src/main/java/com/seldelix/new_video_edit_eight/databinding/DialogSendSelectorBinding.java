/*
 * Holds two text views and one bindable click listener for a dialog layout; the subclass finds the
 * views and sets the listener on both.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of dialog_send_selector. */
public abstract class DialogSendSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCmm;

  @NonNull
  public final TextView tvDelete;

  /**
   * Its bindable id is BR.onCLickListener, capital L included.
   */
  @Bindable
  protected View.OnClickListener mOnCLickListener;

  protected DialogSendSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCmm, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCmm = tvCmm;
    this.tvDelete = tvDelete;
  }

  /**
   * Stores the listener; the views get it on the next rebind.
   */
  public abstract void setOnCLickListener(@Nullable View.OnClickListener onCLickListener);
}
