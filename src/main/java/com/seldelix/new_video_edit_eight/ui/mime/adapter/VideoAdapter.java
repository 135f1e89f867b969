/*
 * Lists VideoEntity items, each with its time label, its name and a thumbnail that Glide loads
 * from the video's own path. Taps on a row's "more" button go to a listener the host registers.
 * The listener is held in one field and read at click time, so it can be set before or after rows
 * are bound.
 */
package com.seldelix.new_video_edit_eight.ui.mime.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class VideoAdapter extends BaseRecylerAdapter<VideoEntity> {
    private Context context;
    public VideoAdapter(Context context, List<VideoEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // The click listener below captures model, so a tap passes the entity that was bound at
        // this moment.
        VideoEntity model = mDatas.get(position);
        holder.setText(R.id.videoTime, model.getTime());
        holder.setText(R.id.videoTit, model.getName());
        Glide.with(context).load(model.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.getImageView(R.id.videoImg));


        // Every bind sets a fresh listener that replaces the old one, so a recycled row never
        // reports its previous entity.
        holder.itemView.findViewById(R.id.videoMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnMoreClickListener is called, taps on "more" do nothing.
                if(mOnMoreClickListener!=null)
                    mOnMoreClickListener.onMoreClick(v,model);
            }
        });

    }

    public interface OnMoreClickListener {
        void onMoreClick(View view,VideoEntity model);
    }

    private OnMoreClickListener mOnMoreClickListener;
    public void setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

}
