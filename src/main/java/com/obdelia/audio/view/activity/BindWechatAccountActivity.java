/*
 * Links a WeChat account as the payout account: the user types a name and an SMS code, and a
 * WeChat login then supplies the account. The code button asks the presenter for an SMS code, but
 * only when Constant.TOKEN is set. The bind button checks both inputs, stores them in mRealName
 * and mSmsCode, and starts the WeChat login. The login's auth code comes back as an EventBus
 * LoginEvent, which is exchanged for WeChat user info. The unionid from that info goes to
 * loginUserWechat together with the stored name and code, and success returns RESULT_OK to the
 * caller.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.LoginEvent;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.BindWechatAccountContract;
import com.obdelia.audio.presenter.BindWechatAccountPresenter;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.StringUtil;
import com.obdelia.audio.utils.TimeButton;
import com.obdelia.audio.utils.ToastUtil;
import com.obdelia.audio.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定微信
 */
public class BindWechatAccountActivity extends BaseMvpActivity<BindWechatAccountPresenter> implements BindWechatAccountContract.View {


    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.bt_msg_code)
    Button btMsgCode;

    /**
     * Created on the first successful code send and then reused for later sends; it stays null if
     * no code was ever sent, which is why onDestroy checks it.
     */
    private TimeButton mTimeButton;
    /**
     * Read from the inputs when bind is tapped and kept until onWxUserInfoSuccess, which runs
     * after the WeChat login and needs both values for the final request.
     */
    private String mRealName;
    private String mSmsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here lets loginSuccess receive the LoginEvent from the WeChat login;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindwechatccount_layout;
    }

    @Override
    public void initView() {
        mPresenter = new BindWechatAccountPresenter();
        // Attaching the view lets the presenter deliver results to the View callbacks below.
        mPresenter.attachView(this);
        tvTitle.setText("绑定收款账户");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void addOnClick() {

    }

    @Override
    protected void onDestroy() {
        // Clearing the timer before destruction keeps its countdown from outliving the activity.
        if (mTimeButton != null) {
            mTimeButton.clearTimer();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_title_layout, R.id.bt_msg_code,R.id.bltv_bind_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bt_msg_code:
                sendMsg();
                break;
            case R.id.bltv_bind_wechat:
                // Both inputs are trimmed and checked in order, and the first empty one shows its
                // toast and stops. For example, a blank name with a filled code shows only the
                // name prompt, and WeChat login does not start.
                mRealName = etName.getText().toString().trim();
                if (StringUtil.isEmpty(mRealName)) {
                    ToastUtil.showToast(this, "请输入姓名");
                    return;
                }
                mSmsCode = etMsgCode.getText().toString().trim();
                if (StringUtil.isEmpty(mSmsCode)) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                bindWechat();
                break;
        }
    }

    /**
     * The result does not come back from this call; it arrives later through loginSuccess, and the
     * dialog shown here stays up until an error or the following steps.
     */
    private void bindWechat() {
        showProgressDialog();
        WXUtils.getInstance(BindWechatAccountActivity.this).wechatLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // Only events typed "wechat_login" are handled, so other LoginEvents on the bus are
        // ignored here.
        if ("wechat_login".equals(event.getType())) {
            String code = event.getCode();
            LogUtil.i("===ThreadMode==code=>"+code);
            mPresenter.getWxUserInfo(code);
        }
    }

    private void sendMsg() {
        // With no token no code is requested; the login screen opens instead.
        if (!StringUtil.isEmpty(Constant.TOKEN)) {
            mPresenter.sendAuthCode();
        } else {
            startActivity(LoginActivity.class);
        }
    }


    @Override
    public void onSendAuthCodeSuccess(String smsCode) {
        showToast(this, "验证码已发送");
        // The timer is bound to btMsgCode only once and restarted on each successful send.
        if (mTimeButton == null) {
            mTimeButton = new TimeButton();
            mTimeButton.setmButton(btMsgCode);
        }
        mTimeButton.start();
    }

    @Override
    public void onLoginUserWechatSuccess(String message) {
        // RESULT_OK lets the calling screen know the account is now bound.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWxUserInfoSuccess(WechatBean wechatBean) {
        // The WeChat unionid is joined with the name and code captured at click time to make the
        // final bind request.
        mPresenter.loginUserWechat(mRealName, wechatBean.getUnionid(), mSmsCode);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Every presenter failure ends here, so a failure at any step of the chain dismisses the
        // dialog and shows the server message.
        dismissProgressDialog();
        showToast(this, errorMessage);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
