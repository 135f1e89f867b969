/*
 * Full-window player screen: initView hands the extras to the JZVideoPlayer view and loads the
 * first frame of the same path as its thumbnail. The window draws under a transparent status bar,
 * playback is released on pause, and the back key is offered to the player first.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoShowBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * Plays the video given by the "path" and "name" extras, and loads an image from the same path
 * into the player's thumbImageView.
 */
public class VideoShowActivity extends BaseActivity<ActivityVideoShowBinding, BasePresenter> {


    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String name = intent.getStringExtra("name");
        binding.mJC.setUp(path, JZVideoPlayer.SCREEN_WINDOW_NORMAL,name);
        // frame(0L) asks Glide for the video frame at time zero, center-cropped to fill the
        // thumbnail.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().frame(0L).centerCrop()).load(path).into(binding.mJC.thumbImageView);

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press ends here and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_show);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar, which is made transparent below, on API
            // 21 and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player whenever the screen leaves the foreground, so playback does not go
        // on in the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
