/*
 * Holds the single video player view of the show screen; it has no bindable variables, so the
 * constructor just stores the view.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

/** Generated-form binding of activity_video_show. */
public abstract class ActivityVideoShowBinding extends ViewDataBinding {
  /**
   * Found by the subclass under R.id.mJC.
   */
  @NonNull
  public final JZVideoPlayerStandard mJC;

  protected ActivityVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JZVideoPlayerStandard mJC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mJC = mJC;
  }
}
