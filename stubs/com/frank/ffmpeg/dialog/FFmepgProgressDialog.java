// Stand-in for the FFmpeg library's progress dialog (com.frank.ffmpeg, spelled so there), which is not served:
// a title, a horizontal progress bar (0–100) and a cancel button, built in code.
package com.frank.ffmpeg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FFmepgProgressDialog extends Dialog {

    private FFmepgProgressDialog(Context context) {
        super(context);
    }

    /** Builds the dialog; setTitle and setProgress also update it while it shows. */
    public static class Builder {
        private final Context context;
        private final TextView title;
        private final ProgressBar bar;
        private final Button cancel;

        public Builder(Context context) {
            this.context = context;
            title = new TextView(context);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            cancel = new Button(context);
            cancel.setText("取消");
            cancel.setVisibility(View.GONE);
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setProgress(int progress) {
            bar.setProgress(progress);
            return this;
        }

        public Builder setOnClick(View.OnClickListener listener) {
            cancel.setOnClickListener(listener);
            cancel.setVisibility(View.VISIBLE);
            return this;
        }

        public FFmepgProgressDialog create() {
            FFmepgProgressDialog dialog = new FFmepgProgressDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setMinimumWidth(pad * 16);
            root.addView(title);
            root.addView(bar);
            root.addView(cancel);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
