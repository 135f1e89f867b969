package com.seldelix.new_video_edit_eight.ui.mime.main.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.LlLI1.iIu4e28LLL1;
import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityVideoShowBinding;
import com.viterbi.basecore.I1I;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.ILil_2;

/**
 * Plays the video given by the "path" and "name" extras, and loads an image from the same path
 * into the player's iIilII1 view.
 */
public class VideoShowActivity extends BaseActivity<ActivityVideoShowBinding, ILil_2> {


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
        binding.mJC.I丨Ii(path, 0,name);
        com.bumptech.glide.ILil_2.I11li1(mContext).丨lL(new iIu4e28LLL1().L丨1丨1丨I(0L).I1I()).ll丨L1ii(path).LL(binding.mJC.iIilII1);

        I1I.I丨L().ILL(this);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.ILil() returns true, the back press ends here and the activity stays
        // open.
        if (JZVideoPlayer.ILil()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_show);
        // setStatusBarColor needs API 21. The layout is drawn under the now transparent status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.丨丨();
    }
}
