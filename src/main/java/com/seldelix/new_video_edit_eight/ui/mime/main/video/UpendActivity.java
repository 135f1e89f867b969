/*
 * Previews the video whose path arrives in the intent and saves a reversed copy of it with FFmpeg.
 * initView runs after onCreate sets the layout, and it reads the extras, builds the progress
 * dialog and starts the preview, all of which a save relies on. Confirming the title-bar action
 * runs FFmpeg on an io thread with a command chosen by the radio-group mode and posts progress to
 * the dialog. Back on the main thread the screen either records the new file in the video database
 * and closes, or shows an error toast.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityUpendBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.seldelix.new_video_edit_eight.utils.VideoPlayer;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public class UpendActivity extends BaseActivity<ActivityUpendBinding, BasePresenter> implements VideoPlayer.OnProgressUpdateListener {

    /** The running save, disposed at destroy so that its result reaches no closed screen. */
    private Disposable disposable;

    /**
     * The builder is kept beside the dialog it created because a save sets the title and progress
     * through the builder while it shows and dismisses the dialog.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    private String videoPath;
    /**
     * Chooses the FFmpeg command: 1 (the default, rb1) reverses the video and drops the audio with
     * -an, and 2 (rb2) reverses both video and audio.
     */
    private int mode = 1;
    private VideoPlayer mVideoPlayer;
    private String mKey;
    /**
     * Set by playPause to the state it switches to: true after starting playback, false after
     * pausing.
     */
    private boolean isVideoPlaying;


    /**
     * Obtain the file name (excluding the file extension).
     *
     * @param filePath The full path to the file.
     * @return The file name without the extension.
     */
    public static String getFileNameFromPath(String filePath) {
        // Null or empty input returns null, not an empty string.
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        // Find the last directory separator
        int lastSeparatorIndex = filePath.lastIndexOf('/');
        if (lastSeparatorIndex == -1) {
            // No directory separators found, return the whole path as file name
            return filePath;
        }

        // Extract the file name from the last directory separator to the end of the string
        String fileNameWithExtension = filePath.substring(lastSeparatorIndex + 1);

        // Find the last dot in the file name to remove the extension
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex == -1) {
            // No extension found, return the file name as-is
            return fileNameWithExtension;
        }

        // Extract the file name without the extension. Only '/' is treated as a separator, and
        // only the last dot is removed. For example, "/d/a.b.mp4" gives "a.b".
        return fileNameWithExtension.substring(0, lastDotIndex);
    }

    private void initVideo() {
        // The player view is given the player before the source is loaded, and its built-in
        // controls are turned off, so play and pause go only through iv_play.
        mVideoPlayer = new VideoPlayer(this);
        binding.playerView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, videoPath);
        mVideoPlayer.setUpdateListener(this);
        binding.playerView.setUseController(false);
        // This closing toggle sets the play icon and flag from the new player's state, the same
        // way a tap on iv_play would.
        playPause();

    }

    private void playPause() {

        isVideoPlaying = !mVideoPlayer.isPlaying();
        // In this branch play(!isPlaying()) is play(false). The other branch seeks to the current
        // position before starting playback.
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.aa_play);

        } else {
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.aa_pause);

        }
    }


    /**
     * The extras "videoPath" and "key" are read back under the same names in initView.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, UpendActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb1) {
                    mode = 1;

                } else if (i == R.id.rb2) {
                    mode = 2;
                }
            }
        });
    }

    private void startFfmpeg() {
        // The preview is paused so it does not keep playing under the progress dialog.
        mVideoPlayer.play(false);
        builder.setTitle("视频倒放");
        dialog.show();
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The output goes to the app's folder, named from the save prefix followed by
                    // the current date and ending in .mp4.
                    String path = FileUtil.getFolderPath(mContext, getString(R.string.file_name)) + File.separator
                            + VTBStringUtils.getSaveFileName("视频倒放") + VTBTimeUtils.getNowDate() + ".mp4";

                    // Each command reverses the video with the superfast preset. Mode 1 drops the
                    // audio, while mode 2 adds -y to overwrite, -threads 5 and an audio reverse. A
                    // mode other than 1 or 2 would select the third, video-only filter_complex
                    // command.
                    String cmd = mode == 1 ?
                            "ffmpeg -i %s -vf reverse -an -preset superfast %s" :
                            mode == 2 ?
                                    "ffmpeg -y -threads 5 -i %s -vf reverse -af areverse -preset superfast %s"
                                    : "ffmpeg -y -threads 5 -i %s -filter_complex [0:v]reverse[v] -map [v] -preset superfast %s";
                    String[] cmds = VTBStringUtils.getFFmpegCmd(cmd, videoPath, path);
                    // executeSync blocks this io thread until FFmpeg returns, so the path below is
                    // emitted only afterwards, and only when FFmpeg ended with result 0.
                    final int[] resultCode = {-1};
                    new FFmpegHandler(null).executeSync(cmds, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onMsg(@NonNull String msg) {

                        }

                        @Override
                        public void onProgress(int progress, int secondTotal) {

                            LogUtils.d("--------------------", progress + "onProgress" + secondTotal);
                            // The listener is driven by the background run, so the dialog's
                            // progress update is posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onEnd(int result, @NonNull String msg) {
                            LogUtils.d("--------------------", "onEnd");
                            resultCode[0] = result;
                        }
                    });
                    emitter.onNext(resultCode[0] == 0 ? path : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty string is the failure signal, as for a failed FFmpeg run. No onError
                    // is sent, so accept handles both outcomes.
                    emitter.onNext("");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The dialog is dismissed for both outcomes, before the result is checked.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(result)) {
                            ToastUtils.show("保存成功");
                            LogUtils.d("------------------", result);
                            // On success the file is scanned into the media store and saved as a
                            // video record named from its path without the extension, and the
                            // screen closes. The history list shows the record on its next resume.
                            FileUtil.scanFile(mContext, result);
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setName(getFileNameFromPath(result));
                            videoEntity.setPath(result);
                            videoEntity.setTime(VTBTimeUtils.getCurrentTime());
                            DatabaseManager.getInstance(mContext).getVideoDao().insert(videoEntity);
                            finish();

                        } else {
                            // The failure text is built by formatting the feature name into a
                            // string resource, and the screen stays open so the save can be tried
                            // again.
                            String text = String.format(getString(R.string.vbv_toast_warn_error_04),
                                    "视频倒放");
                            ToastUtils.show(text);
                        }
                    }
                });
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("视频倒放");
        binding.include.ivTitleRight.setVisibility(View.VISIBLE);
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // The dialog is built once here and reused by every save.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        initVideo();
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            // The back icon goes through onBackPressed, so leaving by either route needs
            // confirmation.
            onBackPressed();
        } else if (id == R.id.iv_play) {
            playPause();
        } else if (id == R.id.iv_title_right) {
            // The save starts only after the user confirms; cancel does nothing.
            DialogUtils.showConfirm(mContext, "",
                    "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startFfmpeg();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation always shows a confirm dialog; finish is called only on confirm, and the
        // superclass back handling is never called.
        DialogUtils.showConfirm(mContext, "",
                "还没有完成编辑，确定退出吗", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_upend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is set only once a save starts, hence the null check.
        if (disposable != null) {
            disposable.dispose();
        }
        if (mVideoPlayer != null) {
            // The player backing the preview view is released here.
            mVideoPlayer.release();
        }
    }

    /**
     * Required by VideoPlayer.OnProgressUpdateListener; this screen shows no position or duration,
     * so the callback does nothing.
     */
    @Override
    public void onFirstTimeUpdate(long position, long totalDuration) {

    }


    /**
     * Buffered progress is ignored as well.
     */
    @Override
    public void onProgressUpdate(long position, long buffered, long totalDuration) {
    }

}
