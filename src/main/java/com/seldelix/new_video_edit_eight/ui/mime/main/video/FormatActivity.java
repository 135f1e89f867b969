/*
 * Lets the user pick a local video and re-encode it with ffmpeg, choosing resolution, frame rate,
 * bitrate and container format. initView reads the launch extras and fills the fixed option lists.
 * readVideoInfo probes the chosen file and fills the four current selections and their labels. The
 * popups in onClickCallback replace those selections. The save button confirms and calls
 * startFfmpeg, which builds the command from the selections and runs it on an io thread; on
 * success it names the output, records it in the database, scans it and closes the screen.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.lelechenyu.zsy.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seldelix.new_video_edit_eight.common.VideoFormats;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityFormatBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.utils.GlideEngine2;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.OnItemClickListener;
import com.viterbi.common.entity.OptionEntity;
import com.viterbi.common.utils.LogUtils;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.view.popup.ListPopup;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频格式转换
 */
public class FormatActivity extends BaseActivity<ActivityFormatBinding, BasePresenter> {

    /** The running save, disposed at destroy so that its result reaches no closed screen. */
    private Disposable disposable;

    /**
     * Fixed choices for the resolution, bitrate and frame-rate popups, filled once in initView;
     * each entry's key is both the label and the value passed into the ffmpeg command.
     */
    private List<OptionEntity> resolutionL = new ArrayList<>();
    private List<OptionEntity> bitL = new ArrayList<>();
    private List<OptionEntity> frameRateL = new ArrayList<>();
    private ListPopup pop;
    private String path;
    private String name;
    private String mKey;
    /**
     * The builder outlives create(): startFfmpeg sets the title and progress through it on the
     * dialog that was already built from it.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Created in initView and used by startFfmpeg, which blocks on it from an io thread.
     */
    private FFmpegHandler ffmpegHandler = null;
    /**
     * The current selections, first derived from the source file by readVideoInfo and then
     * replaced by the popups; startFfmpeg reads their keys when the command is built.
     */
    private OptionEntity resolutionEn, bitEn, frameRateEn;

    /**
     * 设置封面
     */
    private void setCover() {
        // The player gets the same path that Glide uses, so the thumbnail and the playback show
        // one file.
        binding.mJC.setUp(path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "本地视频");
        RequestOptions options = new RequestOptions()
                .frame(0)
                .centerCrop();
        // frame(0) asks Glide for the frame at time zero, so the cover is the video's first frame,
        // cropped to fill the thumbnail view.
        Glide.with(mContext).applyDefaultRequestOptions(options).load(path).into(binding.mJC.thumbImageView);
    }

