/*
 * Abstract binding for the saved-video list layout. It holds final references to the included
 * title, the list's RecyclerView and a text view, plus the click listener variable whose abstract
 * setter ActivityHisVideoListBindingImpl implements.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated-form binding of activity_his_video_list. */
public abstract class ActivityHisVideoListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final RecyclerView videoRec;

  @NonNull
  public final TextView zwtit;

  /**
   * Listener forwarded to the title. It is written through setOnClickListener so the change gets
   * flagged.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityHisVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding include6, RecyclerView videoRec, TextView zwtit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include6 = include6;
    this.videoRec = videoRec;
    this.zwtit = zwtit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
