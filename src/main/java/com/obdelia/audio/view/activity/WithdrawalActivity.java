/*
 * Withdrawal screen: shows the balance and payee account and builds one button for each amount the
 * server returns. Loads user info and the amount list on open. Tapping an amount opens the
 * bind-WeChat screen when no payee name is known, otherwise the commit screen with name, index and
 * amount. A successful return from either reloads the user info; a successful commit is also
 * reported to this screen's caller.
 */
package com.obdelia.audio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.WithdrawalContract;
import com.obdelia.audio.presenter.WithDrawalPresenter;
import com.obdelia.audio.utils.StringUtil;

import java.util.List;

/**
 * 提现：余额、收款账户和可提现金额。未绑定收款微信时先去绑定，已绑定则去提现确认
 */
public class WithdrawalActivity extends BaseMvpActivity<WithDrawalPresenter> implements WithdrawalContract.View {

    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private static final int CODE_BIND = 0x01;
    private static final int CODE_COMMIT = 0x02;

    private TextView tvBalance;
    private TextView tvAccount;
    private LinearLayout llOptions;
    private UserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("提现");
        ((TextView) findViewById(R.id.tv_next_title_layout)).setText("提现记录");
        tvBalance = findViewById(R.id.tv_balance);
        tvAccount = findViewById(R.id.tv_account);
        llOptions = findViewById(R.id.ll_options);
        mPresenter = new WithDrawalPresenter();
        mPresenter.attachView(this);
        mPresenter.getUserInfo();
        mPresenter.getWithdrawal(2);
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.tv_next_title_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_layout) {
            finish();
        } else if (v.getId() == R.id.tv_next_title_layout) {
            startActivity(WithdrawalRecordActivity.class);
        }
    }

    private void withdraw(int position, int price) {
        // userBean is null until the first user-info reply, so a tap before it arrives also goes
        // to binding.
        if (userBean == null || StringUtil.isEmpty(userBean.getReal_name())) {
            startActivityForResult(BindWechatAccountActivity.class, CODE_BIND);
            return;
        }
        Bundle bundle = new Bundle();
        // The bound real name is sent as the payee account along with the tapped option's index
        // and amount.
        bundle.putString(WithdrawalCommitActivity.WITH_DRAW_USER_COUNT, userBean.getReal_name());
        bundle.putInt(WithdrawalCommitActivity.WITH_DRAW_SELECT_POSITION, position);
        bundle.putInt(WithdrawalCommitActivity.WITH_DRAW_SELECT_PRICE, price);
        startActivityForResult(WithdrawalCommitActivity.class, bundle, CODE_COMMIT);
    }

    @Override
    public void OngetUserInfoSuccess(UserBean user) {
        userBean = user;
        tvBalance.setText(user.getBalance());
        tvAccount.setText(StringUtil.isEmpty(user.getReal_name()) ? "未绑定收款微信" : "收款微信：" + user.getReal_name());
    }

    @Override
    public void OngetMoneyList(GoldListBean goldListBeans) {
    }

    @Override
    public void OngetWithdrawalSuccess(List<Integer> prices) {
        // Clears old buttons so a repeated reply does not duplicate the options.
        llOptions.removeAllViews();
        for (int i = 0; i < prices.size(); i++) {
            // A copy is made on each pass so every click handler keeps its own index and amount.
            final int position = i;
            final int price = prices.get(i);
            TextView option = new TextView(this);
            option.setText(price + "元");
            option.setGravity(Gravity.CENTER);
            option.setBackgroundResource(R.drawable.shape_task_open);
            option.setPadding(0, 24, 0, 24);
            option.setOnClickListener(v -> withdraw(position, price));
            // Zero width with weight 1 shares the row evenly; for example, prices 10, 20 and 50
            // give three equal buttons "10元", "20元" and "50元".
            llOptions.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns change nothing; RESULT_OK from either screen reloads the balance and
        // account, and only a commit passes RESULT_OK on to the caller.
        if (resultCode == RESULT_OK) {
            mPresenter.getUserInfo();
            if (requestCode == CODE_COMMIT) {
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }
}
