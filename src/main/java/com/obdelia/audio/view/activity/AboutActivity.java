/*
 * Shows one of three fixed texts chosen by the "type" extra, setting both the title and the body
 * from string resources; back is the only click.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;

/**
 * Description 说明页，extras "type"：about_ours 关于我们，invite_rule 邀请规则，get_money 金币说明
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_name_title_layout);
        TextView tvContent = findViewById(R.id.tv_about_content);
        // Any type other than invite_rule and get_money, including about_ours, falls through to
        // the about text.
        switch (getIntent().getExtras().getString("type")) {
            case "invite_rule":
                tvTitle.setText("邀请规则");
                tvContent.setText(R.string.invite_rule);
                break;
            case "get_money":
                tvTitle.setText("金币说明");
                tvContent.setText(R.string.get_money);
                break;
            default:
                tvTitle.setText("关于我们");
                tvContent.setText(R.string.about_ours);
                break;
        }
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so every click here means close.
        finish();
    }
}
