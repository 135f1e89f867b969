/*
 * Previews a video with a chosen colour filter and exports the filtered copy. initView reads the
 * path from the intent, builds one tile per filter and initialises the GL view, whose callback
 * creates the looping MediaPlayer. Tapping a tile stores the filter type in the global ConfigUtils
 * and applies it to the preview. Saving runs confirm, storage permission and
 * CoreManager.runAction, then startMediaCodec renders the file with the current filter, shows
 * progress, records the result in the database and finishes. onDestroy resets the global filter
 * and releases the player, composer and extractor.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.lelechenyu.zsy.R;
import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.GlVideoView;
import com.marvhong.videoeffect.composer.Mp4Composer;
import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.model.FilterModel;
import com.blankj.utilcode.util.FileUtils;
import com.marvhong.videoeffect.utils.ConfigUtils;
import com.seldelix.new_video_edit_eight.dao.DatabaseManager;
import com.seldelix.new_video_edit_eight.databinding.ActivityFilterBinding;
import com.seldelix.new_video_edit_eight.entitys.VideoEntity;
import com.seldelix.new_video_edit_eight.utils.ExtractVideoInfoUtil;
import com.seldelix.new_video_edit_eight.utils.UIUtils;
import com.seldelix.new_video_edit_eight.utils.VTBStringUtils;
import com.seldelix.new_video_edit_eight.utils.VTBTimeUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.IBasePresenter;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.utils.FileUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<ActivityFilterBinding, IBasePresenter> {


    private RelativeLayout mRlVideo;
    private HorizontalScrollView mHsvEffect;
    private LinearLayout mLlEffectContainer;
    /**
     * mVideoPath is the source for both the preview player and the export; both come from the
     * intent extras written by startActivity.
     */
    private String mKey,mVideoPath;


    /**
     * mVideoEffects and mMagicFilterTypes are parallel: index i in both, and child i of
     * mLlEffectContainer, describe the same filter.
     */
    private List<FilterModel> mVideoEffects = new ArrayList<>();
    private MagicFilterType[] mMagicFilterTypes;
    private GlVideoView mSurfaceView;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Stays null until the surface texture is ready, and is set back to null when opening the
     * video fails; onResume checks for that.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Holds only the most recently started label animation.
     */
    private ValueAnimator mEffectAnimator;
    /**
     * Kept so onDestroy can cancel an export that is still running.
     */
    private Mp4Composer mMp4Composer;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    /**
     * onSeekComplete restarts playback only while this is false; videoPause sets it to false.
     */
    private boolean isSeeking;
    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity, so
     * run executes on that thread.
     */
    private Handler handler = new Handler ();
    // 每秒重新投递自身
    private Runnable run = new Runnable () {
        @Override
        public void run () {
            handler.postDelayed (run,1000);
        }
    };
    /**
     * Rebuilds the filter strip from mVideoEffects; clearing the container first keeps child
     * indexes equal to list indexes, which the click handler depends on.
     */
    private void addEffectView() {
        mLlEffectContainer.removeAllViews ();
        for (int i = 0; i < mVideoEffects.size (); i++) {
            View view = LayoutInflater.from (this).inflate(R.layout.vbv_item_video_effect, mLlEffectContainer, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);
            FilterModel filterModel = mVideoEffects.get(i);
            // The thumbnail comes from the type array at the same index as the model, so both
            // arrays must keep the same length and order.
            int thumb = MagicFilterFactory.filterType2Thumb(mMagicFilterTypes[i]);
            Glide.with (mContext).load (thumb).into (iv);
            tv.setText (filterModel.getName());
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            // On a tap every tile is visited: the tapped one is opened and its filter applied, and
            // any other open tile is closed, so at most one label stays expanded.
            view.setOnClickListener(v -> {
                for (int j = 0; j < mLlEffectContainer.getChildCount(); j++) {
                    TextView tv1 = mLlEffectContainer.getChildAt(j).findViewById(R.id.tv);
                    FilterModel filterModel1 = mVideoEffects.get(j);
                    if (j == finalI) {
                        // Tapping an already open tile skips the animation but still reapplies its
                        // filter.
                        if (!filterModel1.isChecked()) {
                            openEffectAnimation(tv1, filterModel1, true);
                        }
                        // The selected type is stored in the shared ConfigUtils singleton, which
                        // is why onDestroy resets it to NONE.
                        ConfigUtils.getInstance().setMagicFilterType(mMagicFilterTypes[j]);
                        mSurfaceView.setFilter(MagicFilterFactory.getFilter());
                    } else {
                        if (filterModel1.isChecked()) {
                            openEffectAnimation(tv1, filterModel1, false);
                        }
                    }
                }
            });
            mLlEffectContainer.addView(view);
        }
    }

    /**
     * Resumes playback after a seek unless a seek is marked in progress.
     */
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (!isSeeking) {
                videoStart();
            }
        }
    };
    /**
     * Opens the video on the given texture and starts looping playback; called from the GL view's
     * init callback once its surface texture exists.
     */
    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface surface = new Surface(surfaceTexture);
            mMediaPlayer.setSurface(surface);
            surface.release();
            // Looping keeps the preview running so each filter can be judged without restarting.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Resizes the GL view so the video fits inside mRlVideo with its aspect ratio
                    // kept.
                    ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    float videoProportion = (float) videoWidth / videoHeight;
                    int screenWidth = mRlVideo.getWidth();
                    int screenHeight = mRlVideo.getHeight();
                    float screenProportion = (float) screenWidth / screenHeight;

                    // Wider than the container: fit the width. E.g. 1920x1080 (1.78) in a
                    // 1080x1920 box (0.56) gives 1080 wide and (int)(1080/1.78) = 607 high;
                    // otherwise the height is filled and the width scaled.
                    if (videoProportion > screenProportion) {
                        lp.width = screenWidth;
                        lp.height = (int) (screenWidth / videoProportion);
                    } else {
                        lp.width = (int) (videoProportion * screenHeight);
                        lp.height = screenHeight;
                    }
                    mSurfaceView.setLayoutParams(lp);
                    Log.e("videoView", "videoWidth:"+videoWidth+", videoHeight:"+videoHeight);
                    // The seek listener is attached only once the player is prepared.
                    mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
                }
            });
            // prepare() blocks until the player is ready, so start can follow directly. On any
            // failure here nothing plays: the player is dropped and the user is told.
            mMediaPlayer.prepare();
            videoStart();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            ToastUtils.show(String.format(getString(R.string.vbv_toast_warn_error_04), "视频滤镜"));
        }
    }

    /**
     * Marks the model open or closed at once, so the click loop sees the new state, then animates
     * the label's height between 30dp and 100dp over 300ms.
     */
    private void openEffectAnimation(final TextView tv, FilterModel filterModel, boolean open) {
        filterModel.setChecked(open);
        int start = UIUtils.dp2Px(mContext, 30);
        int end = UIUtils.dp2Px(mContext, 100);
        if (!open) {
            start = UIUtils.dp2Px(mContext, 100);
            end = UIUtils.dp2Px(mContext, 30);
        }
        mEffectAnimator = ValueAnimator.ofInt(start, end);
        mEffectAnimator.setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                // A fresh FrameLayout.LayoutParams each frame sets the height with bottom gravity,
                // so the label grows and shrinks from the bottom edge; this assumes its parent is
                // a FrameLayout.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM
                );
                tv.setLayoutParams(lp);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

    /**
     * Returns the last path segment without its final extension: "/a/b/clip.v2.mp4" gives
     * "clip.v2", "clip" gives "clip", and "/a/.hidden" gives "". A null or empty path gives null.
     */
    public static String getFileNameFromPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        // 找到路径中最后一个'/'的位置
        int lastIndex = filePath.lastIndexOf('/');
        // 如果没有路径分隔符，则整个路径就是文件名
        if (lastIndex == -1) {
            return filePath;
        }
        // 返回从分隔符后面开始到末尾的子字符串，即为文件名（包含扩展名）
        String fileNameWithExtension = filePath.substring(lastIndex + 1);
        // 找到扩展名中最后一个'.'的位置
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return fileNameWithExtension; // 没有扩展名，直接返回文件名
        }
        // 返回从开始到扩展名分隔符之前的部分，即为文件名（不包含扩展名）
        return fileNameWithExtension.substring(0, lastDotIndex);
    }

    /**
     * Launches this screen; the extra keys "videoPath" and "key" must match the ones initView
     * reads.
     */
    public static void startActivity(Context context, String videoPath, String key){
        Intent intent = new Intent (context,FilterActivity.class);
        intent.putExtra ("videoPath",videoPath);
        intent.putExtra ("key",key);
        context.startActivity (intent);
    }
    /**
     * Pauses and stops the repeating run only if the player exists and is playing.
     */
    private void videoPause() {
        isSeeking = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            handler.removeCallbacks (run);
        }
    }
    /**
     * Removing run before posting keeps a single repeating chain, however often playback is
     * restarted.
     */
    private void videoStart() {
        mMediaPlayer.start();
        handler.removeCallbacks (run);
        handler.post (run);
    }


    /**
     * Both are created in initView; progress is pushed through builder while dialog is the shown
     * window.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Renders the filtered video into the app's folder with a name built from a fixed label and
     * the current date, showing a progress dialog until the composer reports back.
     */
    private void startMediaCodec(){
        String path = FileUtil.getFolderPath(mContext, getString (R.string.file_name));
        String outputPath = path + "/" +VTBStringUtils.getSaveFileName("视频滤镜") + VTBTimeUtils.getNowDate() + ".mp4";
        builder.setProgress (0).setTitle (getString (R.string.vbv_hint_10)).setOnClick (new View.OnClickListener (){

            @Override
            public void onClick (View v){

            }
        });
        // The dialog is shown only if it is not already on screen, so a second start does not
        // stack it.
        if(!dialog.isShowing ()){
            dialog.show ();
        }
        // The filter is read once here, so tapping other tiles during an export does not change
        // the output.
        mMp4Composer = new Mp4Composer(mVideoPath, outputPath)
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(MagicFilterFactory.getFilter())
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .listener(new Mp4Composer.Listener () {
                    @Override
                    public void onProgress (double progress) {
                        // Progress is pushed through runOnUiThread because the builder updates a
                        // dialog view.
                        runOnUiThread (() -> updateProgress (progress));
                    }

                    @Override
                    public void onCompleted () {
                        dialog.dismiss ();
                        // Saving runs on the UI thread because it ends with a toast and finish().
                        runOnUiThread (()->saveVideo (outputPath));
                    }

                    @Override
                    public void onCanceled () {
                        dialog.dismiss ();
                    }

                    @Override
                    public void onFailed (Exception exception) {
                        dialog.dismiss ();
                        // A failed export leaves no partial file and tells the user.
                        FileUtils.delete (outputPath);
                        ToastUtils.show (String.format (getString (R.string.vbv_toast_warn_error_04), "视频滤镜"));
                    }

                    //更新进度
                    private void updateProgress(double progress){
                        // The cast truncates, so 42.9 is shown as 42.
                        builder.setProgress ((int)progress);
                    }
                    //保存视频
                    private void saveVideo(String desPath){
                        // Scans the file so the media store picks it up, then records it in the
                        // local video table under the name from getFileNameFromPath and the
                        // current time, and closes the screen.
                        FileUtil.scanFile(mContext,desPath);
                        String fileName = getFileNameFromPath (desPath);
                        VideoEntity videoEntity = new VideoEntity ();
                        videoEntity.setName (fileName);
                        videoEntity.setPath (desPath);
                        videoEntity.setTime (VTBTimeUtils.getCurrentTime ());
                        DatabaseManager.getInstance (mContext).getVideoDao ().insert (videoEntity);
                        ToastUtils.show ("导出成功—>已保存相册" + desPath);
                        finish ();
                    }
                })
                .start();
    }
    @Override
    public void bindEvent () {
        binding.setOnClickListener (this::onClickCallback);
    }

    /**
     * Order matters here: the dialog builder must exist before create(), and mVideoPath must be
     * read before the extractor and the surface callback use it.
     */
    @Override
    public void initView () {
        binding.include2.setTitleStr ("视频滤镜");
        binding.include2.ivTitleRight.setVisibility (View.VISIBLE);
        builder = new FFmepgProgressDialog.Builder (mContext);
        dialog = builder.create ();
        mSurfaceView = binding.glsurfaceview;
        mRlVideo = binding.layoutSurfaceView;
        mHsvEffect = binding.hsvEffect;
        mLlEffectContainer = binding.llEffectContainer;
        mVideoPath = getIntent ().getStringExtra ("videoPath");
        mKey = getIntent ().getStringExtra ("key");
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        // The player is created only when the GL view delivers its texture, not here.
        mSurfaceView.init(surfaceTexture -> {
            mSurfaceTexture = surfaceTexture;
            initMediaPlayer(surfaceTexture);
        });

        // This order sets the tile order; the models built below share it by index.
        mMagicFilterTypes =new MagicFilterType[]{
                MagicFilterType.NONE, MagicFilterType.INVERT, MagicFilterType.SEPIA, MagicFilterType.BLACKANDWHITE, MagicFilterType.TEMPERATURE,
                MagicFilterType.OVERLAY, MagicFilterType.BARRELBLUR, MagicFilterType.POSTERIZE,
                MagicFilterType.CONTRAST, MagicFilterType.GAMMA, MagicFilterType.HUE, MagicFilterType.CROSSPROCESS,MagicFilterType.GRAYSCALE, MagicFilterType.CGACOLORSPACE};
        for (int i = 0; i < mMagicFilterTypes.length; i++) {
            FilterModel filterModel = new FilterModel();
            // Each model is named from the string resource mapped to its filter type.
            filterModel.setName(UIUtils.getString(mContext, MagicFilterFactory.filterType2Name(mMagicFilterTypes[i])));
            mVideoEffects.add(filterModel);
        }
        addEffectView();
        // Registers the activity with CoreManager, which the save flow later goes through via
        // runAction.
        CoreManager.getInstance ().attach (this);
    }

    @Override
    public void onBackPressed () {
        DialogUtils.showConfirm (mContext, "", "还没有完成编辑，确定退出吗", new ConfirmDialog.OnConfirmListener () {
            @Override
            public void onConfirm () {
                finish ();
            }

            @Override
            public void cancel () {
                //取消的操作
            }
        });
    }

    @Override
    public void onClickCallback (View view) {
        if (view.getId () == R.id.ic_back) {
            onBackPressed ();
        } else if(view.getId () == R.id.iv_title_right||view.getId () == R.id.tv_title_right) {
            DialogUtils.showConfirm (mContext, "", "点击确定开始保存", new ConfirmDialog.OnConfirmListener () {
                @Override
                public void onConfirm () {
                    // Export starts only if the user accepts the read and write storage permission
                    // request, and then only through CoreManager.runAction's callback.
                    PermissionUtil.requestPermissions (mContext, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt (mContext), new PermissionUtil.OnPermissionResultListener () {
                        @Override
                        public void onResult (boolean isClickOk) {
                            if (isClickOk) {
                                CoreManager.getInstance ().runAction (FilterActivity.this, new CoreManager.ActionCallback () {
                                    @Override
                                    public void onAction () {
                                        startMediaCodec();
                                    }
                                });
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                @Override
                public void cancel () {
                    //取消的操作
                }
            });

        }
    }
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        setDataBindingLayout (R.layout.activity_filter);
    }
    @Override
    protected void onDestroy() {
        // Resetting the shared filter type keeps the next user of ConfigUtils from starting with
        // this screen's choice.
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (mEffectAnimator != null) {
            mEffectAnimator.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mMp4Composer != null) {
            mMp4Composer.cancel();
        }
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }
        // A null token removes every pending callback and message on this handler, including the
        // run chain.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    protected void onPause () {
        super.onPause ();
        videoPause();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        // Restarts the preview that onPause paused. Before the surface is ready, or when the video
        // could not be opened, there is no player.
        if (mMediaPlayer != null) {
            videoStart();
        }
    }
}
