/*
 * Confirms a withdrawal: it reads the account, the selected option index and the amount from the
 * launching Intent's extras, shows the account and amount, and lets the user request a message
 * code and then submit it. Clicks go through onViewClicked to the presenter. The presenter answers
 * through onGetMsgCode, onWithdrawalCommitSuccess, onError and the loading callbacks. When the
 * submit succeeds, the activity posts a new UserBean on the default EventBus, returns RESULT_OK
 * and closes.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.WithdrawalCommitContract;
import com.obdelia.audio.presenter.WithdrawalCommitPresenter;
import com.obdelia.audio.utils.StringUtil;
import com.obdelia.audio.utils.TimeButton;
import com.obdelia.audio.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalCommitActivity extends BaseMvpActivity<WithdrawalCommitPresenter> implements WithdrawalCommitContract.View {

    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_withdrawal_money)
    TextView tvWithdrawalMoney;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.bt_msg_code)
    Button btMsgCode;
    @BindView(R.id.bltv_commit)
    BLTextView bltvCommit;

    /**
     * Extra keys the caller puts into the Intent; when there are no extras at all, account stays
     * null and position and price stay 0.
     */
    public static final String WITH_DRAW_USER_COUNT = "with_draw_user_count";
    public static final String WITH_DRAW_SELECT_POSITION = "with_draw_select_position";
    public static final String WITH_DRAW_SELECT_PRICE = "with_draw_select_price";

    private String account;
    private int mSelectPosition;
    private int mSelectPrice;

    private TimeButton mTimeButton;

    @Override
    public void initView() {
        // The presenter is created and attached before anything else, so every later click or
        // callback has a presenter to use.
        mPresenter = new WithdrawalCommitPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("提现确认");
        // getBundle has to run before initUI, because initUI shows the fields that getBundle
        // fills.
        getBundle();

        initUI();
    }

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString(WITH_DRAW_USER_COUNT);
            mSelectPosition = bundle.getInt(WITH_DRAW_SELECT_POSITION);
            mSelectPrice = bundle.getInt(WITH_DRAW_SELECT_PRICE);
        }
    }

    private void initUI() {
        tvAccount.setText(account);
        // The price is shown as a whole number with the currency suffix, for example 50 becomes
        // "50元".
        tvWithdrawalMoney.setText(mSelectPrice + "元");
    }

    @Override
    protected void onDestroy() {
        // mTimeButton is only created once a code request has succeeded, so it can still be null
        // here.
        if (mTimeButton != null) {
            mTimeButton.clearTimer();
        }
        super.onDestroy();
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back_title_layout, R.id.bt_msg_code, R.id.bltv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bt_msg_code:
                // The code button's timer does not start on the click itself; it starts only when
                // the presenter calls back onGetMsgCode.
                mPresenter.getMsgCode();
                break;
            case R.id.bltv_commit:
                commit();
                break;
            default:
        }
    }

    private void commit() {
        String inputMsgCode = etMsgCode.getText().toString();
        // Submitting with an empty code stops here with a prompt, and the presenter is never
        // called.
        if (StringUtil.isEmpty(inputMsgCode)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // Sends the selected option's position, not its price, along with the fixed 2 and the
        // typed code.
        mPresenter.withdrawalCommit(mSelectPosition, 2, inputMsgCode);
    }

    @Override
    public void onWithdrawalCommitSuccess() {
        showToast(this, "提现成功");
        // The new UserBean is posted on the default bus for any subscriber before this screen sets
        // its result and finishes.
        EventBus.getDefault().post(new UserBean());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetMsgCode() {
        // One TimeButton is reused across repeated code requests, and it is bound to btMsgCode
        // only once.
        if (null == mTimeButton) {
            mTimeButton = new TimeButton();
            mTimeButton.setmButton(btMsgCode);
        }

        mTimeButton.start();
    }

    @Override
    public void onError(int code, String message) {
        dismissProgressDialog();
        showToast(this, message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }


    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_commit_layout;
    }
}
