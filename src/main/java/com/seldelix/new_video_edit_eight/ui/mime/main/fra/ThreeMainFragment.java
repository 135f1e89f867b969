/*
 * Shows the saved video records as a list and launches video tools on a picked video. Each tool
 * button asks for storage permission, opens a single-video gallery picker, and hands the picked
 * path to the matching editor screen. onResume reloads every record from the database into
 * dataList, rebuilds the adapter, and wires item taps to playback and the per-item menu to rename
 * or delete. The menu handlers act on changeVideo, which each menu tap sets before the dialog
 * opens, and dataList's observer shows the empty placeholder whenever the list has no rows.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lelechenyu.zsy.R;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldelix.new_video_edit_eight.ui.dialog.SendSelectorDialog;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.FraMainThreeBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.VideoAdapter;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FilterActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.FormatActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.HisVideoListActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.UpendActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoCroppingActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoMontageActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoShowActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.video.VideoSpeedActivity;
import com.seldelix.new_video_edit_eight.utils.GlideEngine2;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.ResumeScene;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding,BasePresenter> {
    /**
     * Starts as an empty list rather than null; the adapter is built on whatever list getValue
     * holds, and rename and delete edit that list in place.
     */
    private MutableLiveData<List<VideoEntity>> dataList = new MutableLiveData<>(new ArrayList<VideoEntity>());
    private VideoAdapter adapter;
    /**
     * Record whose item menu was opened last; rename and delete both act on it, so it must be set
     * before either runs, which onMoreClick does.
     */
    private VideoEntity changeVideo;
    /**
     * One dialog instance, created in initView, is reused for every item menu and for the rename
     * prompt.
     */
    private SendSelectorDialog sendSelectorDialog;



    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    /**
     * Invoked only after the file on disk has actually been renamed, with its full new path.
     */
    public interface RenameCallback {
        void onRenamed(String newPath);
    }

    /**
     * Renames a file within its own folder, keeps the original extension, and adds _1, _2, ...
     * until the name is free. For example, renaming /v/a.mp4 to b when b.mp4 and b_1.mp4 exist
     * gives /v/b_2.mp4. If renameTo fails, the error is logged, a toast is shown and the callback
     * is not invoked, so no record changes.
     */
    private void renameVideoFile(String originalFilePath, String newFileName, final RenameCallback callback) {
        File originalFile = new File(originalFilePath);
        String parentPath = originalFile.getParent();
        int extensionIndex = originalFile.getName().lastIndexOf('.');
        String extension = "";
        // Requiring an index above 0 means a name with no dot, or one that only starts with a dot
        // such as .mp4, keeps no extension; a kept extension includes its dot.
        if (extensionIndex > 0) {
            extension = originalFile.getName().substring(extensionIndex);
        }
        String newFilePath = parentPath + "/" + newFileName + extension;
        File newFile = new File(newFilePath);

        // 检查新文件名是否已存在
        int counter = 1;
        // The check is on existence only, so entering the file's current base name also finds a
        // taken file and yields a _1 suffix.
        while (newFile.exists()) {
            newFilePath = parentPath + "/" + newFileName + "_" + counter + extension;
            newFile = new File(newFilePath);
            counter++;
        }

        if (originalFile.renameTo(newFile)) {
            Log.d("Rename", "File renamed to: " + newFile.getPath());
            if (callback != null) {
                callback.onRenamed(newFilePath);
            }
        } else {
            Log.e("Rename", "Failed to rename file: " + originalFile.getPath() + " to: " + newFile.getPath());
            ToastUtils.show("重命名失败");
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // 观察数据列表的变化
        dataList.observe(this, new Observer<List<VideoEntity>>() {
            @Override
            public void onChanged(List<VideoEntity> entities) {
                if (entities != null && entities.size() > 0) {
                    // 如果数据不为空，隐藏占位视图
                    binding.zwtit.setVisibility(View.GONE);
                } else {
                    // 如果数据为空，显示占位视图
                    binding.zwtit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        sendSelectorDialog = new SendSelectorDialog(mContext);

        CoreManager.getInstance().showInContainer(getActivity(), binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.see_more://查看更多
                skipAct(HisVideoListActivity.class);
                break;
            case R.id.sppj://视频拼接
                // Montage skips the type switch: one video is picked and its resolved path is sent
                // with the fixed type "montage". This goes straight to the picker overload, which
                // asks for permission itself.
                start(1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // result.get(0) assumes the picker returns at least one item; with
                        // maxSelectNum 1 only the first matters.
                        String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        VideoMontageActivity.startActivity(mContext,path,"montage");
                    }
                    @Override
                    public void onCancel() {
                    }
                });

                break;
            case R.id.spdf://视频倒放
                // These keys must match the cases in start(String, int); a key with no case there
                // picks a video and then does nothing.
                start("upend",1);
                break;
            case R.id.spcj://视频裁剪
                start("cropping_region",1);
                break;
            case R.id.splj://视频滤镜
                start("filter",1);
                break;
            case R.id.gszh://格式转换
                start("Format",1);
                break;
            case R.id.spbs://视频变速
                start("shifting",1);
                break;
        }
    }

    /**
     * Asks for storage permission, then calls the picker overload, which asks again before opening
     * the gallery. When a video comes back, its path is resolved and type chooses the screen,
     * which also receives type; the format converter additionally gets the file name.
     */
    private void start(String type, int maxSelectNum) {
        PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionResultListener() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    start(maxSelectNum, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String path = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                            switch (type){
                                case "Format"://格式转换
                                    String videoName = result.get(0).getFileName();
                                    FormatActivity.startActivity(mContext, videoName, path,type);
                                    break;
                                case "shifting"://视频变速
                                    VideoSpeedActivity.startActivity(mContext, path,type);
                                    break;
                                case "filter"://视频滤镜
                                    FilterActivity.startActivity(mContext, path,type);
                                    break;
                                case "upend"://视频倒放
                                    UpendActivity.startActivity(mContext, path,type);
                                    break;
                                case "cropping_region"://视频裁剪
                                    VideoCroppingActivity.startActivity(mContext, path,type);
                                    break;
                            }
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens a video-only gallery once permission is granted; a denial or a cancel ends silently.
     * Videos longer than 3600 seconds are filtered out, the grid has two columns, no camera entry
     * is shown, at most maxSelectNum may be chosen, and the picked items go to listener.
     */
    private void start(int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionResultListener() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // 授权后打开相册选择
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setFilterVideoMaxSecond(3600)
                            .setImageSpanCount(2)
                            .setMaxSelectNum(maxSelectNum)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())
                            .forResult(listener);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every record on each resume, so the list reflects database changes made
        // elsewhere; this setValue also runs the placeholder observer before the adapter is
        // rebuilt on the new list.
        dataList.setValue(DatabaseManager.getInstance(mContext).getVideoDao().getAll());
        adapter=new VideoAdapter(mContext,dataList.getValue(), R.layout.rec_item_video);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        // Reverse layout draws the last list item at the top, and stackFromEnd together with it
        // keeps a short list anchored to the top rather than the bottom.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        binding.splsRec.setLayoutManager(layoutManager);
        binding.splsRec.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, Object o) {
                // The cast assumes the adapter holds only VideoEntity rows; path and name reach
                // the player as the "path" and "name" extras.
                VideoEntity entity = (VideoEntity) o;
                String path=entity.getPath();
                String name=entity.getName();
                Intent intent = new Intent(mContext, VideoShowActivity.class);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
        adapter.setOnMoreClickListener(new VideoAdapter.OnMoreClickListener() {
            // Runs only after the file rename succeeded. The record takes the new name and path,
            // is saved, and is written back at its own index in dataList before the adapter is
            // refilled; indexOf must find changeVideo in the list for set to succeed. The media
            // scanner broadcast on the new path lets the system media index see the renamed file.
            private void applyRename(String newName, String newPath){
                changeVideo.setName(newName);
                changeVideo.setPath(newPath);
                DatabaseManager.getInstance(mContext).getVideoDao().update(changeVideo);
                dataList.getValue().set(dataList.getValue().indexOf(changeVideo), changeVideo);
                adapter.addAllAndClear(dataList.getValue());
                adapter.notifyDataSetChanged();
                ToastUtils.show("重命名成功");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(changeVideo.getPath())));
                mContext.sendBroadcast(intent);
            }
            private void renameVideo(String newName){
                // The record is updated only inside the callback, so a failed rename leaves the
                // database row unchanged.
                renameVideoFile(changeVideo.getPath(), newName, new RenameCallback() {
                    @Override
                    public void onRenamed(String newPath) {
                        applyRename(newName, newPath);
                    }
                });
            }
            private void handleMoreClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cmm:
                        // The dialog hands back the typed name as the new base name;
                        // renameVideoFile keeps the extension.
                        sendSelectorDialog.showRenameDialog(changeVideo,mContext, newName -> renameVideo(newName));
                        break;
                    case R.id.tv_delete:
                        DialogUtils.showConfirm(mContext, "", "确定要删除该条记录吗?",
                                new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The row is removed from the database first, then from
                                        // the list. setValue re-runs the dataList observer, so the
                                        // placeholder shows once the last row is gone.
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
                        break;
                }
            }
            @Override
            public void onMoreClick(View view, VideoEntity entity) {
                changeVideo=entity;
                sendSelectorDialog.initView();
                sendSelectorDialog.show();
                sendSelectorDialog.setClickListener(v -> handleMoreClick(v));
            }
        });
        CoreManager.getInstance().onResumeScene(getActivity(), ResumeScene.MAIN_THREE);
    }
}
