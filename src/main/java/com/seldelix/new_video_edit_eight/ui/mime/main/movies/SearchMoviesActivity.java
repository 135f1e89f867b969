/*
 * Lets the user search movies by name. Every edit of the text field, and every tap on the search
 * icon with non-empty text, sends a search to the presenter, and clearing the field reloads the
 * full list. Results come back through onListData, which copies them into the list shared with the
 * adapter, toggles the empty-state label, shows the count and closes the loading dialog. Tapping a
 * result opens MoviesShowActivity with the entity under "data".
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivitySearchMoviesBinding;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.SearchMoviesAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenterImpl;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMoviesActivity extends BaseActivity<ActivitySearchMoviesBinding, MovieListPresenter> implements MovieListView {
    private String movieSearch;
    private SearchMoviesAdapter adapter;
    private List<MoreMovieEntity> list;

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_search) {
            // The icon reads the current text. Empty text only shows a toast and sends no request.
            movieSearch = binding.movieName.getText().toString();

            if (movieSearch.isEmpty()) {
                ToastUtils.show("请输入要搜索的电影名称");
            } else {
                // Unlike the text watcher, this path opens no loading dialog.
                presenter.searchMovies(movieSearch);
            }
        } else if (id == R.id.ic_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_search_movies);
    }

    @Override
    public void initView() {
        createPresenter(new MovieListPresenterImpl(mContext, this));
        // The initial load fills the screen with every movie before any search is typed.
        presenter.loadMovies();

        binding.include6.setTitleStr("搜索");
        list = new ArrayList<>();
        binding.movieRec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the same list instance that onListData clears and refills.
        adapter = new SearchMoviesAdapter(mContext, list, R.layout.rec_item_movie_search);
        binding.movieRec.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.movieName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke, so typing "abc" sends three requests. The screen
                // shows whichever result reaches onListData last.
                movieSearch = s.toString();
                // This dialog is closed in onListData, so each request must end in that callback.
                showLoadingDialog();
                if (!movieSearch.isEmpty()) {
                    presenter.searchMovies(movieSearch);

                } else {
                    // Clearing the field goes back to the full list rather than showing nothing.
                    presenter.loadMovies();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object bean) {
                MoreMovieEntity data = (MoreMovieEntity) bean;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                skipAct(MoviesShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void onListData(List<MoreMovieEntity> data) {
        list.clear();
        this.list.addAll(data);
        // The empty-state label is shown only when there are no results. INVISIBLE keeps its space
        // in the layout.
        if (list.size() == 0) {
            binding.zwtit.setVisibility(View.VISIBLE);
        } else
            binding.zwtit.setVisibility(View.INVISIBLE);

        adapter.addAllAndClear(list);
        adapter.notifyDataSetChanged();
        // For three results this reads "共找到3条内容".
        binding.findNum.setText("共找到" + list.size() + "条内容");
        // This closes the dialog opened in onTextChanged. It also runs after the initial load and
        // after icon searches, when no dialog was opened.
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {

    }
}
