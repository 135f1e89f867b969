/*
 * Exposes the four views of video_progress as public fields, with no bindable variables: the play
 * icon, the seek bar, the current time and the total time.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of video_progress. */
public abstract class VideoProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProgressPlay;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvProgressCurrent;

  @NonNull
  public final TextView tvProgressTotal;

  /**
   * Fields keep the view references the subclass passes in; no binding pass in this pair of
   * classes writes to these views.
   */
  protected VideoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProgressPlay, SeekBar sbProgress, TextView tvProgressCurrent,
      TextView tvProgressTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgressPlay = ivProgressPlay;
    this.sbProgress = sbProgress;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressTotal = tvProgressTotal;
  }
}
