/*
 * Lets the user pick one of six playback speeds for a single video, preview it at that speed, and
 * save a re-encoded copy in the app's "dearxy" folder. The seek bar sets the speed field when
 * released, and that same field feeds both the preview control and the ffmpeg command. Saving
 * pauses the preview, shows a progress dialog fed by ffmpeg's progress callback, and runs ffmpeg
 * on an io thread. A nonzero ffmpeg result or an exception yields an empty path and a failure
 * toast; otherwise the file is scanned, recorded as a VideoEntity, and the screen closes.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoSpeedBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.widget.dialog.DialogUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class VideoSpeedActivity extends BaseActivity<ActivityVideoSpeedBinding, BasePresenter> {

    /** The running save, disposed at destroy so that its result reaches no closed screen. */
    private Disposable disposable;

    //视频资源文件路径
    private String videoFilePath;
    //标记
    private String mKey;

    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";

    /**
     * Used when the seek bar is never released before saving: 1.0 keeps the original pace.
     */
    private float speed = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_speed);
    }

    @Override
    public void initView() {
        binding.include6.setTitleStr("视频变速");
        binding.include6.ivTitleRight.setVisibility(View.VISIBLE);
        initData();
        binding.videoView.setVideoPath(videoFilePath);

        // The progress dialog is built once here and reused by each save.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }

    private void initData() {
        Intent intent = getIntent();
        videoFilePath = intent.getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = intent.getStringExtra("key");
    }

    @Override
    public void bindEvent() {
        binding.include6.setOnClickListener(this::onClickCallback);

        binding.setOnClickListener(this::onClickCallback);

        binding.videoProgress.setVideoView(binding.videoView);

        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Read only when the finger lifts, so dragging alone changes nothing.
                int progress = seekBar.getProgress();

                // Treats progress as 0..100 split into six bands of about 16.7 each: progress 50
                // gives 50 / 16.67 = 3.0, so index 3 and speed 2.0; progress 10 gives index 0 and
                // speed 0.5.
                int index = (int) (progress * 1.0 / (100.0 / speedArr.length));  // 千万注意不要使用int类型进行除数计算

                // Progress 100 gives 6.0, one past the end, so it is clamped to index 5 and speed
                // 3.0.
                if (index >= speedArr.length) {
                    index = speedArr.length - 1;
                }
                speed = speedArr[index];
                // The preview plays at the chosen speed, the same value the save passes to ffmpeg.
                binding.videoProgress.setSpeed(speed);
            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

    }

    /**
     * Speeds indexed by seek-bar band; the array's length sets the band width in the listener.
     */
    private float[] speedArr = new float[]{0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f};

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.iv_title_right) {
            DialogUtils.showConfirm(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    beforeSave();
                    saveResult();
                }

                @Override
                public void cancel() {

                }
            });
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
        Intent intent = new Intent(mContext, VideoSpeedActivity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, videoPath);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }

    /**
     * 变速前准备
     */
    private void beforeSave() {
        binding.videoProgress.pause();
    }

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    private void saveResult() {
        // Shown before the work starts and dismissed in accept for success and failure alike.
        dialog.show();
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    String savePath = FileUtil.getFolderPath(mContext, "dearxy");
                    // The output name joins a prefix from getSaveFileName with getNowDate and
                    // .mp4, inside the dearxy folder.
                    String saveDestFile = savePath + File.separator + VTBStringUtils.getSaveFileName("视频变速") + VTBTimeUtils.getNowDate() + ".mp4";
                    // setpts=PTS/speed shortens video timestamps (at 2.0 a 10 s clip becomes 5 s),
                    // and atempo=speed changes the audio tempo by the same factor; -y overwrites
                    // an existing target.
                    String[] cmd = VTBStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -filter_complex [0:v]setpts=PTS/%f[v];[0:a]atempo=%f[a] -map [v] -map [a] -preset superfast %s", videoFilePath, speed, speed, saveDestFile);

                    // Stays -1 if onEnd never fires, which the emission below treats as failure.
                    final int[] resultCode = {-1};
                    new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onProgress(int progress, int progressTime) {
                            LogUtils.d("--------------------", progress + "onProgress" + progressTime);

                            // The save runs on the io scheduler, so the dialog update is posted to
                            // the UI thread instead of being made from this callback.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }

                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            LogUtils.d("--------------------", "onEnd");
                            resultCode[0] = result;
                        }


                    });

                    // Emitted once executeSync returns. An empty string is emitted when ffmpeg
                    // ended with a nonzero result or an exception is thrown.
                    emitter.onNext(resultCode[0] == 0 ? saveDestFile : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String saveResultPath) throws Exception {
                dialog.dismiss();
                // An empty path marks failure from subscribe.
                if (!StringUtils.isEmpty(saveResultPath)) {
                    ToastUtils.show("保存成功");
                    LogUtils.d("------------------", saveResultPath);
                    FileUtil.scanFile(mContext, saveResultPath);
                    String filename = getFileNameFromPath(saveResultPath);
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.setName(filename);
                    videoEntity.setPath(saveResultPath);
                    videoEntity.setTime(VTBTimeUtils.getCurrentTime());
                    DatabaseManager.getInstance(mContext).getVideoDao().insert(videoEntity);
                    // The editor closes only after a successful save; a failure keeps it open for
                    // a retry.
                    finish();
                } else {
                    ToastUtils.show("视频变速处理失败，请重试");
                }
            }
        });

    }

    /**
     * Same rules as in VideoMontageActivity: /x/a.b.mp4 yields a.b, a bare name is returned with
     * its extension, and null or empty input gives null.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no save was started.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
