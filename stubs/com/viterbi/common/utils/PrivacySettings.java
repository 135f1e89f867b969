// Stand-in for the base library's privacy-settings dialog: the personalised-ads switch.
package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Switch;

import com.viterbi.basecore.CoreManager;

public class PrivacySettings {
    private final Activity activity;

    public PrivacySettings(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        Switch personalized = new Switch(activity);
        personalized.setText("个性化广告推荐");
        personalized.setChecked(CoreManager.getInstance().isPersonalizedEnabled(activity));
        // Each toggle saves at once through CoreManager; the close button only dismisses the
        // dialog.
        personalized.setOnCheckedChangeListener((b, on) -> CoreManager.getInstance().setPersonalizedEnabled(activity, on));
        new AlertDialog.Builder(activity).setTitle("隐私设置").setView(personalized)
                .setPositiveButton("关闭", null).show();
    }
}
