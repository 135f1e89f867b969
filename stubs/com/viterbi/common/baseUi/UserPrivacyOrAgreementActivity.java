// Stand-in for the base library's privacy-policy / user-agreement page.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Extras: "type" (a DocumentType name), "replayCompanyName", "replayAppName"; the privacy page
 * also shows "app_privacy" (policy id) and "channelType" in its footer when given.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum DocumentType { privacy, agreement }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String company = extras.getString("replayCompanyName", "");
        String app = extras.getString("replayAppName", "");
        // Any type other than "privacy", or no type at all, shows the user agreement.
        boolean privacy = DocumentType.privacy.name().equals(extras.getString("type"));
        String title = privacy ? "隐私政策" : "用户协议";
        StringBuilder text = new StringBuilder("《" + app + "》" + title + "\n\n");
        if (privacy) {
            text.append(company).append("（以下简称“我们”）重视您的个人信息。本政策说明“").append(app)
                    .append("”如何处理您的信息。\n\n1. 您编辑和保存的视频及其记录只保存在您的设备上。\n")
                    .append("2. 存储权限只用于选择和保存视频。\n")
                    .append("3. 您可以在“我的”页面关闭个性化广告推荐。\n")
                    .append("4. 如有疑问，请通过“意见反馈”联系我们。");
            String appPrivacy = extras.getString("app_privacy");
            String channel = extras.getString("channelType");
            // Each footer line appears only when its extra is present.
            if (appPrivacy != null) {
                text.append("\n\n政策编号：").append(appPrivacy);
            }
            if (channel != null) {
                text.append("\n渠道：").append(channel);
            }
        } else {
            text.append("欢迎使用“").append(app).append("”。本协议是您与").append(company)
                    .append("之间关于使用本应用的约定。\n\n1. 请合法使用本应用的影视浏览和视频编辑功能。\n")
                    .append("2. 您用本应用制作的视频由您自行负责。\n")
                    .append("3. 本协议更新后，继续使用即表示您同意更新后的协议。");
        }
        TextView body = new TextView(this);
        body.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        SimplePage.show(this, title, scroll);
    }
}
