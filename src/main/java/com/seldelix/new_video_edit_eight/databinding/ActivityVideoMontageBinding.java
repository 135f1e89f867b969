/*
 * Holds the views of the montage screen and one bindable click listener, whose wiring is left to
 * the subclass; the constructor only stores the views passed in.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_video_edit_eight.widget.view.VideoProgressView;

/** Generated-form binding of activity_video_montage. */
public abstract class ActivityVideoMontageBinding extends ViewDataBinding {
  @NonNull
  public final TextView icAdd;

  /**
   * This is the binding of the nested title layout, not a view, so listeners and rebinds are
   * forwarded to it.
   */
  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final VideoProgressView videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Set through setOnClickListener and forwarded by the subclass to the title binding.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityVideoMontageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView icAdd, LayoutTitleBinding include6, RecyclerView recycler,
      VideoProgressView videoProgress, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icAdd = icAdd;
    this.include6 = include6;
    this.recycler = recycler;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
