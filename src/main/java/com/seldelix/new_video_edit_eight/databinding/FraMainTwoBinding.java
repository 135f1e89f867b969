/*
 * Declares the views of fra_main_two that callers reach directly: a container, a RecyclerView and
 * four radio buttons. It also declares the click listener variable that the subclass sets.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of fra_main_two. */
public abstract class FraMainTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView movieRec;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Each view argument is stored exactly as given, so these fields hold whatever the subclass's
   * findViewById lookups returned.
   */
  protected FraMainTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView movieRec, RadioButton rb1, RadioButton rb2,
      RadioButton rb3, RadioButton rb4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.movieRec = movieRec;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
