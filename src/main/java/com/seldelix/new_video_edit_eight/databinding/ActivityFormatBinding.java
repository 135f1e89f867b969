/*
 * Abstract binding for the format conversion layout. It holds final references to five clickable
 * rows and their labels, a name field, a video player, a container and the included title, plus
 * the click listener variable. ActivityFormatBindingImpl looks each one up and passes them through
 * the protected constructor in parameter order.
 */
package com.seldelix.new_video_edit_eight.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

/** Generated-form binding of activity_format. */
public abstract class ActivityFormatBinding extends ViewDataBinding {
  /**
   * First of five rows. The Impl gives con01 to con05 the same listener, so that listener has to
   * tell them apart by view id.
   */
  @NonNull
  public final LinearLayout con01;

  @NonNull
  public final LinearLayout con02;

  @NonNull
  public final LinearLayout con03;

  @NonNull
  public final LinearLayout con04;

  @NonNull
  public final LinearLayout con05;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etName;

  /**
   * Title binding; it also receives the shared listener.
   */
  @NonNull
  public final LayoutTitleBinding include6;

  @NonNull
  public final JZVideoPlayerStandard mJC;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  /**
   * Listener shared by the five rows and the title. It is set only through setOnClickListener so
   * the Impl can flag a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Arguments must arrive in this order. Passing two of the same type in swapped order would
   * compile but bind the wrong views.
   */
  protected ActivityFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout con01, LinearLayout con02, LinearLayout con03, LinearLayout con04,
      LinearLayout con05, FrameLayout container, EditText etName, LayoutTitleBinding include6,
      JZVideoPlayerStandard mJC, TextView tv01, TextView tv02, TextView tv03, TextView tv04,
      TextView tv05) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con01 = con01;
    this.con02 = con02;
    this.con03 = con03;
    this.con04 = con04;
    this.con05 = con05;
    this.container = container;
    this.etName = etName;
    this.include6 = include6;
    this.mJC = mJC;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
