/*
 * Lists the saved video records from the database with the last record at the top, and lets the
 * user open, rename or delete them. Each resume reloads all records into a LiveData list and
 * builds a fresh adapter on it. An observer on that list shows the empty placeholder whenever the
 * list holds nothing. A tap on a row's "more" button stores that row's record in a shared field.
 * The selector dialog's rename, delete and delete-all actions then work on that field, changing
 * the database first and then the list and adapter.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityHisVideoListBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.dialog.AllSelectorDialog;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.VideoAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.fra.ThreeMainFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HisVideoListActivity extends BaseActivity<ActivityHisVideoListBinding, BasePresenter> {
    /**
     * Starts as an empty list rather than null, and the delete handlers change this same list
     * instance in place before refreshing the adapter.
     */
    private MutableLiveData<List<VideoEntity>> dataList = new MutableLiveData<>(new ArrayList<>());
    private VideoAdapter adapter;
    /**
     * Record picked by the latest "more" tap; the rename and delete handlers read it later, so
     * each action applies to the row whose menu opened the dialog.
     */
    private VideoEntity changeVideo;
    private AllSelectorDialog allSelectorDialog;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Bound to this activity's lifecycle and run on every setValue, so the placeholder follows
        // the list: hidden for a non-empty list, shown for null or empty.
        dataList.observe(this, new Observer<List<VideoEntity>>() {
            @Override
            public void onChanged(List<VideoEntity> lists) {
                if (lists != null && lists.size() > 0) {
                    binding.zwtit.setVisibility(View.GONE);
                } else {
                    binding.zwtit.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initView() {
        // One dialog serves every row; onMoreClick re-initialises it and replaces its click
        // listener on each open.
        allSelectorDialog = new AllSelectorDialog(mContext);
        binding.include6.setTitleStr("历史记录");
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_his_video_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records saved elsewhere while this screen was hidden;
        // the adapter, layout manager and listeners are then rebuilt on that fresh list.
        dataList.setValue(DatabaseManager.getInstance(mContext).getVideoDao().getAll());
        adapter = new VideoAdapter(mContext, dataList.getValue(), R.layout.rec_item_video);
        LinearLayoutManager ll = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        ll.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        ll.setReverseLayout(true);//列表翻转
        binding.videoRec.setLayoutManager(ll);
        binding.videoRec.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The record's path and name are handed to VideoShowActivity as the extras "path"
                // and "name".
                VideoEntity video = (VideoEntity) data;
                String videoPath = video.getPath();
                String videoName = video.getName();
                Intent ic = new Intent(mContext, VideoShowActivity.class);
                ic.putExtra("path", videoPath);
                ic.putExtra("name", videoName);
                startActivity(ic);

            }
        });
        adapter.setOnMoreClickListener(new VideoAdapter.OnMoreClickListener() {
            // Runs only after the file was renamed on disk: it updates the shared record, writes
            // it to the database and puts it back in the list. It then refreshes the adapter and
            // asks the media scanner to index the new path so gallery apps see the renamed file.
            private void saveRenamedVideo(String newName, String newPath) {
                changeVideo.setName(newName);
                changeVideo.setPath(newPath);
                DatabaseManager.getInstance(mContext).getVideoDao().update(changeVideo);
                // The record is put back at the index indexOf reports, so the row keeps its place
                // in the list.
                dataList.getValue().set(dataList.getValue().indexOf(changeVideo), changeVideo);
                adapter.addAllAndClear(dataList.getValue());
                adapter.notifyDataSetChanged();
                ToastUtils.show("重命名成功");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(changeVideo.getPath()));
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            }

            // Handed to the rename dialog; saveRenamedVideo runs only if renameVideoFile succeeds,
            // so a failed rename leaves the record and the list untouched.
            private void applyRename(String newName) {
                renameVideoFile(changeVideo.getPath(), newName, newPath -> saveRenamedVideo(newName, newPath));
            }

            private void onItemActionClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.tv_cmm) {
                    allSelectorDialog.showRenameDialog(changeVideo, mContext,
                            this::applyRename);
                } else if (viewId == R.id.tv_delete) {
                    DialogUtils.showConfirm(mContext, "",
                            "确定要删除该条记录吗?", new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Removes the database record and the list entry only. The
                                    // video file stays on disk. setValue re-runs the observer,
                                    // which shows the placeholder once the list is empty.
                                    DatabaseManager.getInstance(mContext).getVideoDao().delete(changeVideo);
                                    dataList.getValue().remove(changeVideo);
                                    dataList.setValue(dataList.getValue());
                                    adapter.addAllAndClear(dataList.getValue());
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.show("删除成功");
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                } else if (viewId == R.id.tv_all_delete) {
                    DialogUtils.showConfirm(mContext, "",
                            "确定要删除全部记录吗?", new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Unlike the single delete, setValue is not called here, so
                                    // the observer does not run and the placeholder is made
                                    // visible directly below.
                                    DatabaseManager.getInstance(mContext).getVideoDao().deleteAll();
                                    dataList.getValue().clear();
                                    adapter.addAllAndClear(dataList.getValue());
                                    adapter.notifyDataSetChanged();
                                    ToastUtils.show("已全部清空");
                                    binding.zwtit.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                }
            }

            @Override
            public void onMoreClick(View view, VideoEntity info) {
                // The row is stored before the dialog opens, so the action handlers the dialog
                // calls later see this record.
                changeVideo = info;
                allSelectorDialog.initView();
                allSelectorDialog.show();
                allSelectorDialog.setClickListener(v -> onItemActionClick(v));

            }
        });
    }

    /**
     * 重命名视频文件
     *
     * @param oldPath  旧的视频文件路径
     * @param newName  新的视频文件名（不包括扩展名）
     * @param callback 重命名后的回调
     */
    private void renameVideoFile(String oldPath, String newName, ThreeMainFragment.RenameCallback callback) {
        // Builds the target in the same directory and keeps the old extension. For "/d/clip.mp4"
        // and "trip" it tries "/d/trip.mp4", then "/d/trip_1.mp4", "/d/trip_2.mp4" and so on until
        // a free name is found.
        File oldFile = new File(oldPath);
        String directory = oldFile.getParent();
        String extension = "";
        int dotIndex = oldFile.getName().lastIndexOf('.');
        // Requiring dotIndex > 0 skips a leading dot, so a file named ".mp4" gives an empty
        // extension and becomes just directory + "/" + newName.
        if (dotIndex > 0) {
            extension = oldFile.getName().substring(dotIndex);
        }
        String newPath = directory + "/" + newName + extension;
        File newFile = new File(newPath);

        int counter = 1;
        while (newFile.exists()) {
            newPath = directory + "/" + newName + "_" + counter + extension;
            newFile = new File(newPath);
            counter++;
        }

        // renameTo's boolean is the only success signal; on failure a toast is shown and the
        // callback is not called.
        boolean success = oldFile.renameTo(newFile);
        if (success) {
            Log.d("Rename", "File renamed to: " + newFile.getPath());
            if (callback != null) {
                callback.onRenamed(newPath);
            }
        } else {
            Log.e("Rename", "Failed to rename file: " + oldFile.getPath() + " to: " + newFile.getPath());
            ToastUtils.show("重命名失败");
        }
    }
}
