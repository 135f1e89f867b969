/*
 * Holds the views of the video cropping screen as public final fields, plus two bindable
 * listeners, and leaves it to the subclass to get the listeners onto views. The constructor only
 * stores the views it is given. The subclass finds them in the inflated root and wires the
 * listeners when a rebind runs.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.seldelix.new_video_edit_eight.widget.view.CropVideoView;

/** Generated-form binding of activity_video_cropping. */
public abstract class ActivityVideoCroppingBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsv;

  /**
   * This is the binding of the nested title layout rather than a plain view, so the subclass
   * forwards listeners and pending work to it.
   */
  @NonNull
  public final LayoutTitleBinding include;

  @NonNull
  public final TextView ivRotate01;

  @NonNull
  public final TextView ivRotate03;

  @NonNull
  public final TextView ivRotate04;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final CropVideoView mCropVideoView;

  @NonNull
  public final ImageView mIvPlay;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radiobuttonOne;

  @NonNull
  public final RadioButton radiobuttonTwo;

  /**
   * Distinct from radioGroup above: the subclass looks each one up under its own id.
   */
  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Set through setOnCheckedChangeListener; the subclass applies it to the two radio buttons.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

  /**
   * Set through setOnClickListener; the subclass applies it to the rotate buttons, mIvPlay and the
   * title binding.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityVideoCroppingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView hsv, LayoutTitleBinding include,
      TextView ivRotate01, TextView ivRotate03, TextView ivRotate04, LinearLayout llRotate,
      CropVideoView mCropVideoView, ImageView mIvPlay, RadioGroup radioGroup,
      RadioButton radiobuttonOne, RadioButton radiobuttonTwo, RadioGroup radiogroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsv = hsv;
    this.include = include;
    this.ivRotate01 = ivRotate01;
    this.ivRotate03 = ivRotate03;
    this.ivRotate04 = ivRotate04;
    this.llRotate = llRotate;
    this.mCropVideoView = mCropVideoView;
    this.mIvPlay = mIvPlay;
    this.radioGroup = radioGroup;
    this.radiobuttonOne = radiobuttonOne;
    this.radiobuttonTwo = radiobuttonTwo;
    this.radiogroup = radiogroup;
  }

  public abstract void setOnCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChangeListener);

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
