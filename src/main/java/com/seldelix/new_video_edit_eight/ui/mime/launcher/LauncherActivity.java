/*
 * Runs the app's first screen. If privacy consent has not been stored, it asks for it; once
 * consent is present, it tells the presenter that permission is granted. toMain, declared by
 * LauncherView, initializes the ad core and shows a splash ad in the container. When the splash ad
 * finishes, it opens MainActivity and closes this screen. While an ad is showing, a masking view
 * swallows touches.
 */
package com.seldelix.new_video_edit_eight.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.common.App;
import com.seldelix.new_video_edit_eight.databinding.ActivityLauncherBinding;
import com.seldelix.new_video_edit_eight.ui.mime.main.MainActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacySpUtils;
import com.viterbi.common.widget.dialog.PermissionsDialog;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        //创建p层
        createPresenter(new LauncherPresenterImpl(this));
        //检测权限
        permissionsCheck();
    }

    /**
     * 权限检查
     */
    private void permissionsCheck() {
        // When consent is already stored the dialog is skipped, so the dialog appears only until
        // the user agrees once.
        if (!PrivacySpUtils.isAgreed(this)) {
            showPermissionsDialog();
        } else {
            presenter.onPermissionGranted();
        }
    }

    /**
     * 展示隐私权政策弹框
     */
    private void showPermissionsDialog() {
        Dialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.PermissionsListener() {
            @Override
            public void onRefuse() {
                VTBApplication.getInstance().exitApp();
            }

            @Override
            public void onAgree() {
                // Deferred app setup runs before the presenter continues, and consent is stored
                // last so the next launch takes the direct path.
                VTBApplication.getInstance().initAfterPrivacyAgreed();
                presenter.onPermissionGranted();
                PrivacySpUtils.setAgreed(LauncherActivity.this, true);

            }

            @Override
            public void onPrivacyClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.DocumentType.privacy.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "\u884c\u661f\u64ad\u653e\u5668");
                // Only the privacy document gets the channel and the app's privacy value; the
                // agreement intent below leaves them out.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.DocumentType.agreement.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "\u884c\u661f\u64ad\u653e\u5668");
                startActivity(intent);
            }
        });
        // Showing a dialog on a finishing activity would attach a window to a screen that is going
        // away, so the dialog is skipped in that case.
        if (!mContext.isFinishing()) {
            permissionsDialog.show();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so taps cannot reach views under the masker
                // while an ad is on screen; otherwise the event passes through.
                if (CoreManager.getInstance().isAdShowing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void toMain() {
        // start runs only from the init callback, so the splash ad is requested only after the ad
        // core reports that it is ready.
        CoreManager.getInstance().init(this, App.channel, new CoreManager.InitCallback() {
            @Override
            public void onInitComplete() {
                start();
            }
        });
    }

    private void start() {
        CoreManager.getInstance().showSplashAd(this, binding.container, new CoreManager.SplashCallback() {
            @Override
            public void onSplashFinished() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launcher from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }
}
