/*
 * Base binding for rec_item_movie2 with no view fields or variables; it only passes the component,
 * root and local field count up to ViewDataBinding.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Generated-form binding of rec_item_movie2. */
public abstract class RecItemMovie2Binding extends ViewDataBinding {
  protected RecItemMovie2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
