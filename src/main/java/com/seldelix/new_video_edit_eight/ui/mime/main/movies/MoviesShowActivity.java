/*
 * Shows the details of one movie, passed in as a serialized MoreMovieEntity under "data", together
 * with a horizontal row of up to fifteen other movies sampled at random from the presenter's list.
 * initView reads the entity, loads its cover into two image views, derives a star rating from the
 * score string and fills the text fields. The presenter's list arrives later through onListData.
 * Tapping a movie in the row opens another instance of this same activity for that movie, so
 * screens stack as the user browses.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityMoviesShowBinding;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.MoviesTwoAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenterImpl;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListView;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MoviesShowActivity extends BaseActivity<ActivityMoviesShowBinding, MovieListPresenter> implements MovieListView {

    private MoviesTwoAdapter linearFilmAdapter;
    private MoreMovieEntity movieData;

    /**
     * Uses the same rejection sampling as the list screen. Repeated indices are redrawn, and when
     * num is at least the size the input list itself is returned unshuffled.
     */
    private List<MoreMovieEntity> getRandomData(List<MoreMovieEntity> data, int num) {
        List<MoreMovieEntity> randomData = new ArrayList<>();
        if (data == null || data.isEmpty()) return randomData;
        Random rand = new Random();
        int size = data.size();
        if (num >= size) return data;
        List<Integer> selectedIndices = new ArrayList<>();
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
        setDataBindingLayout(R.layout.activity_movies_show);
        // Lets the layout draw under the status bar and makes the bar transparent, so the cover
        // image reaches the top edge. setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        createPresenter(new MovieListPresenterImpl(mContext, this));
        presenter.loadMovies();
        // The entity is dereferenced right after this, so the launching intent has to carry
        // "data".
        movieData = (MoreMovieEntity) getIntent().getSerializableExtra("data");
        binding.include6.icBack.setImageResource(R.mipmap.ic_back_bai);


        // The same cover is loaded into both movieImg and movieImg2 at high priority, with every
        // Glide cache level enabled.
        Glide.with(mContext).load(movieData.getCover_img()).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.movieImg);
        Glide.with(mContext).load(movieData.getCover_img()).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.movieImg2);

        // getScore must return a numeric string, otherwise Double.valueOf throws
        // NumberFormatException.
        Double score = Double.valueOf(movieData.getScore());
        // Maps a 0–10 score onto 0–5 stars by halving it and truncating toward zero. For example,
        // "8.7" gives 4.35, which becomes 4, so half stars never appear.
        int rating = (int) (score / 10 * 5);
        binding.rating.setRating(rating);
        binding.tvScore.setText(movieData.getScore());
        binding.tvTit.setText(movieData.getTitle());
        binding.movieDy.setText(movieData.getType());
        binding.movieZy.setText(movieData.getDirector());
        // The synopsis and the analysis are joined with a blank line between them.
        binding.tvIntroduction.setText(movieData.getSynopsis() + "\n\n" + movieData.getMovieAnalysis());

        binding.moviesRec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        linearFilmAdapter = new MoviesTwoAdapter(mContext, null, R.layout.rec_item_movie3);
        binding.moviesRec.setAdapter(linearFilmAdapter);
        CoreManager.getInstance().showInContainer(this, binding.container5);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        linearFilmAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object bean) {
                MoreMovieEntity data = (MoreMovieEntity) bean;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // Launches a new copy of this activity, so each tap adds another screen to the
                // back stack.
                skipAct(MoviesShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void onListData(List<MoreMovieEntity> data) {
        // Replaces the row with at most fifteen random movies. Nothing here excludes the movie
        // already on screen.
        linearFilmAdapter.addAllAndClear(getRandomData(data, 15));
    }

    @Override
    public void hideLoading() {

    }
}
