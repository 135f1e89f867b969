/*
 * Shows a strip of video file paths held in a LiveData list, each with a first-frame thumbnail,
 * its duration in seconds and a close button. Two LiveData values drive the adapter. A change to
 * the list replaces the adapter's data and redraws every cell. A change to the selected path also
 * redraws every cell, so only the matching cell shows its close button. Tapping a cell selects it,
 * and tapping close removes that path, which comes back through the list observer.
 */
package com.seldelix.new_video_edit_eight.ui.mime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lelechenyu.zsy.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.io.IOException;
import java.util.List;

public class VideoGalleryAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private final MutableLiveData<List<String>> mutableList;
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();

    public VideoGalleryAdapter(Context context, MutableLiveData<List<String>> mutableList, MutableLiveData<String> selectedFilePath, int layoutId) {
        super(context, mutableList.getValue(), layoutId);
        this.context = context;
        this.mutableList = mutableList;
        // The context must be a LifecycleOwner such as an activity, or this cast throws; LiveData
        // drops both observers when that owner is destroyed.
        mutableList.observe((LifecycleOwner) context, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> value) {
                // Pointing mDatas at the emitted list keeps the adapter reading the list the
                // LiveData currently holds.
                mDatas = value;
                notifyDataSetChanged();
            }
        });
        this.selectedFilePath = selectedFilePath;
        selectedFilePath.observe((LifecycleOwner) context, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String model = mDatas.get(position);
        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.round_image);
        TextView duration = (TextView) holder.getView(R.id.duration);
        ImageView close = (ImageView) holder.getView(R.id.ic_close);
        //获取视频缩略图
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // The file is opened again on every bind to read its frame and duration, then released.
        media.setDataSource(model);
        imageView.setImageBitmap(media.getFrameAtTime());
        // The duration metadata is in milliseconds and integer division truncates, so 12500
        // becomes "12s" and 900 becomes "0s".
        duration.setText(Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000 + "s");
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (selectedFilePath != null && selectedFilePath.getValue() != null && selectedFilePath.getValue().equals(model)) {
            imageView.setBorderColor(Color.TRANSPARENT);
            close.setVisibility(View.VISIBLE);
        } else {
            imageView.setBorderColor(Color.TRANSPARENT);
            close.setVisibility(View.GONE);
        }
        holder.getHolderView().setOnClickListener(v -> {
            // position is fixed at bind time; it still matches the cell because every list change
            // redraws all cells.
            selectedFilePath.setValue(mutableList.getValue().get(position));
        });
        close.setOnClickListener(v -> {
            List<String> list = mutableList.getValue();
            // This mutates the same list object and sets it again, which fires the observer above
            // and rebinds every cell with its new position.
            list.remove(position);
            mutableList.setValue(list);
        });
    }
}
