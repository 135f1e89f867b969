/*
 * Resolves Android data binding objects for this module's layouts. A static table narrows each
 * R.layout id to a local id from 1 to 27. getDataBinder switches on that id, requires the root
 * view's tag to name the same layout, and constructs the matching binding class. getLayoutId runs
 * the reverse path from a tag string to a layout id, and convertBrIdToString turns a
 * bindable-variable id into its name. Unknown layouts give null or 0, and collectDependencies
 * lists two other mappers. The constants, both tables and the switch must list the same 27 layouts
 * to stay consistent.
 */
package com.seldelix.new_video_edit_eight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityFilterBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityFormatBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityHisVideoListBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityLauncherBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityMainBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityMovieListBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityMoviesShowBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivitySearchMoviesBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityUpendBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoCroppingBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoMontageBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoShowBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoSpeedBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.DialogAllSelectorBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.DialogSendSelectorBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.FraMainMyBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.FraMainOneBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.FraMainThreeBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.FraMainTwoBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.LayoutTitleBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemMovie1BindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemMovie2BindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemMovie3BindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemMovieListBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemMovieSearchBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.RecItemVideoBindingImpl;
import com.seldelix.new_video_edit_eight.databinding.VideoProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All of its state is static, built once by class initializers and only read afterwards, so
 * instances hold no per-object data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 is
   * kept to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYFILTER = 1;

  private static final int LAYOUT_ACTIVITYFORMAT = 2;

  private static final int LAYOUT_ACTIVITYHISVIDEOLIST = 3;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMOVIELIST = 6;

  private static final int LAYOUT_ACTIVITYMOVIESSHOW = 7;

  private static final int LAYOUT_ACTIVITYSEARCHMOVIES = 8;

  private static final int LAYOUT_ACTIVITYUPEND = 9;

  private static final int LAYOUT_ACTIVITYVIDEOCROPPING = 10;

  private static final int LAYOUT_ACTIVITYVIDEOMONTAGE = 11;

  private static final int LAYOUT_ACTIVITYVIDEOSHOW = 12;

  private static final int LAYOUT_ACTIVITYVIDEOSPEED = 13;

  private static final int LAYOUT_DIALOGALLSELECTOR = 14;

  private static final int LAYOUT_DIALOGSENDSELECTOR = 15;

  private static final int LAYOUT_FRAMAINMY = 16;

  private static final int LAYOUT_FRAMAINONE = 17;

  private static final int LAYOUT_FRAMAINTHREE = 18;

  private static final int LAYOUT_FRAMAINTWO = 19;

  private static final int LAYOUT_LAYOUTTITLE = 20;

  private static final int LAYOUT_RECITEMMOVIE1 = 21;

  private static final int LAYOUT_RECITEMMOVIE2 = 22;

  private static final int LAYOUT_RECITEMMOVIE3 = 23;

  private static final int LAYOUT_RECITEMMOVIELIST = 24;

  private static final int LAYOUT_RECITEMMOVIESEARCH = 25;

  private static final int LAYOUT_RECITEMVIDEO = 26;

  /**
   * 27 is the highest local id and equals the number of layouts, which also sets the initial
   * capacity of both lookup tables below.
   */
  private static final int LAYOUT_VIDEOPROGRESS = 27;

  /**
   * Maps each R.layout resource id, whose value is assigned by the resource build, to the dense
   * local id that the switch in getDataBinder uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs a layout resource with its constant; a layout left out here gets 0 from the
    // lookup and is never bound by this mapper, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_format, LAYOUT_ACTIVITYFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_his_video_list, LAYOUT_ACTIVITYHISVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_list, LAYOUT_ACTIVITYMOVIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movies_show, LAYOUT_ACTIVITYMOVIESSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_movies, LAYOUT_ACTIVITYSEARCHMOVIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upend, LAYOUT_ACTIVITYUPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cropping, LAYOUT_ACTIVITYVIDEOCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_montage, LAYOUT_ACTIVITYVIDEOMONTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_show, LAYOUT_ACTIVITYVIDEOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_speed, LAYOUT_ACTIVITYVIDEOSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_selector, LAYOUT_DIALOGALLSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_selector, LAYOUT_DIALOGSENDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_movie1, LAYOUT_RECITEMMOVIE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_movie2, LAYOUT_RECITEMMOVIE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_movie3, LAYOUT_RECITEMMOVIE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_movie_list, LAYOUT_RECITEMMOVIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_movie_search, LAYOUT_RECITEMMOVIESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_item_video, LAYOUT_RECITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_progress, LAYOUT_VIDEOPROGRESS);
  }

  /**
   * Lists the other mappers that the data binding runtime consults for layouts and variable ids
   * outside this module; a new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added: the data binding library's base adapters mapper
    // first, then one from another module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a bindable-variable id into its name using the lazily built InnerBrLookup table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table, so an unknown id such as 5
    // yields null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for one inflated root view: the resource layout id is first narrowed to a
   * local id, then the view's tag must confirm the same layout before the binding class is
   * constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout not in the table, get returns 0, the check below fails and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout is known to belong here, the root view must carry a tag; a null tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" for its own layout. Example:
      // R.layout.activity_upend gives local id 9; a tag of "layout/activity_upend_0" builds
      // ActivityUpendBindingImpl, while any other tag, even another layout's valid tag, throws
      // IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILTER: {
          // equals is called on the literal, so a tag that is not a String, such as an Integer,
          // fails the match and reaches the throw.
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMAT: {
          if ("layout/activity_format_0".equals(tag)) {
            return new ActivityFormatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_format is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISVIDEOLIST: {
          if ("layout/activity_his_video_list_0".equals(tag)) {
            return new ActivityHisVideoListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_his_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIELIST: {
          if ("layout/activity_movie_list_0".equals(tag)) {
            return new ActivityMovieListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIESSHOW: {
          if ("layout/activity_movies_show_0".equals(tag)) {
            return new ActivityMoviesShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_movies_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMOVIES: {
          if ("layout/activity_search_movies_0".equals(tag)) {
            return new ActivitySearchMoviesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_movies is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPEND: {
          if ("layout/activity_upend_0".equals(tag)) {
            return new ActivityUpendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCROPPING: {
          if ("layout/activity_video_cropping_0".equals(tag)) {
            return new ActivityVideoCroppingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOMONTAGE: {
          if ("layout/activity_video_montage_0".equals(tag)) {
            return new ActivityVideoMontageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_montage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSHOW: {
          if ("layout/activity_video_show_0".equals(tag)) {
            return new ActivityVideoShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOSPEED: {
          if ("layout/activity_video_speed_0".equals(tag)) {
            return new ActivityVideoSpeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALLSELECTOR: {
          if ("layout/dialog_all_selector_0".equals(tag)) {
            return new DialogAllSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_all_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDSELECTOR: {
          if ("layout/dialog_send_selector_0".equals(tag)) {
            return new DialogSendSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        // These three item layouts each have their own local id, 21 to 23, and their own binding
        // class; the digit is part of the tag, so "layout/rec_item_movie1_0" never matches case
        // 22.
        case  LAYOUT_RECITEMMOVIE1: {
          if ("layout/rec_item_movie1_0".equals(tag)) {
            return new RecItemMovie1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_movie1 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEMMOVIE2: {
          if ("layout/rec_item_movie2_0".equals(tag)) {
            return new RecItemMovie2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_movie2 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEMMOVIE3: {
          if ("layout/rec_item_movie3_0".equals(tag)) {
            return new RecItemMovie3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_movie3 is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEMMOVIELIST: {
          if ("layout/rec_item_movie_list_0".equals(tag)) {
            return new RecItemMovieListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_movie_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEMMOVIESEARCH: {
          if ("layout/rec_item_movie_search_0".equals(tag)) {
            return new RecItemMovieSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_movie_search is invalid. Received: " + tag);
        }
        case  LAYOUT_RECITEMVIDEO: {
          if ("layout/rec_item_video_0".equals(tag)) {
            return new RecItemVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rec_item_video is invalid. Received: " + tag);
        }
        // Last case, local id 27; adding a layout needs a new constant, a put in both tables and a
        // case here, or that layout returns null or throws.
        case  LAYOUT_VIDEOPROGRESS: {
          if ("layout/video_progress_0".equals(tag)) {
            return new VideoProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0; every local id in the table either returns a
    // binding or throws inside its case.
    return null;
  }

  /**
   * Maps a root-view tag string back to its layout resource id, with 0 as the result for anything
   * not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers get one value meaning no
    // layout.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: "layout/fra_main_two_0" returns
    // R.layout.fra_main_two, while "layout/fra_main_two_1" is absent; the null check stops that
    // missing value from being unboxed, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts inflated as several root views, given as an array whose first element
   * carries the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root to inspect, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for layouts this mapper knows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several root views, so every path that does not throw
    // ends with null, including known layouts whose first view has a tag.
    return null;
  }

  /**
   * Names for bindable-variable ids 0 to 4, indexed by id; as a nested class with its own static
   * initializer, the table is built on the first convertBrIdToString call rather than when the
   * mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is the entry named "_all"; ids 1 and 3 hold names that differ only in letter case, so
      // they are two separate variables and lookups must use the exact id.
      sKeys.put(0, "_all");
      sKeys.put(1, "onCLickListener");
      sKeys.put(2, "onCheckedChangeListener");
      sKeys.put(3, "onClickListener");
      sKeys.put(4, "titleStr");
    }
  }

  /**
   * Tag string to R.layout id, the inverse of the tags tested in getDataBinder; like InnerBrLookup
   * it is built lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must match the literal in the corresponding switch case letter for letter, since
      // both describe the same root-view tag.
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_format_0", R.layout.activity_format);
      sKeys.put("layout/activity_his_video_list_0", R.layout.activity_his_video_list);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_movie_list_0", R.layout.activity_movie_list);
      sKeys.put("layout/activity_movies_show_0", R.layout.activity_movies_show);
      sKeys.put("layout/activity_search_movies_0", R.layout.activity_search_movies);
      sKeys.put("layout/activity_upend_0", R.layout.activity_upend);
      sKeys.put("layout/activity_video_cropping_0", R.layout.activity_video_cropping);
      sKeys.put("layout/activity_video_montage_0", R.layout.activity_video_montage);
      sKeys.put("layout/activity_video_show_0", R.layout.activity_video_show);
      sKeys.put("layout/activity_video_speed_0", R.layout.activity_video_speed);
      sKeys.put("layout/dialog_all_selector_0", R.layout.dialog_all_selector);
      sKeys.put("layout/dialog_send_selector_0", R.layout.dialog_send_selector);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/rec_item_movie1_0", R.layout.rec_item_movie1);
      sKeys.put("layout/rec_item_movie2_0", R.layout.rec_item_movie2);
      sKeys.put("layout/rec_item_movie3_0", R.layout.rec_item_movie3);
      sKeys.put("layout/rec_item_movie_list_0", R.layout.rec_item_movie_list);
      sKeys.put("layout/rec_item_movie_search_0", R.layout.rec_item_movie_search);
      sKeys.put("layout/rec_item_video_0", R.layout.rec_item_video);
      // HashMap keeps no order, so the order of these puts has no effect; only the key and value
      // pairs matter.
      sKeys.put("layout/video_progress_0", R.layout.video_progress);
    }
  }
}
