/*
 * Loads a movie list in two chained requests and filters it locally by title. loadMovies fetches a
 * result whose data field holds a URL, and loadMoviesFromUrl fetches the list from that URL,
 * caches it in movies and passes it to the view. searchMovies works only on that cache, so it does
 * nothing until a load has succeeded.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.movies.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.entitys.VtbBaseResult;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.callback.ResponseCallback;
import com.viterbi.common.exception.ApiException;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieListPresenterImpl extends BasePresenter<MovieListView> implements MovieListPresenter {
    /**
     * Cache written by loadMoviesFromUrl and read by searchMovies; each successful fetch replaces
     * it wholesale.
     */
    private List<MoreMovieEntity> movies =new ArrayList<>();
    private Context context;
    public MovieListPresenterImpl(Context context,MovieListView view) {
        super(view);
        this.context =context;
    }

    @Override
    public void loadMovies() {
        request(apiService.getData("http://resource.media-host.example/data/getOssUrlByDataId?dataId=KGLUESPJ978999995841916928"),new ResponseCallback(){
            @Override
            public void onSuccess(Object responseBody) {
                // Serialising the untyped body to JSON and parsing it again turns it into a
                // VtbBaseResult; loadMoviesFromUrl uses the same round trip with a TypeToken to
                // get a typed list.
                VtbBaseResult result = gson.fromJson(gson.toJson(responseBody),VtbBaseResult.class);
                // Only code 10000 goes on to the second request; any other code shows the server
                // message, or a fixed fallback text when that message is empty.
                if (result.getCode()==10000){
                    loadMoviesFromUrl(result.getData().toString());
                }else{
                    String msg = StringUtils.isEmpty(result.getMsg())?"数据请求失败,请重新打开app":result.getMsg();
                    ToastUtils.show(msg);
                }
            }
            @Override
            public void onError(ApiException throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public void searchMovies(String title) {
        // Before a successful load there is nothing to filter, and the view gets no callback at
        // all.
        if(movies == null || movies.isEmpty()){
            return;
        }
        List<MoreMovieEntity> searchMovies = new ArrayList<>();
        for (MoreMovieEntity movie:movies){
            // Case-insensitive substring match: "cat" finds "Black Cat", and an empty title
            // matches every movie. title must not be null.
            if(movie.getTitle().toLowerCase().contains(title.toLowerCase())){
                searchMovies.add(movie);
            }
        }
        view.onListData(searchMovies);
    }

    public void loadMoviesFromUrl(String url){
        request(apiService.getData(url),new ResponseCallback(){
            @Override
            public void onSuccess(Object responseBody) {
               movies = gson.fromJson(gson.toJson(responseBody),new TypeToken<List<MoreMovieEntity>>() {}.getType());
               // A null or empty result is still stored in movies, but the view gets no callback
               // for it.
               if (movies!=null && movies.size()>0){
                   view.onListData(movies);
               }
            }
            @Override
            public void onError(ApiException throwable) {
                super.onError(throwable);
            }
        });
    }
}
