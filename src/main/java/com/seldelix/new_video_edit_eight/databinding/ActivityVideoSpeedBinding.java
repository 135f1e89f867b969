/*
 * Holds the views of the speed screen, including the seek bar and progress view, plus one bindable
 * click listener that the subclass forwards to the title binding. The constructor only stores what
 * it is given.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seldelix.new_video_edit_eight.widget.view.VideoProgressView;
import com.warkiz.widget.IndicatorSeekBar;

/** Generated-form binding of activity_video_speed. */
public abstract class ActivityVideoSpeedBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the listener and pending work go through it.
   */
  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final VideoProgressView videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Changed only through setOnClickListener, which marks it dirty.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityVideoSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding include6, IndicatorSeekBar seekBar, VideoProgressView videoProgress,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include6 = include6;
    this.seekBar = seekBar;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
