/*
 * Callback through which the presenter hands a loaded or filtered movie list to the screen.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter;

import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.viterbi.common.base.BaseView;

import java.util.List;

public interface MovieListView extends BaseView {
    void onListData(List<MoreMovieEntity> movies);
}
