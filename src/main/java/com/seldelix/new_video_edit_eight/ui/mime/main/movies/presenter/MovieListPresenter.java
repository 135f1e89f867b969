/*
 * Contract for loading the movie list and searching it by title.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter;

import com.viterbi.common.base.IBasePresenter;

public interface MovieListPresenter extends IBasePresenter {
    void loadMovies();
    void searchMovies(String title);
}
