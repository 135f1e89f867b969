/*
 * Abstract binding for the launcher layout. It holds only final references to a container
 * FrameLayout and a plain View, passed in by ActivityLauncherBindingImpl, and declares no binding
 * variables.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of activity_launcher. */
public abstract class ActivityLauncherBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View masker;

  protected ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View masker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.masker = masker;
  }
}
