/*
 * Home tab that loads a movie list through MovieListPresenter and fills three lists with random
 * picks from it: two horizontal rows and a two-column grid, plus one title shown on its own.
 * initView creates the presenter, starts loading and builds the adapters with no data. The
 * presenter answers through onListData, which replaces each adapter's contents. A tap on an item
 * in any list opens MoviesShowActivity with the tapped entity, and the search and see-more views
 * open search or a category list.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.FraMainOneBinding;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.MoviesAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.MoviesTwoAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenterImpl;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListPresenter;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter.MovieListView;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.MovieListActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.MoviesShowActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.SearchMoviesActivity;
import com.seldelix.new_video_edit_eight.widget.view.GridSpacingItemDecoration;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.ResumeScene;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, MovieListPresenter> implements MovieListView {

    /**
     * These adapters are built empty in initView and filled only by onListData. adapter and
     * adapter2 share a class but use different item layouts.
     */
    private MoviesAdapter adapter, adapter2;
    private MoviesTwoAdapter adapter3;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void bindEvent() {
        // bindEvent reads all three adapter fields, so it relies on initView having created them
        // first.
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                MoreMovieEntity movieEntity = (MoreMovieEntity) item;
                Bundle bundle = new Bundle();
                // The entity is put in as a Serializable under the key "data" for
                // MoviesShowActivity. All three lists use this same handler.
                bundle.putSerializable("data", movieEntity);
                skipAct(MoviesShowActivity.class, bundle);
            }
        });
        adapter2.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                MoreMovieEntity movieEntity = (MoreMovieEntity) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", movieEntity);
                skipAct(MoviesShowActivity.class, bundle);
            }
        });
        adapter3.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                MoreMovieEntity movieEntity = (MoreMovieEntity) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", movieEntity);
                skipAct(MoviesShowActivity.class, bundle);
            }
        });
    }

    @Override
    public void initView() {
        // Loading starts before the adapters are built. onListData writes to all three adapters,
        // so they must exist when results arrive.
        createPresenter(new MovieListPresenterImpl(mContext, this));
        // Dismissed in onListData. This fragment's hideLoading does nothing.
        showLoadingDialog();
        presenter.loadMovies();

        binding.movieRec1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MoviesAdapter(mContext, null, R.layout.rec_item_movie1);
        binding.movieRec1.setAdapter(adapter);

        binding.movieRec2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter2 = new MoviesAdapter(mContext, null, R.layout.rec_item_movie2);
        binding.movieRec2.setAdapter(adapter2);

        binding.movieRec3.setLayoutManager(new GridLayoutManager(mContext, 2));
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        // The decoration's span count of 2 matches the GridLayoutManager above, so the spacing
        // lines up with the two columns.
        binding.movieRec3.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        adapter3 = new MoviesTwoAdapter(mContext, null, R.layout.rec_item_movie3);
        binding.movieRec3.setAdapter(adapter3);

        CoreManager.getInstance().showInContainer(getActivity(), binding.container5);
    }

    @Override
    public void onClickCallback(View v) {
        // The bundle is created for every click but filled only by the two see-more cases, whose
        // "type" string selects the category that MovieListActivity shows.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.con_search:
                skipAct(SearchMoviesActivity.class);
                break;
            case R.id.ic_see_more:
                bundle.putString("type", "热门解说");
                skipAct(MovieListActivity.class, bundle);
                break;
            case R.id.ic_see_more2:
                bundle.putString("type", "超燃解说");
                skipAct(MovieListActivity.class, bundle);
                break;
        }
    }

    /**
     * Returns up to count distinct elements in random order by drawing indices until count
     * different ones are collected. A null or empty list gives a new empty list. A count at least
     * the list size returns the same list object, unshuffled. For example, with size 20 and count
     * 3, the draws 7, 7, 14, 2 keep 7, 14 and 2 and return those elements in that order.
     */
    private List<MoreMovieEntity> getRandomData(List<MoreMovieEntity> list, int count) {
        List<MoreMovieEntity> newList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return newList;
        }
        Random random = new Random();
        int size = list.size();
        // 如果要求的数量大于列表大小，则直接返回整个列表
        if (count >= size) {
            return list;
        }
        // 记录已选择的索引，避免重复
        List<Integer> usedIndexes = new ArrayList<>();
        // The loop ends because count is below size here, so enough distinct indices exist. A
        // repeated index is simply drawn again, so the number of draws grows as count approaches
        // size.
        while (usedIndexes.size() < count) {
            int index = random.nextInt(size);
            if (!usedIndexes.contains(index)) {
                usedIndexes.add(index);
            }
        }
        // 根据随机生成的索引获取元素
        for (Integer index : usedIndexes) {
            newList.add(list.get(index));
        }
        return newList;
    }

    @Override
    public void onListData(List<MoreMovieEntity> list) {
        // Each call draws independently, so the two 10-item rows may share movies, and the single
        // title may also appear in them. A list of 10 or fewer items fills both rows with the
        // whole list in its own order, and a list of 16 or fewer does the same for the grid.
        List<MoreMovieEntity> randomData = getRandomData(list, 1);
        List<MoreMovieEntity> randomData1 = getRandomData(list, 10);
        List<MoreMovieEntity> randomData2 = getRandomData(list, 10);
        List<MoreMovieEntity> randomData3 = getRandomData(list, 16);
        adapter.addAllAndClear(randomData1);
        adapter2.addAllAndClear(randomData2);
        adapter3.addAllAndClear(randomData3);
        binding.text2.setText(randomData.get(0).getTitle());
        hideLoadingDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the HOME scene on every resume, including each return from a screen this tab
        // opened.
        CoreManager.getInstance().onResumeScene(getActivity(), ResumeScene.HOME);
    }
}
