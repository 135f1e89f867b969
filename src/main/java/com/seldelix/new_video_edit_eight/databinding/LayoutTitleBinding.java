/*
 * Declares layout_title's back icon, right icon, title text and right text as public views. It
 * also declares two bindable variables, the title string and a shared click listener, whose
 * setters the subclass implements.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding of layout_title. */
public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Text for tvTitle; a null value is passed to setText as is, which shows empty text.
   */
  @Bindable
  protected String mTitleStr;

  /**
   * One listener is shared by the back icon and both right-side views, so it has to tell them
   * apart by the clicked view.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icBack, ImageView ivTitleRight, TextView tvTitle, TextView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.ivTitleRight = ivTitleRight;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  public abstract void setTitleStr(@Nullable String titleStr);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
