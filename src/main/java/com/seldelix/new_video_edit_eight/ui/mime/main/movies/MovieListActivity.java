/*
 * Shows a three-column grid of up to twenty movies picked at random from the list the presenter
 * loads, titled with the string passed under the intent key "type". initView creates the
 * presenter, asks it to load movies and then builds the adapter. The list arrives later through
 * onListData, which relies on that adapter and replaces its items with a random sample. Tapping a
 * cell opens MoviesShowActivity with the chosen entity serialized under "data".
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityMovieListBinding;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.SearchMoviesAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenterImpl;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListView;
import com.seldelix.new_video_edit_eight.widget.view.GridSpacingItemDecoration;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MovieListActivity extends BaseActivity<ActivityMovieListBinding, MovieListPresenter> implements MovieListView {

    private SearchMoviesAdapter adapter;
    private String type;

    /**
     * Picks num distinct indices by drawing random positions and rejecting repeats, then copies
     * those elements in draw order. Null or empty input gives a new empty list, and when num is at
     * least the size the input list itself is returned in its original order. Example: size 5, num
     * 3, draws 4, 1, 4, 0 keep 4, 1 and 0, so the result is the elements at 4, 1, 0.
     */
    private List<MoreMovieEntity> getRandomData(List<MoreMovieEntity> data, int num) {
        List<MoreMovieEntity> randomData = new ArrayList<>();
        if (data == null || data.isEmpty()) return randomData;
        Random rand = new Random();
        int size = data.size();
        if (num >= size) return data;
        List<Integer> selectedIndices = new ArrayList<>();
        // This loop ends only because num is below size here, so enough distinct indices exist.
        while (selectedIndices.size() < num) {
            int index = rand.nextInt(size);
            if (!selectedIndices.contains(index)) {
                selectedIndices.add(index);
            }
        }
        for (int index : selectedIndices) {
            randomData.add(data.get(index));
        }
        return randomData;
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movie_list);
    }

    @Override
    public void initView() {
        createPresenter(new MovieListPresenterImpl(mContext, this));
        presenter.loadMovies();
        type = getIntent().getStringExtra("type");
        binding.include6.setTitleStr(type);

        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing); // 边距

        // The column count given to the decoration must match the span count of the
        // GridLayoutManager below, or the spacing will not line up with the columns.
        binding.movieRec.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        binding.movieRec.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The adapter starts with no items and is filled only by onListData.
        adapter = new SearchMoviesAdapter(mContext, null, R.layout.rec_item_movie_list);
        binding.movieRec.setAdapter(adapter);
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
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
        // Each delivery replaces what is shown with a fresh sample of at most twenty movies.
        adapter.addAllAndClear(getRandomData(data, 20));
    }

    @Override
    public void hideLoading() {

    }
}
