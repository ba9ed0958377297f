/*
 * Shows the installed app's version name on the about screen. After binding views, it reads the
 * package info for its own package and writes the version name into the version text view, wrapped
 * in a fixed prefix and suffix.
 */
package com.welrorio.mall.ui.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv;
    int versionCode;
    String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            // When the version name is null or empty, the text view keeps whatever text the layout
            // gave it.
            if (this.versionName != null && this.versionName.length() > 0) {
                this.tv.setText("V " + this.versionName + " 版");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
