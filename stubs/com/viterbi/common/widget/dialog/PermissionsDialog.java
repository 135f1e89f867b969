// Stand-in for the base library's privacy-consent dialog: text, two document links, agree / refuse.
package com.viterbi.common.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends AlertDialog {
    public interface PermissionsListener {
        void onRefuse();

        void onAgree();

        void onPrivacyClick();

        void onAgreementClick();
    }

    /** Not cancelable: the user must agree or refuse. */
    public PermissionsDialog(Activity activity, PermissionsListener listener) {
        super(activity);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎使用！在使用前，请阅读并同意《用户协议》和《隐私政策》。我们会按照其中的说明处理您的信息。");
        LinearLayout links = new LinearLayout(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        links.setPadding(pad, 0, pad, 0);
        links.addView(link(activity, "《用户协议》", v -> listener.onAgreementClick()));
        links.addView(link(activity, "《隐私政策》", v -> listener.onPrivacyClick()));
        setView(links);
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> listener.onAgree());
        setButton(BUTTON_NEGATIVE, "不同意", (d, w) -> listener.onRefuse());
        setCancelable(false);
    }

    private static TextView link(Activity activity, String text, android.view.View.OnClickListener l) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.BLUE);
        tv.setPadding(0, 8, 24, 8);
        tv.setOnClickListener(l);
        return tv;
    }
}
