/*
 * Binds each MoreMovieEntity in the given list to a row that shows only its cover image, which
 * Glide loads from the entity's cover address into the movieImg view.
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

public class MoviesAdapter extends BaseRecylerAdapter<MoreMovieEntity> {

    /**
     * Kept in its own field so each Glide load is tied to this context's lifecycle.
     */
    private Context context;

    public MoviesAdapter(Context context, List<MoreMovieEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // mDatas is the list passed to the constructor, so position must fall inside it.
        MoreMovieEntity model = mDatas.get(position);

        //磁盘缓存策略：缓存解析前和解析后的图片
        Glide.with(context).load(model.getCover_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.getImageView(R.id.movieImg));
    }
}
