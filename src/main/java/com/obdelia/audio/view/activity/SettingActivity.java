/*
 * Settings screen with a back button and an account-deletion entry that first requires login.
 */
package com.obdelia.audio.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.constants.Constant;

/**
 * Description 设置界面
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("设置");
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.tv_destroy_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_destroy_account:
                // An empty Constant.TOKEN means no one is logged in, so the tap opens
                // LoginActivity instead; DestroyAccountActivity opens only with a token.
                startActivity(TextUtils.isEmpty(Constant.TOKEN) ? LoginActivity.class : DestroyAccountActivity.class);
                break;
        }
    }
}
