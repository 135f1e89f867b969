/*
 * Settings tab with a switch that mirrors and writes the personalized flag kept by CoreManager.
 * Clickable rows open the agreement and privacy documents and the feedback and about screens.
 * Every click reaches onClickCallback through the binding, which picks the target by view id.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.common.App;
import com.seldelix.new_video_edit_eight.databinding.FraMainMyBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.ResumeScene;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacySettings;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {
    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        boolean adState = CoreManager.getInstance().isPersonalizedEnabled(getActivity());
        // The stored value is applied before the listener is attached, so restoring the switch
        // does not write the same value back.
        binding.stGxh.setChecked(adState);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getInstance().setPersonalizedEnabled(getActivity(), isChecked);
            }
        });
        // Hides the privacy-settings row whose click case in onClickCallback opens
        // PrivacySettings.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }


    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_tiaokuan:
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // Both document screens get the type as the enum constant's name plus the same
                // company and app name extras. Only the privacy case also passes the channel and
                // the app privacy value from App.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.DocumentType.agreement.name());
                intent.putExtra("replayCompanyName", "示例科技");
                intent.putExtra("replayAppName", "行星播放器");
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi:
                Intent intent2 = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent2.putExtra("type", UserPrivacyOrAgreementActivity.DocumentType.privacy.name());
                intent2.putExtra("replayCompanyName", "示例科技");
                intent2.putExtra("replayAppName", "行星播放器");
                intent2.putExtra("channelType", App.channel);
                intent2.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent2);
                break;

            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_yinsi_setting:
                new PrivacySettings(getActivity()).show();
                break;

        }
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the MINE scene is reported each time the tab comes back
        // into view, not only on first display.
        CoreManager.getInstance().onResumeScene(getActivity(), ResumeScene.MINE);
    }
}
