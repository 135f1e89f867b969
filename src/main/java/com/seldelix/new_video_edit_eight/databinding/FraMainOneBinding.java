/*
 * Holds a container, three recycler views and a text view for fra_main_one, plus one bindable
 * click listener. The subclass finds the views and wires the listener to views kept outside these
 * fields.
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

/** Generated-form binding of fra_main_one. */
public abstract class FraMainOneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final RecyclerView movieRec1;

  @NonNull
  public final RecyclerView movieRec2;

  @NonNull
  public final RecyclerView movieRec3;

  @NonNull
  public final TextView text2;

  /**
   * Set through setOnClickListener; the subclass applies it to conSearch, icSeeMore and
   * icSeeMore2, none of which are fields here.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Stores the views only; nothing is bound until a rebind runs.
   */
  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container5, RecyclerView movieRec1, RecyclerView movieRec2,
      RecyclerView movieRec3, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container5 = container5;
    this.movieRec1 = movieRec1;
    this.movieRec2 = movieRec2;
    this.movieRec3 = movieRec3;
    this.text2 = text2;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
