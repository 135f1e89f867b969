/*
 * Abstract binding for the movie detail layout. It holds final references to two images, a rating
 * bar, several text views, a RecyclerView, a container and the included title, plus the click
 * listener variable. ActivityMoviesShowBindingImpl finds each view and passes it in. The binding
 * itself only forwards the listener and writes nothing into the other views.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of activity_movies_show. */
public abstract class ActivityMoviesShowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final TextView movieDy;

  @NonNull
  public final ImageView movieImg;

  @NonNull
  public final ImageView movieImg2;

  @NonNull
  public final TextView movieZy;

  /**
   * Only the reference is held here; no bound variable fills this list.
   */
  @NonNull
  public final RecyclerView moviesRec;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTit;

  /**
   * Listener forwarded to the title, written only through the abstract setter.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Arguments arrive in the Impl's lookup order. Swapping two of the same type, such as the two
   * images, would compile yet bind the wrong view.
   */
  protected ActivityMoviesShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container5, LayoutTitleBinding include6, TextView movieDy, ImageView movieImg,
      ImageView movieImg2, TextView movieZy, RecyclerView moviesRec, RatingBar rating,
      TextView tvIntroduction, TextView tvScore, TextView tvTit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container5 = container5;
    this.include6 = include6;
    this.movieDy = movieDy;
    this.movieImg = movieImg;
    this.movieImg2 = movieImg2;
    this.movieZy = movieZy;
    this.moviesRec = moviesRec;
    this.rating = rating;
    this.tvIntroduction = tvIntroduction;
    this.tvScore = tvScore;
    this.tvTit = tvTit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
