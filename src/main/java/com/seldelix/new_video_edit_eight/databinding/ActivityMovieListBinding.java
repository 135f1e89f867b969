/*
 * Abstract binding for the movie list layout. It holds final references to the included title and
 * the list's RecyclerView, plus the click listener variable that ActivityMovieListBindingImpl
 * stores and forwards to the title.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of activity_movie_list. */
public abstract class ActivityMovieListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final RecyclerView movieRec;

  /**
   * Written only through the abstract setter, so the Impl can set its dirty flag and request a
   * rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityMovieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding include6, RecyclerView movieRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include6 = include6;
    this.movieRec = movieRec;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
