// Stand-in for the base library's page frame: a top bar (back, title) above the content, in code.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SimplePage {
    private SimplePage() {
    }

    /** Sets a back link and title above content as the activity's view. */
    static void show(Activity activity, String title, View content) {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> activity.finish());
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(0, pad, pad, pad);
        bar.addView(back);
        bar.addView(titleView);
        page.addView(bar);
        content.setPadding(pad, pad, pad, pad);
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(page);
    }
}
