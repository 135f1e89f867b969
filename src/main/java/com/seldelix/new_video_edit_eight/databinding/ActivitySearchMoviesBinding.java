/*
 * Abstract binding for the movie search layout. It holds final references to the result-count
 * text, the name input, the result list, a text view and the included title, plus the click
 * listener variable. The search button has no public field; ActivitySearchMoviesBindingImpl keeps
 * it privately and gives it the same listener.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of activity_search_movies. */
public abstract class ActivitySearchMoviesBinding extends ViewDataBinding {
  /**
   * Only the reference is held; no bound variable writes into this view.
   */
  @NonNull
  public final TextView findNum;

  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final EditText movieName;

  @NonNull
  public final RecyclerView movieRec;

  @NonNull
  public final TextView zwtit;

  /**
   * Listener shared by the title and the search button, set through the abstract setter so the
   * Impl can flag a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivitySearchMoviesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView findNum, LayoutTitleBinding include6, EditText movieName, RecyclerView movieRec,
      TextView zwtit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findNum = findNum;
    this.include6 = include6;
    this.movieName = movieName;
    this.movieRec = movieRec;
    this.zwtit = zwtit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
