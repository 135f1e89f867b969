/*
 * Lets the user rotate, flip and crop a video, then saves the result with ffmpeg. The player and
 * the crop view preview the choices, and rotation, scaleX and scaleY record them. On save, start
 * either crops inputPath at once, or first runs RotateVideoConsumer on an io thread. In that case
 * CropHandleListener calls cutVideo with the rotated file, which is held in tempPath and deleted
 * after the crop. cutVideo crops off the main thread. On success it scans the file, stores it in
 * the video database and closes the screen. Both passes share one progress dialog and
 * ffmpegHandler.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoCroppingBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.seldelix.new_video_edit_eight.utils.VideoPlayer;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import wseemann.media.FFmpegMediaMetadataRetriever;


public class VideoCroppingActivity extends BaseActivity<ActivityVideoCroppingBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener, VideoPlayer.OnProgressUpdateListener {

    /** The running save, disposed at destroy so that its result reaches no closed screen. */
    private Disposable disposable;
    /**
     * Only iv_rotate_01 changes this value, in steps of -90, so it is always 0, -90, -180 or -270.
     */
    int rotation = 0; //选择时角度
    /**
     * Flip flags: 1 means normal and -1 means flipped. The crop view previews them, and
     * RotateVideoConsumer turns -1 into hflip or vflip.
     */
    int scaleX = 1;
    int scaleY = 1;
    /**
     * Comes from the "videoPath" extra. It is the source of the rotate pass, or of the crop when
     * nothing was rotated or flipped.
     */
    String inputPath;
    private VideoPlayer mVideoPlayer;
    private String mKey;
    /**
     * The builder and dialog are package-private so the rotate helpers can set the title and
     * progress and dismiss the dialog. Both passes reuse the same dialog.
     */
    FFmepgProgressDialog.Builder builder;
    FFmepgProgressDialog dialog;
    /**
     * Runs the commands of both passes; executeSync is only called from io threads here.
     */
    FFmpegHandler ffmpegHandler;
    /**
     * Rotated intermediate from the first pass. It stays null when no rotate pass ran, so
     * cutVideo's handler then deletes nothing.
     */
    String tempPath;


    /**
     * initView reads back the "videoPath" and "key" extras.
     */
    public static void startActivity(Context mContext, String videoPath, String key) {
        Intent intent = new Intent(mContext, VideoCroppingActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_cropping);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("旋转裁剪");
        binding.include.ivTitleRight.setVisibility(View.VISIBLE);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        inputPath = getIntent().getStringExtra("videoPath");

        mKey = getIntent().getStringExtra("key");

        // initPlayer may call finish when the file is missing. The lines after it still run.
        initPlayer(inputPath);

        ffmpegHandler = new FFmpegHandler(null);


        CoreManager.getInstance().attach(this);


    }

    @Override
    public void bindEvent() {
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.setOnClickListener(this::onClickCallback);
        //改变裁剪比例
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // r1 frees the crop box. r2 to r6 lock it to the ratios 1:1, 3:4, 4:3, 9:16 and
                // 16:9.
                if (checkedId == R.id.r1) {
                    binding.mCropVideoView.setFixedAspectRatio(false);
                } else if (checkedId == R.id.r2) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(1, 1);
                } else if (checkedId == R.id.r3) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(3, 4);
                } else if (checkedId == R.id.r4) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(4, 3);
                } else if (checkedId == R.id.r5) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(9, 16);
                } else if (checkedId == R.id.r6) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(16, 9);
                }
            }
        });

        // After 200 ms, checks radiobutton_two. onCheckedChanged answers that button by showing
        // the rotate panel.
        binding.mCropVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.radiogroup.check(R.id.radiobutton_two);
            }
        },200);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts, so the other button's uncheck event changes nothing.
        // INVISIBLE keeps each panel's space in the layout.
        if (isChecked) {
            if (buttonView.getId() == R.id.radiobutton_two) {
                binding.hsv.setVisibility(View.INVISIBLE);
                binding.llRotate.setVisibility(View.VISIBLE);
            } else {
                binding.llRotate.setVisibility(View.INVISIBLE);
                binding.hsv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.mIvPlay) {
            playPause();
        } else if (id == R.id.iv_title_right || id == R.id.tv_title_right) {
            // Saving asks for confirmation first, then goes through CoreManager.runAction, whose
            // onAction callback calls start.
            DialogUtils.showConfirm(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    CoreManager.getInstance().runAction(VideoCroppingActivity.this, new CoreManager.ActionCallback() {
                        @Override
                        public void onAction() {
                            start();
                        }
                    });

                }

                @Override
                public void cancel() {

                }
            });

        } else if (id == R.id.iv_rotate_01) {
            // 左翻转 (旋转90度)
            rotation -= 90;
            // Four left turns go 0, -90, -180, -270, then -360, which is reset to 0. This keeps
            // rotation within one turn, so it always matches exactly one transpose branch in
            // RotateVideoConsumer.
            if (Math.abs(rotation) == 360) rotation = 0;
            binding.mCropVideoView.setVideoRotation(rotation);

        } else if (id == R.id.iv_rotate_03) {
            // iv_rotate_03 toggles the vertical flip between 1 and -1. Pressing it twice restores
            // 1, so start then sees no change.
            if (scaleY != -1) {
                scaleY = -1;
            } else {
                scaleY = 1;
            }
            binding.mCropVideoView.setVideoScaleY(scaleY);
        } else if (id == R.id.iv_rotate_04) {

            // iv_rotate_04 is the same toggle for the horizontal flip.
            if (scaleX != -1) {
                scaleX = -1;
            } else {
                scaleX = 1;
            }
            binding.mCropVideoView.setVideoScaleX(scaleX);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; the screen closes only if the user confirms.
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


    /**
     * Called on the main thread, either from start with inputPath or from CutVideoRunnable with
     * the rotated file. It pauses playback and shows the dialog, then runs the crop on an io
     * thread. The io thread emits the saved path, or an empty string on failure, to the handler on
     * the main thread.
     */
    final void cutVideo(String videoPath) {
        mVideoPlayer.play(false);
        builder.setTitle(getString(R.string.vbv_title_cropping_region));
        dialog.show();
        // Read here on the main thread for the error toast shown by the result handler.
        String title = getString(R.string.vbv_title_cropping_region);

        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    String videoFolder = FileUtil.getFolderPath(mContext, getString(R.string.file_name));
                    String saveName = VTBStringUtils.getSaveFileName(getString(R.string.vbv_title_cropping_region));
                    String outputPath = videoFolder + File.separator + saveName + VTBTimeUtils.getNowDate() + ".mp4";
                    // The crop view's rect fills the four %d slots as right, bottom, left, top, in
                    // that order.
                    Rect rect = binding.mCropVideoView.getCropRect();

                    //ffmpeg剪切视频
                    String[] cmds = VTBStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -strict -2 -vf crop=%d:%d:%d:%d:exact=0 -preset superfast %s", videoPath, rect.right, rect.bottom, rect.left, rect.top, outputPath);
                    // A one-element array lets the anonymous listener write the exit code. It
                    // stays -1 if onEnd never runs, and the code treats that as failure.
                    final int[] result = {-1};
                    ffmpegHandler.executeSync(cmds, new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int resultCode, @NonNull String resultMsg) {

                            LogUtils.d("--------------------", "onEnd");
                            result[0] = resultCode;

                        }

                        @Override
                        public void onProgress(final int progress, int progressTime) {
                            LogUtils.d("--------------------", progress + "onProgress" + progressTime);
                            // Progress arrives off the main thread, so the bar is set on the UI
                            // thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }
                    });


                    // The path is emitted once executeSync returns, and only when ffmpeg ended
                    // with result 0.
                    emitter.onNext(result[0] == 0 ? outputPath : "");

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure still emits an empty string, so the handler dismisses the dialog
                    // and shows the error toast.
                    emitter.onNext("");

                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                dialog.dismiss();
                // Deletes the rotated intermediate whether or not the crop succeeded. The saved
                // output is a separate file in the R.string.file_name folder.
                if (!TextUtils.isEmpty(tempPath)) {
                    FileUtils.delete(tempPath);
                }
                if (!StringUtils.isEmpty(s)) {
                    ToastUtils.show("保存成功");
                    LogUtils.d("------------------", s);
                    FileUtil.scanFile(mContext, s);
                    // The entry is named after the file without its folder or extension, e.g.
                    // /x/clip.mp4 gives clip.
                    String videoName = getFileNameFromPath(s);
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.setName(videoName);
                    videoEntity.setPath(s);
                    videoEntity.setTime(VTBTimeUtils.getCurrentTime());
                    DatabaseManager.getInstance(mContext).getVideoDao().insert(videoEntity);
                    // The screen closes only on success. On failure it stays open with the user's
                    // choices kept.
                    finish();
                } else {
                    ToastUtils.show(String.format(getString(R.string.vbv_toast_warn_error_04), title));
                }
            }
        });
    }

    /**
     * Needs integer strings for video_width and video_height; a missing rotate counts as 0.
     * Integer.valueOf throws NumberFormatException on a null or non-numeric value, and it
     * propagates out of initPlayer.
     */
    private void fetchVideoInfo(String videoPath) {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        retriever.setDataSource(new File(videoPath).getAbsolutePath());
        int width = Integer.valueOf(retriever.extractMetadata("video_width"));
        int height = Integer.valueOf(retriever.extractMetadata("video_height"));
        String rotate = retriever.extractMetadata("rotate");
        // This local holds the file's rotate metadata and hides the user's rotation field.
        int rotation = rotate == null ? 0 : Integer.valueOf(rotate);
        retriever.release();
        binding.mCropVideoView.setVideoInfo(width, height, rotation);
    }

    /**
     * Takes the text after the last '/' and cuts it at the last '.'. For example, /a/b/clip.v2.mp4
     * gives clip.v2, clip.mp4 is returned whole because it has no '/', and /a/.hidden gives an
     * empty string. A null or empty path gives null.
     */
    public static String getFileNameFromPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // 提取文件名（包括扩展名）
        int lastSlashIndex = path.lastIndexOf('/');
        if (lastSlashIndex == -1) {
            return path; // 如果路径中没有斜杠，假定整个路径就是文件名
        }
        String fileNameWithExtension = path.substring(lastSlashIndex + 1);

        // 提取文件名（不包括扩展名）
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return fileNameWithExtension; // 没有扩展名
        }
        return fileNameWithExtension.substring(0, lastDotIndex);
    }

    private void initPlayer(String videoPath) {
        File source = new File(videoPath);
        // A missing source closes the screen with RESULT_CANCELED. mVideoPlayer then stays null,
        // and onDestroy checks for that.
        if (!source.exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        } else {
            mVideoPlayer = new VideoPlayer(this);
            binding.mCropVideoView.setPlayer(mVideoPlayer.getPlayer());
            mVideoPlayer.initMediaSource(this, videoPath);
            mVideoPlayer.setUpdateListener(this);

            // Gives the crop view the file's width, height and rotate metadata.
            fetchVideoInfo(videoPath);

            // Starts playback once the crop view has been laid out. It then removes the listener
            // so later layout passes do not restart it.
            binding.mCropVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    mVideoPlayer.play(true);
                    binding.mIvPlay.setImageResource(R.mipmap.aa_pause);

                    binding.mCropVideoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
    }

    /**
     * When playing, play(!isPlaying()) pauses. Otherwise it seeks to the current position and
     * resumes. The icon switches between aa_play and aa_pause to match.
     */
    private void playPause() {
        if (mVideoPlayer.isPlaying()) {

            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.mIvPlay.setImageResource(R.mipmap.aa_play);
        } else {
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.mIvPlay.setImageResource(R.mipmap.aa_pause);
        }
    }


    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {

    }

    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        // Null when initPlayer finished early because the file was missing.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }


    private void start() {
        // Any rotation or flip needs the rotate pass first, and cutVideo then runs on its output.
        // With neither, the crop reads inputPath directly.
        if (rotation != 0 || scaleX != 1 || scaleY != 1) {
            rotateVideo();
        } else {
            cutVideo(inputPath);
        }
    }

    private void rotateVideo() {
        mVideoPlayer.play(false);
        // RotateVideoConsumer runs on an io thread, where executeSync blocks. onSubscribe runs on
        // this main thread during subscribe, so the dialog shows before the pass begins.
        // CropHandleListener starts the crop, not this observer.
        Observable.just(1).doOnNext(new RotateVideoConsumer(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                dialog.show();
            }

            @Override
            public void onNext(@NonNull Integer s) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
