/*
 * Lets the user gather two to four videos, preview any one of them, and join them into one MP4
 * saved in the app's "dearxy" folder. The list starts with the video passed in the intent and
 * grows through a gallery picker. filePathList and selectedFilePath are LiveData objects shared
 * with the gallery adapter, and each new selected path reloads the preview. Saving pauses
 * playback, then on an io thread remuxes each clip to an MPEG-TS file in list order, joins the TS
 * files with ffmpeg's concat protocol and deletes them. Back on the main thread, a nonempty result
 * path is passed to FileUtil.scanFile, recorded as a VideoEntity, and the screen closes.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoMontageBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.ui.mime.adapter.VideoGalleryAdapter;
import com.seldelix.new_video_edit_eight.utils.GlideEngine2;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VideoMontageActivity extends BaseActivity<ActivityVideoMontageBinding, BasePresenter> {

    /** The running save, disposed at destroy so that its result reaches no closed screen. */
    private Disposable disposable;

    //视频资源文件路径
    private String videoFilePath;
    //标记
    private String mKey;

    /**
     * Intent key for the first video's path; startActivity fills it and initData reads it.
     */
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    /**
     * Paths in join order. Entries are appended to the held list and the list is then set again,
     * so observers of the LiveData are told of the change; a path picked twice stays in twice.
     */
    private MutableLiveData<List<String>> filePathList = new MutableLiveData<>(new ArrayList<>());

    /**
     * Path shown in the preview; initData first sets it to the intent's video.
     */
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();

    private VideoGalleryAdapter videoGalleryAdapter;

    /** Set when a clip's remux to TS fails during a save; the join then counts as failed. */
    private boolean remuxFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_montage);
    }

    @Override
    public void initView() {
        binding.include6.setTitleStr("视频拼接");
        binding.include6.ivTitleRight.setVisibility(View.VISIBLE);
        initData();
        binding.videoView.setVideoPath(videoFilePath);

        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is handed the LiveData objects themselves, so it sees later appends and can
        // read the current selection.
        videoGalleryAdapter = new VideoGalleryAdapter(mContext, filePathList, selectedFilePath, R.layout.item_video_concat);
        binding.recycler.setAdapter(videoGalleryAdapter);

    }

    private void initData() {
        Intent intent = getIntent();
        videoFilePath = intent.getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = intent.getStringExtra("key");

        selectedFilePath.setValue(videoFilePath);

        // Mutates the list already held and sets it back; setValue notifies observers even though
        // the list instance has not changed.
        List<String> value = filePathList.getValue();
        value.add(videoFilePath);
        filePathList.setValue(value);

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    @Override
    public void bindEvent() {
        binding.include6.setOnClickListener(this::onClickCallback);

        binding.videoProgress.setVideoView(binding.videoView);

        binding.setOnClickListener(this::onClickCallback);

        // Each path set here replaces the preview's source and resets the progress control to
        // match the new clip.
        selectedFilePath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.videoView.setVideoPath(s);
                binding.videoProgress.reset();
            }
        });

        binding.icAdd.setOnClickListener(view -> {
            // Caps the list at four: with four entries the picker is not opened.
            if (filePathList.getValue().size() >= 4) {
                ToastUtils.show("最多可拼接4个视频");
            }else{
                chooseVideo();
            }
        });

    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.iv_title_right) {
            // Joining needs at least two clips, so with only the intent's video the save is
            // refused.
            if (filePathList.getValue().size() < 2) {
                ToastUtils.show("请选择至少2个视频");
            } else {
                DialogUtils.showConfirm(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Playback is paused before the background join starts.
                        beforeSave();
                        saveResult();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtils.showConfirm(mContext, "", "还没有完成编辑，确定退出吗", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public static void startActivity(Context mContext, String videoPath, String key) {
        Intent intent = new Intent(mContext, VideoMontageActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoPath);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }


    private void chooseVideo() {
        // Hides gallery videos longer than 60 * 60 = 3600 seconds and allows one pick per visit,
        // so onResult reads only the first item.
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo())
                .setFilterVideoMaxSecond(60 * 60)
                .setImageSpanCount(3)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine2.createGlideEngine())// 外部传入图片加载引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The resolved path is appended without a duplicate check, so the same
                        // clip can appear more than once in the join.
                        String pictureSelectorPath = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                        List<String> value = filePathList.getValue();
                        value.add(pictureSelectorPath);
                        filePathList.setValue(value);
                    }

                    @Override
                    public void onCancel() {

                    }

                });
    }

    /**
     * 拼接前准备
     */
    private void beforeSave() {
        binding.videoProgress.pause();
    }

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    private void saveResult() {
        // The loading dialog stays up until accept runs on the main thread, for success and
        // failure alike.
        showLoadingDialog();
        disposable = Observable.create(new ObservableOnSubscribe<String>() {


            // indexOf gives the first position of a path, so a clip listed twice maps to the same
            // TS name both times.
            private String convertToTs(List<String> filePathList, String filePath) {
                return execSingleTask(filePath, filePathList.indexOf(filePath));
            }

            /**
             * ffmpeg -i input.mp4 -c copy -bsf:v h264_mp4toannexb -f mpegts output.ts
             * ffmpeg -i concat:input1.ts|input2.ts|input3.ts -c copy -bsf:a aac_adtstoasc -movflags +faststart output.mp4
             * */

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    // TS intermediates and the joined output share this folder.
                    String saveVideoPath = FileUtil.getFolderPath(mContext, "dearxy") + "/";
                    String fileName = "视频拼接" + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    String destPath = saveVideoPath + fileName;

                    List<String> filePathList = VideoMontageActivity.this.filePathList.getValue();
                    // Reset on each save because the field is shared with execSingleTask and keeps
                    // its value from earlier runs.
                    remuxFailed = false;


                    // Each remux runs synchronously inside map, so clips convert one after another
                    // in list order and the join sees them in that order. With clips A, B, A the
                    // TS list is input0.ts, input1.ts, input0.ts.
                    List<String> tsFilePathList = filePathList.stream().map(filePath -> convertToTs(filePathList, filePath)).collect(Collectors.toList());
                    // For three distinct clips this gives the full paths of
                    // input0.ts|input1.ts|input2.ts, the form the concat protocol reads.
                    String join = tsFilePathList.stream().collect(Collectors.joining("|"));


                    // Stays -1 if onEnd is never called, which the emission below counts as
                    // failure.
                    final int[] resultCode = {-1};
                    // Streams are copied without re-encoding; aac_adtstoasc converts the ADTS AAC
                    // audio of the TS files to the form MP4 stores, and +faststart moves the index
                    // to the front of the file.
                    new FFmpegHandler(null).executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -i concat:%s -c copy -bsf:a aac_adtstoasc -movflags +faststart %s", join, destPath), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {
                            LogUtils.d("--------------------", progress + "onProgress" + progressTime);
                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            LogUtils.d("--------------------", "onEnd");
                            resultCode[0] = result;
                        }


                    });
                    // TS files are removed whether the join worked or not; the path of a repeated
                    // clip is deleted a second time, which only finds no file.
                    for (String p : tsFilePathList) {
                        File file = new File(p);
                        file.delete();
                    }

                    // destPath is emitted once the join call returns, if every remux and the join
                    // ended with result 0. Otherwise, or when an exception is thrown, an empty
                    // string is emitted.
                    emitter.onNext(resultCode[0] == 0 && !remuxFailed ? destPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception still yields one emission, so the dialog is hidden on this path
                    // too.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String saveResultPath) throws Exception {
                hideLoadingDialog();
                // An empty path is the failure signal from subscribe.
                if (!StringUtils.isEmpty(saveResultPath)) {
                    ToastUtils.show("保存成功");

                    LogUtils.d("--------------------------", saveResultPath);
                    FileUtil.scanFile(mContext, saveResultPath);
                    // The name without folder or extension is stored together with the full path
                    // and the current time.
                    String filename = getFileNameFromPath(saveResultPath);
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.setName(filename);
                    videoEntity.setPath(saveResultPath);
                    videoEntity.setTime(VTBTimeUtils.getCurrentTime());
                    DatabaseManager.getInstance(mContext).getVideoDao().insert(videoEntity);

                    // Closes the editor only after a successful save; on failure the clips stay
                    // listed for another try.
                    finish();
                } else {
                    ToastUtils.show("视频拼接失败,请检查视频格式是否为MP4,AVI,MOV,3GP,MKV等常用格式");
                }
            }
        });

    }

    /**
     * For /x/dearxy/clip.mp4 returns clip, and archive.tar.gz gives archive.tar. A path with no
     * slash is returned whole, extension included, and null or empty input returns null.
     */
    public static String getFileNameFromPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        // 获取路径中最后一个斜杠的位置
        int lastSlashIndex = filePath.lastIndexOf('/');

        // 如果没有斜杠，整个路径就是文件名
        if (lastSlashIndex == -1) {
            return filePath;
        }

        // 获取文件名部分（包括后缀）
        String fileNameWithExtension = filePath.substring(lastSlashIndex + 1);

        // 获取最后一个点的位置（后缀的起始位置）
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');

        // 如果没有点，文件名即为文件名部分
        if (lastDotIndex == -1) {
            return fileNameWithExtension;
        }

        // 返回文件名部分（不包括后缀）
        return fileNameWithExtension.substring(0, lastDotIndex);
    }


    /**
     * 将视频转换为ts文件：
     * ffmpeg -i input.mp4 -c copy -bsf:v h264_mp4toannexb -f mpegts output.ts
     *
     * @param inputFile 输入视频路径
     * @param index     序号，用于ts文件命名
     * @return ts文件路径
     */
    private String execSingleTask(String inputFile, Integer index) {
        String saveVideoPath = FileUtil.getFolderPath(mContext, "dearxy") + "/";
        // Index 0 gives input0.ts in the shared folder, so each distinct list position has its own
        // intermediate.
        String fileName = String.format("input%s.ts", index);
        // Copies the streams and converts H.264 video to Annex B framing, which MPEG-TS needs.
        String[] execScripts = VTBStringUtils.getFFmpegCmd("ffmpeg -i %s -c copy -bsf:v h264_mp4toannexb -f mpegts %s", inputFile, saveVideoPath + fileName);
        // A clip listed again finds the TS file of its first entry, which ffmpeg does not
        // overwrite; only a clip remuxed for the first time can fail the join.
        boolean repeat = new File(saveVideoPath + fileName).exists();
        final int[] resultCode = {-1};


        new FFmpegHandler(null).executeSync(execScripts, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int progressTime) {
                LogUtils.d("--------------------", progress + "onProgress" + progressTime);
            }

            @Override
            public void onMsg(@NonNull String msg) {

            }

            @Override
            public void onEnd(int result, @NonNull String msg) {
                LogUtils.d("--------------------", "onEnd");
                resultCode[0] = result;
            }


        });
        // A failed first remux sets the shared flag, making saveResult emit an empty path; the TS
        // path is returned either way.
        if (resultCode[0] != 0 && !repeat) {
            remuxFailed = true;
        }
        return saveVideoPath + fileName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no save was started.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
