package com.seldelix.new_video_edit_eight;

/**
 * Binding variable ids, as the data binding compiler generates them (see DataBinderMapperImpl's
 * InnerBrLookup).
 */
public class BR {
  public static final int _all = 0;

  public static final int onCLickListener = 1;

  public static final int onCheckedChangeListener = 2;

  public static final int onClickListener = 3;

  public static final int titleStr = 4;
}