    /**
     * 获取无后缀文件名
     *
     * @param filePath 文件路径
     * @return 无后缀的文件名
     */
    public static String getFileNameFromPath(String filePath) {
        // A null or empty path gives null, so callers must handle a null name.
        if (filePath == null || filePath.isEmpty()) {
            return null; // 如果路径为空，返回null
        }

        // Only '/' is treated as a separator. With none, the input comes back unchanged, extension
        // included: "clip.mp4" stays "clip.mp4".
        int lastSlashIndex = filePath.lastIndexOf('/');
        if (lastSlashIndex == -1) {
            return filePath;
        }
        String fileNameWithExtension = filePath.substring(lastSlashIndex + 1);
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return fileNameWithExtension;
        }
        // The extension is cut at the last dot of the name part only: "/a/b/clip.v2.mp4" gives
        // "clip.v2", and "/a/b/clip" gives "clip".
        return fileNameWithExtension.substring(0, lastDotIndex);
    }

    /**
     * 获取宽、高、格式、帧率、比特率
     */
    private void readVideoInfo(String path) {
        // 创建 MediaMetadataRetriever 对象
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Width, height and bitrate come from this retriever. The frame rate comes from a separate
        // MediaExtractor further down, because the loop below reads it from the track formats.
        retriever.setDataSource(path);

        // 提取视频的宽、高
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // The label and the selection use the same "WxH" text, for example "1920x1080", which
        // startFfmpeg later turns into "1920*1080".
        binding.tv02.setText(width + "x" + height);
        resolutionEn = new OptionEntity(width + "x" + height, width + "x" + height);

        // The format is taken from the text after the last dot of the path: "/x/clip.mov" gives
        // "mov". A path with no dot yields the whole path.
        binding.tv05.setText(path.substring(path.lastIndexOf(".") + 1));
        formatEn = new OptionEntity(binding.tv05.getText().toString(), binding.tv05.getText().toString());

        // 提取视频的比特率
        // A file without a bitrate tag gets the 500kbs fallback.
        String bitrateTag = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // METADATA_KEY_BITRATE is in bits per second, so the fallback of 500000 shows as 500kbs
        // below.
        int bitrate = bitrateTag == null ? 500000 : Integer.valueOf(bitrateTag);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The label keeps the "kbs" suffix while the key does not. For example, 2345678 bps gives
        // the label "2345kbs" and the key "2345"; startFfmpeg strips "kbs" either way, so both
        // forms work.
        binding.tv04.setText(bitrate / 1000 + "kbs");
        bitEn = new OptionEntity(String.valueOf(bitrate / 1000), String.valueOf(bitrate / 1000));

        MediaExtractor extractor = new MediaExtractor();
        // 24 stays in place when no video track declares KEY_FRAME_RATE.
        int frameRate = 24;
        try {
            extractor.setDataSource(path);
            //  数据轨数量
            int trackCount = extractor.getTrackCount();
            // Every track is checked, so with several video tracks that declare a rate, the last
            // one wins.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
            // The label and the selection are set only when setDataSource succeeds. After an
            // IOException, the check after the finally block supplies the frame-rate selection.
            binding.tv03.setText(frameRate + "");
            frameRateEn = new OptionEntity(frameRate + "", frameRate + "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        // These checks give each selection a default when a key is missing or empty, so
        // startFfmpeg always has four keys to format into the command.
        if (frameRateEn == null || StringUtils.isEmpty(frameRateEn.getKey())) {
            frameRateEn = new OptionEntity("25", "25");
        }
        if (resolutionEn == null || StringUtils.isEmpty(resolutionEn.getKey())) {
            resolutionEn = new OptionEntity("1280", "720");
        }
        if (bitEn == null || StringUtils.isEmpty(bitEn.getKey())) {
            bitEn = new OptionEntity("500kbs", "500kbs");
        }
        if (formatEn == null || StringUtils.isEmpty(formatEn.getKey())) {
            formatEn = new OptionEntity("mp4", "mp4");
        }
    }

    /**
     * The extra names here must match those read back in initView.
     */
    public static void startActivity(Context context, String videoName, String videoPath, String key) {
        Intent intent = new Intent(context, FormatActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoName", videoName);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Filled by readVideoInfo from the source file and replaced by the format popup. Its key
     * supplies the output extension.
     */
    private OptionEntity formatEn;
    /**
     * Filled in initView from VideoFormats.buildFormats; picking from it changes only the output
     * extension, since the command's codecs stay libx264 and aac.
     */
    private List<OptionEntity> formatL;

    @Override
    public void bindEvent() {
        // Every bound click goes to onClickCallback, which dispatches on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * 开始格式转换
     */
    private void startFfmpeg(String videoPath) {
        // The dialog is shown on the main thread before the work is subscribed, so it stays up
        // until the subscriber dismisses it.
        builder.setTitle("格式播放");
        dialog.show();
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Inside the emitter, the local path is the output folder and shadows the
                    // field; the source file is the videoPath parameter.
                    String format = "." + formatEn.getKey();
                    String path = FileUtil.getFolderPath(mContext, "dearxy");
                    String videoName = binding.etName.getText().toString();
                    // An empty name becomes a timestamp. A name whose file already exists in the
                    // folder gets a timestamp appended, so an earlier output with the same name is
                    // not overwritten.
                    if (StringUtils.isEmpty(videoName)) {
                        videoName = "" + VTBTimeUtils.currentDateParserLong();
                    } else if (VTBStringUtils.isPathExist(path + File.separator + videoName + format)) {
                        videoName += VTBTimeUtils.currentDateParserLong();
                    }
                    String videoPathUrl = path + File.separator + videoName + format;
                    LogUtils.d("------------------", "");
                    // A one-element array lets the anonymous listener store the result, which the
                    // emitter reads after executeSync returns; a plain local would have to be
                    // effectively final.
                    final int[] resultCode = {-1};
                    // 码率选项带有 "kbs" 后缀，拼接命令前去掉
                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -y -qscale 0 -vcodec libx264 -acodec aac -ac 1 -b:v %s -s %s -r %s %s", videoPath, bitEn.getKey().replace("kbs", "") + "k", resolutionEn.getKey().replace("x", "*"), frameRateEn.getKey(), videoPathUrl), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {
                            LogUtils.d("--------------------", progress + "onProgress" + progressTime);
                            // Progress arrives on the ffmpeg thread, so the dialog update is
                            // posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }

                        @Override
                        public void onMsg(@NonNull String s) {

                        }

                        @Override
                        public void onEnd(int result, @NonNull String resultMsg) {
                            LogUtils.d("--------------------", "onEnd");
                            // Only the final result code is kept; the messages from onMsg and
                            // onBegin are ignored.
                            resultCode[0] = result;
                        }
                    });
                    // The output path is emitted only after executeSync returns, and only when
                    // ffmpeg ended with result 0. The subscriber treats any non-empty string as
                    // success.
                    emitter.onNext(resultCode[0] == 0 ? videoPathUrl : "");
                } catch (Exception e) {
                    // Any exception while building or running the command reaches the subscriber
                    // as an empty string, which it reports as a failure.
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String out) throws Exception {
                        // This runs on the main thread because of observeOn, so the dialog can be
                        // dismissed and toasts shown here.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(out)) {
                            ToastUtils.show("已保存至相册");
                            LogUtils.d("------------------", out);
                            FileUtil.scanFile(mContext, out);

                            // The stored name is the output file name without its extension, which
                            // may include an added timestamp.
                            String videoName = getFileNameFromPath(out);
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setName(videoName);
                            videoEntity.setPath(out);
                            videoEntity.setTime(VTBTimeUtils.getCurrentTime());
                            // The insert runs on the main thread, inside the subscriber.
                            DatabaseManager.getInstance(mContext).getVideoDao().insert(videoEntity);
                            MediaScannerConnection.scanFile(mContext, new String[]{out}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {

                                }

                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                            // The screen closes only on success; after a failure the user stays
                            // here with the same selections and can retry.
                            finish();
                        } else
                            ToastUtils.show("格式播放处理失败，请重试");
                    }
                });
    }

    @Override
    public void initView() {
        binding.include6.setTitleStr("格式播放");
        binding.include6.ivTitleRight.setVisibility(View.VISIBLE);
        // Both the handler and the progress dialog are built before any click can reach
        // startFfmpeg, which uses them without null checks.
        ffmpegHandler = new FFmpegHandler(null);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        pop = new ListPopup(this);
        path = getIntent().getStringExtra("videoPath");
        name = getIntent().getStringExtra("videoName");
        mKey = getIntent().getStringExtra("key");
        // Without a launch path, the labels and selections stay empty until a video is picked
        // through con_01.
        if (!StringUtils.isEmpty(path)) {
            binding.tv01.setText(path);
            readVideoInfo(path);
            binding.etName.setHint(path);

            setCover();
        }
        // The popup lists are filled here, once per activity; readVideoInfo's values are only the
        // current selections and are not added to these lists.
        frameRateL.add(new OptionEntity("30", "30"));
        frameRateL.add(new OptionEntity("60", "60"));
        frameRateL.add(new OptionEntity("90", "90"));

        resolutionL.add(new OptionEntity("640x480", "640x480"));
        resolutionL.add(new OptionEntity("720x480", "720x480"));
        resolutionL.add(new OptionEntity("852x480", "852x480"));
        resolutionL.add(new OptionEntity("960x540", "960x540"));
        resolutionL.add(new OptionEntity("1280x720", "1280x720"));
        resolutionL.add(new OptionEntity("1366x768", "1366x768"));

        bitL.add(new OptionEntity("500kbs", "500kbs"));
        bitL.add(new OptionEntity("1000kbs", "1000kbs"));
        bitL.add(new OptionEntity("1500kbs", "1500kbs"));

        formatL = new ArrayList<>();
        formatL.addAll(VideoFormats.buildFormats());

        CoreManager.getInstance().showInContainer(this, binding.container);
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation first; the same dialog also handles the ic_back
        // button.
        DialogUtils.showConfirm(mContext, "", "还没有完成编辑，确定退出吗", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // When the player consumes the back press, the activity stays open.
                if (JZVideoPlayer.backPress()) {
                    return;
                }
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.con_01) {
            // The gallery opens only once the storage permissions are granted.
            PermissionUtil.requestPermissions(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionUtil.OnPermissionResultListener() {
                        @Override
                        public void onResult(boolean isAllow) {
                            if (isAllow)
                                PictureSelector.create(mContext)
                                        .openGallery(SelectMimeType.ofVideo())
                                        .setImageEngine(GlideEngine2.createGlideEngine())
                                        .setMaxSelectNum(1)
                                        .isDisplayCamera(false)
                                        .setFilterVideoMaxSecond(3600)
                                        .setImageSpanCount(3)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            // Because setMaxSelectNum is 1, only the first result
                                            // is read.
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                String picPath = VTBStringUtils.getPictureSelectorPath(mContext, result.get(0));
                                                LogUtils.d("---------------", picPath);
                                                // A newly picked file replaces the field path and
                                                // runs readVideoInfo again, which resets all four
                                                // selections to that file's values.
                                                path = picPath;
                                                binding.tv01.setText(path);
                                                readVideoInfo(path);
                                                setCover();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                        }
                    }
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (id == R.id.con_02) {
            // Each popup receives the current selection and, when an item is picked, replaces that
            // selection and its label; the popups for con_03, con_04 and con_05 below work the
            // same way.
            pop.showList(view, resolutionL, resolutionEn, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    resolutionEn = (OptionEntity) data;
                    binding.tv02.setText(resolutionEn.getKey());
                }
            });

        } else if (id == R.id.con_03) {
            pop.showList(view, frameRateL, frameRateEn, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    frameRateEn = (OptionEntity) data;
                    binding.tv03.setText(frameRateEn.getKey());
                }
            });

        } else if (id == R.id.con_04) {
            pop.showList(view, bitL, bitEn, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    bitEn = (OptionEntity) data;
                    binding.tv04.setText(bitEn.getKey());
                }
            });
        } else if (id == R.id.con_05) {
            pop.showList(view, formatL, formatEn, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    formatEn = (OptionEntity) data;
                    binding.tv05.setText(formatEn.getKey());
                }
            });
        } else if (id == R.id.iv_title_right) {
            DialogUtils.showConfirm(mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // startFfmpeg runs from runAction's callback and reads the field path at that
                    // moment, so it uses the most recently picked file.
                    CoreManager.getInstance().runAction(FormatActivity.this, new CoreManager.ActionCallback() {
                        @Override
                        public void onAction() {
                            startFfmpeg(path);
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate; the binding used by every other method comes
        // from this call.
        setDataBindingLayout(R.layout.activity_format);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released when the screen leaves the foreground, so playback does not
        // continue in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing ends the subscription, so a save that finishes later no longer reaches the
            // subscriber, its dialog or finish().
            disposable.dispose();
        }
    }
}
