/*
 * Shows a three-column grid of movies filtered by one genre, chosen with four radio buttons.
 * Checking a button sets type, shows the loading dialog and asks the presenter to load. The
 * presenter answers through onListData, which keeps only movies whose type text contains the
 * chosen genre and replaces the grid contents. Tapping a movie opens its detail screen with the
 * entity passed under the "data" key.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.FraMainTwoBinding;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.SearchMoviesAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenterImpl;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListView;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.MoviesShowActivity;
import com.seldelix.new_video_edit_eight.widget.view.GridSpacingItemDecoration;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.ResumeScene;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, MovieListPresenter> implements MovieListView {
    private SearchMoviesAdapter adapter;
    /**
     * The genre that onListData filters by; it must be set before loadMovies is called.
     */
    private String type;
    List<RadioButton> radiobuttons;
    /**
     * Reacts only to a button becoming checked, so the previous button being unchecked in the same
     * switch does not start a second load. Each case sets type before loading because onListData
     * reads it when the result arrives.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_1:
                        type = "剧情";
                        showLoadingDialog();
                        presenter.loadMovies();
                        break;
                    case R.id.rb_2:
                        type = "犯罪";
                        showLoadingDialog();
                        presenter.loadMovies();
                        break;
                    case R.id.rb_3:
                        type = "动作";
                        showLoadingDialog();
                        presenter.loadMovies();
                        break;
                    case R.id.rb_4:
                        type = "爱情";
                        showLoadingDialog();
                        presenter.loadMovies();
                        break;
                }
            }
        }
    };

    public TwoMainFragment() {
        radiobuttons = new ArrayList<>();
    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // adapter is assigned in initView; this call needs it to be set already.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, Object o) {
                // The cast assumes every grid item is a MoreMovieEntity; the entity is passed as a
                // Serializable under the "data" key.
                MoreMovieEntity moreMovieBean = (MoreMovieEntity) o;
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",moreMovieBean);
                skipAct(MoviesShowActivity.class,bundle);
            }
        });
    }

    @Override
    public void initView() {
        createPresenter(new MovieListPresenterImpl(mContext, this));
        // The default matches the genre set for rb_1. This first load shows no loading dialog, but
        // onListData still hides it.
        type = "剧情";
        presenter.loadMovies();
        // The span count of 3 must match the column count given to GridSpacingItemDecoration
        // below, or the spacing is computed for the wrong columns.
        binding.movieRec.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 间距取自 grid_spacing，并为外部边缘添加间距
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        binding.movieRec.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        // Starts with no data; rows arrive through onListData.
        adapter = new SearchMoviesAdapter(mContext, null, R.layout.rec_item_movie_list);
        binding.movieRec.setAdapter(adapter);
        radiobuttons.add(binding.rb1);
        radiobuttons.add(binding.rb2);
        radiobuttons.add(binding.rb3);
        radiobuttons.add(binding.rb4);
        // All four buttons share one listener, which tells them apart by view id.
        binding.rb1.setOnCheckedChangeListener(onCheckedChangeListener);

        binding.rb2.setOnCheckedChangeListener(onCheckedChangeListener);

        binding.rb3.setOnCheckedChangeListener(onCheckedChangeListener);

        binding.rb4.setOnCheckedChangeListener(onCheckedChangeListener);
        CoreManager.getInstance().showInContainer(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.splj:
                break;
            case R.id.see_more:
                break;

            default:
                break;
        }
    }

    /**
     * Filters the whole loaded list by substring match on the type text. With type "犯罪", a movie
     * whose type reads "剧情 犯罪" is kept and one reading "动作" is dropped. An empty result clears the
     * grid, and the loading dialog is hidden whether or not any movie matched.
     */
    @Override
    public void onListData(List<MoreMovieEntity> list) {
        ArrayList<MoreMovieEntity> filteredMovies = new ArrayList<>();
        for (MoreMovieEntity movie : list) {
            // 检查每个电影的 type 字段是否包含当前选中的类型
            if (movie.getType().contains(type)) {
                // 如果包含，则将其添加到过滤后的列表中
                filteredMovies.add(movie);
            }
        }
        adapter.addAllAndClear(filteredMovies);
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreManager.getInstance().onResumeScene(getActivity(), ResumeScene.MAIN_TWO);
    }

    @Override
    public void hideLoading() {

    }
}
