// Stand-in for the base library's about page: app name and version.
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        TextView body = new TextView(this);
        body.setTextSize(18);
        // An unknown package or a null versionName leaves the version blank.
        body.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n版本 " + (version != null ? version : ""));
        SimplePage.show(this, "关于我们", body);
    }
}
