/*
 * Exposes the llYinsiSetting row and the stGxh switch with one bindable click listener; the
 * subclass wires further rows that are not exposed here.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of fra_main_my. */
public abstract class FraMainMyBinding extends ViewDataBinding {
  @NonNull
  public final TextView llYinsiSetting;

  /**
   * Only held here; the click listener set through this binding does not reach it.
   */
  @NonNull
  public final Switch stGxh;

  /**
   * Changed through setOnClickListener, which marks it dirty and requests a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView llYinsiSetting, Switch stGxh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llYinsiSetting = llYinsiSetting;
    this.stGxh = stGxh;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
