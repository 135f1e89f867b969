/*
 * Holds a container, the splsRec recycler view and the zwtit text view for fra_main_three, plus
 * one bindable click listener whose setter is left abstract for a subclass to implement.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of fra_main_three. */
public abstract class FraMainThreeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView splsRec;

  @NonNull
  public final TextView zwtit;

  /**
   * Holds the listener passed to setOnClickListener; which views it reaches depends on the
   * subclass.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores the views passed in and nothing else.
   */
  protected FraMainThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView splsRec, TextView zwtit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.splsRec = splsRec;
    this.zwtit = zwtit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
