/*
 * Fills search result rows from MoreMovieEntity items. The title, type and synopsis go into three
 * text views, and Glide loads the cover into movieImg at high priority.
 */
package com.seldelix.new_video_edit_eight.ui.mime.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class SearchMoviesAdapter extends BaseRecylerAdapter<MoreMovieEntity> {

    private Context context;

    public SearchMoviesAdapter(Context context, List<MoreMovieEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The text fields are set before the image request starts, so they show at once while the
        // cover loads asynchronously.
        MoreMovieEntity model = mDatas.get(position);
        holder.setText(R.id.movieTit, model.getTitle());
        holder.setText(R.id.movieType, model.getType());
        holder.setText(R.id.movieCon, model.getSynopsis());

        Glide.with(context).load(model.getCover_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略：缓存解析前和解析后的图片
                .priority(Priority.HIGH)
                .into(holder.getImageView(R.id.movieImg));
    }
}
