/*
 * Signs the user in with WeChat, optionally binding the phone number and SMS code typed here, then
 * uploads the reading records kept locally before login. Presenter callbacks run in a fixed chain.
 * The WeChat auth code arrives as an EventBus event and is exchanged for user info, then for a
 * token. The token is saved, the local records are read into records, and the bookshelf merge and
 * the reading-record merge are sent one after the other before the screen closes.
 */
package com.obdelia.audio.view.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdelia.audio.R;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.LoginEvent;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.contract.LoginContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.presenter.LoginPresenter;
import com.obdelia.audio.utils.TimeButton;
import com.obdelia.audio.utils.WXUtils;
import com.obdelia.audio.view.read.BookReadRecordBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 登录界面：微信登录（可同时绑定手机号），登录后把未登录时的书架和阅读记录合并到账号
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    private EditText etPhone;
    private EditText etMsgCode;
    private Button btMsgCode;
    private TimeButton mTimeButton;
    //未登录时的本地记录
    private List<BookReadRecordBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etMsgCode = findViewById(R.id.et_msg_code);
        btMsgCode = findViewById(R.id.bt_msg_code);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // Unregistered in onDestroy; without this registration the WeChat result event would never
        // reach loginSuccess.
        EventBus.getDefault().register(this);
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.bltv_wechat_login).setOnClickListener(this);
        btMsgCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bt_msg_code:
                // Only requests the code; the phone and code fields are read again when the WeChat
                // login is sent, and whatever they hold then is used.
                mPresenter.getSmsCode(etPhone.getText().toString().trim());
                break;
            case R.id.bltv_wechat_login:
                WXUtils wxUtils = WXUtils.getInstance(this);
                if (wxUtils.isWeixinAvilible(this)) {
                    wxUtils.wechatLogin();
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // Other LoginEvent types are ignored.
        if ("wechat_login".equals(event.getType())) {
            mPresenter.getWxUserInfo(event.getCode());
        }
    }

    @Override
    public void onGetSmsCodeSuccess(String msg) {
        showToast(this, msg);
        // The countdown is created once and reused, so each later successful request restarts the
        // same timer on btMsgCode.
        if (mTimeButton == null) {
            mTimeButton = new TimeButton();
            mTimeButton.setmButton(btMsgCode);
        }
        mTimeButton.start();
    }

    @Override
    public void onWxUserInfoSuccess(WechatBean wechatBean) {
        // 从新手引导进入登录时 guidance 为 1
        int guidance = SPUtils.getInstance().getBoolean("guide_first_login") ? 1 : 0;
        // Phone and code are trimmed and sent even when empty; guidance is 0 when the preference
        // was never set, because getBoolean defaults to false.
        mPresenter.wxLogin(wechatBean, etPhone.getText().toString().trim(), etMsgCode.getText().toString().trim(), guidance);
    }

    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {
        TCApplication.getInstance().saveToken(loginBean.getToken());
        // Reads every local record, not only bookshelf ones; an empty table leaves nothing to
        // merge, so the screen closes at once.
        records = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().list();
        if (records.isEmpty()) {
            finish();
        } else {
            // The first merge sends only bookshelf entries; its success callback starts the second
            // merge, which sends all records.
            mPresenter.margeBookshelf(recordsJson(true));
        }
    }

    @Override
    public void onMargeBookSuccess(String msg) {
        mPresenter.margeReadRecord(recordsJson(false));
    }

    @Override
    public void onMargeReadRecordSuccess(String msg) {
        finish();
    }

    /**
     * 本地记录转为 [{book_id, type, chapter_id, chapter_title}]，type：1 图书，2 有声书，3 漫画
     */
    private String recordsJson(boolean onlyBookShelf) {
        JsonArray books = new JsonArray();
        for (BookReadRecordBean record : records) {
            // Bookshelf mode keeps only records whose inBookShelf is exactly 1; if none match, an
            // encoded empty array is still sent.
            if (onlyBookShelf && record.getInBookShelf() != 1) {
                continue;
            }
            int isAudio = record.getIsAudioBook();
            JsonObject book = new JsonObject();
            // bookId is stored as text but sent as a number, so it must be a decimal integer or
            // parseLong throws NumberFormatException.
            book.addProperty("book_id", Long.parseLong(record.getBookId()));
            // isAudioBook 1 gives type 2, 2 gives type 3, and any other value gives 1. Example: a
            // record with isAudioBook 2 and chapterPos 15 becomes type 3, chapter_id 15.
            book.addProperty("type", isAudio == 1 ? 2 : isAudio == 2 ? 3 : 1);
            // 漫画记录的章节存在 chapterPos
            book.addProperty("chapter_id", isAudio == 2 ? record.getChapterPos() : record.getChapterId());
            book.addProperty("chapter_title", record.getChapterTitle());
            books.add(book);
        }
        // 表单按已编码发送，先编码以免标题中的 + % & 被误读
        return Uri.encode(books.toString());
    }

    @Override
    public void onError(int code, String msg, LoginContract.Type type) {
        dismissProgressDialog();
        showToast(this, msg);
        // 已登录成功，合并失败不影响登录
        if (type == LoginContract.Type.MargeBookShelf || type == LoginContract.Type.MargeReadRecord) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the timer stops the countdown from touching the button after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
        if (mTimeButton != null) {
            mTimeButton.clearTimer();
        }
    }
}
