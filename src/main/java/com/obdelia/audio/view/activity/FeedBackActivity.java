/*
 * Collects feedback text and submits it through the presenter; on success it shows the returned
 * message and closes, and on error it dismisses the progress dialog and shows the error.
 */
package com.obdelia.audio.view.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.contract.FeedBackContract;
import com.obdelia.audio.presenter.FeedBackPresenter;

/**
 * Description 意见反馈界面
 */
public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackContract.View {
    private EditText etFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("意见反馈");
        etFeedback = findViewById(R.id.et_feedback);
        mPresenter = new FeedBackPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.bltv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_commit:
                // Text is trimmed and then percent-encoded with Uri.encode before reaching the
                // presenter, so a space becomes %20 and Chinese characters become their UTF-8
                // escapes.
                mPresenter.feedBack(Uri.encode(etFeedback.getText().toString().trim()));
                break;
        }
    }

    @Override
    public void onFeedBackSuccess(String msg) {
        showToast(this, msg);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }
}
