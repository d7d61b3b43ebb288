/*
 * Member center: lists VIP packages, shows the user's name, VIP state and sign-in coupons, redeems
 * activation codes and lists audition audiobooks. Buying runs through SelectPayPopWindow, then the
 * presenter fetches pay info and hands it to WeChat or Alipay. Success reported by either is then
 * checked against the server by polling the order on a main-thread handler. The @BindView fields
 * and onViewClicked are wired by VipActivity_ViewBinding. Actions other than going back need a
 * login token.
 */
package com.obdelia.audio.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioBookRecommendBean;
import com.obdelia.audio.bean.BaseEvent;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.SignCouponBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.VipContract;
import com.obdelia.audio.presenter.VipPresenter;
import com.obdelia.audio.utils.PayResult;
import com.obdelia.audio.utils.WXUtils;
import com.obdelia.audio.view.adapter.PlatformAudioAdapter;
import com.obdelia.audio.view.adapter.SetmealAudioCoinAdapter;
import com.obdelia.audio.view.popwindow.SelectPayPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 会员中心：会员套餐（与购买听书币同样的支付流程）、激活码兑换、会员试听
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View, SelectPayPopWindow.OnSelectPayListener {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.tv_sign_coupon)
    TextView tvSignCoupon;
    @BindView(R.id.rv_vip_package)
    RecyclerView rvVipPackage;
    @BindView(R.id.et_vip_code)
    EditText etVipCode;
    @BindView(R.id.tv_audition_title)
    TextView tvAuditionTitle;
    @BindView(R.id.rv_audition)
    RecyclerView rvAudition;

    private SetmealAudioCoinAdapter packageAdapter;
    private PlatformAudioAdapter auditionAdapter;
    /**
     * Index into packageAdapter's data; it starts at 0, so buying without tapping a package buys
     * the first one.
     */
    private int mSelectPosition = 0;
    private SelectPayPopWindow payPopWindow;
    /**
     * Order number of the payment in progress, set before WeChat or Alipay starts and read by
     * every order check.
     */
    private String orderId;
    /**
     * Checks made since startCheckOrder reset it to 0; onCheckOrderSuccess stops re-posting once
     * it reaches 5.
     */
    private int checkNum;
    /**
     * Bound to the main looper, so the runnable and the checkOrder calls run on the UI thread.
     */
    private final Handler handlerCheck = new Handler(Looper.getMainLooper());
    private final Runnable runnableQuery = new Runnable() {
        @Override
        public void run() {
            checkNum++;
            mPresenter.checkOrder(orderId);
        }
    };

    @Override
    public void initView() {
        mPresenter = new VipPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        tvNameTitleLayout.setText("会员中心");

        rvVipPackage.setLayoutManager(new GridLayoutManager(this, 3));
        packageAdapter = new SetmealAudioCoinAdapter(null);
        // Stores the choice for onSelectPay and redraws the whole grid so the old highlight
        // clears.
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPosition = position;
            packageAdapter.setSelectPosition(position);
            packageAdapter.notifyDataSetChanged();
        });
        rvVipPackage.setAdapter(packageAdapter);
        rvAudition.setLayoutManager(new GridLayoutManager(this, 3));
        auditionAdapter = new PlatformAudioAdapter(this, null);
        auditionAdapter.setOnItemClickListener((adapter, view, position) ->
                toDetailActivity("audio", auditionAdapter.getData().get(position).getArticleid(), 0));
        rvAudition.setAdapter(auditionAdapter);

        mPresenter.getVipPackages();
        mPresenter.getRecommendAudio();
        loadUser();
    }

    private void loadUser() {
        // Without a token, no user or coupon request is sent and only "未登录" is shown.
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            tvVipName.setText("未登录");
        } else {
            mPresenter.getUserInfo();
            mPresenter.getSignCoupon();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after coming back to this screen, for example from LoginActivity, so the new
        // login state shows.
        loadUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the pending query keeps a scheduled check from calling the presenter after the
        // activity is destroyed.
        handlerCheck.removeCallbacks(runnableQuery);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_buy_vip, R.id.tv_code_vip})
    public void onViewClicked(View view) {
        // Back always works; the buy and code buttons first need a token, or LoginActivity opens
        // instead.
        if (view.getId() == R.id.iv_back_title_layout) {
            finish();
        } else if (TextUtils.isEmpty(Constant.TOKEN)) {
            startActivity(LoginActivity.class);
        } else if (view.getId() == R.id.tv_code_vip) {
            mPresenter.vipCode(etVipCode.getText().toString().trim());
        } else {
            if (payPopWindow == null) {
                payPopWindow = new SelectPayPopWindow(this, this);
            }
            // The pop-up window is built once and reused; each show dims the background to half
            // alpha.
            payPopWindow.backgroundAlpha(0.5f);
            payPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onSelectPay(int source) {
        // Precondition: the package list has loaded, or get(mSelectPosition) throws
        // IndexOutOfBoundsException.
        mPresenter.getPayInfo(packageAdapter.getData().get(mSelectPosition).getId(), source);
    }

    @Override
    public void onGetVipPackagesSuccess(List<VipPackageBean> listBaens) {
        packageAdapter.setList(listBaens);
    }

    @Override
    public void onGetRecommendAudio(AudioBookRecommendBean recommendBeans) {
        tvAuditionTitle.setText(recommendBeans.getTitle());
        auditionAdapter.setList(recommendBeans.getContent());
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
        tvVipName.setText(userBean.getNick_name());
        tvVipState.setText(userBean.getVip_status() == 1 ? "已开通会员" : "未开通会员");
    }

    @Override
    public void onGetSignCouponSuccess(SignCouponBean signCouponBeans) {
        tvSignCoupon.setText("签到券：" + signCouponBeans.getCount() + "张");
    }

    @Override
    public void onPayInfoSuccess(PayBean payBean, int payType) {
        // With WeChat, the result comes back as a BaseEvent.PaySuccess event, handled in
        // paySuccess.
        if (payType == 1) {
            if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                orderId = payBean.getOrder_sn();
                WXUtils.getInstance(this).wechatPay(payBean.getData_str());
            } else {
                showToast(this, "请先安装微信后重试");
            }
        } else if (payType == 2) {
            orderId = payBean.getOrder_sn();
            // data_str is parsed as a JSON string, which strips its quotes and escapes to give the
            // raw Alipay order string.
            String orderInfo = GsonUtils.fromJson(payBean.getData_str(), String.class);
            new Thread(() -> {
                // payV2 blocks until the Alipay flow returns, so it runs on a new thread and the
                // result is posted back with runOnUiThread.
                Map<String, String> result = new PayTask(VipActivity.this).payV2(orderInfo, true);
                runOnUiThread(() -> {
                    // Only status "9000" leads to the server check; any other status just shows a
                    // failure toast.
                    if ("9000".equals(new PayResult(result).getResultStatus())) {
                        startCheckOrder();
                    } else {
                        showToast(VipActivity.this, "支付失败");
                    }
                });
            }).start();
        }
    }

    /**
     * 支付结果以服务端为准：1 秒后开始查询订单，未支付时每 2 秒再查，共 5 次
     */
    private void startCheckOrder() {
        // Trace: checks run at about 1 s, 3 s, 5 s, 7 s and 9 s, with checkNum going from 1 to 5;
        // an error reply goes to onError, which posts no further check.
        showProgressDialog();
        checkNum = 0;
        handlerCheck.postDelayed(runnableQuery, 1000);
    }

    @Override
    public void onCheckOrderSuccess(PayStatusBean payStatusBean) {
        // A paid order refreshes the user info so the VIP state updates.
        if (payStatusBean.getPay_status() == 1) {
            dismissProgressDialog();
            showToast(this, "支付成功");
            mPresenter.getUserInfo();
        } else if (checkNum < 5) {
            handlerCheck.postDelayed(runnableQuery, 2000);
        } else {
            dismissProgressDialog();
            showToast(this, "支付异常");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess paySuccess) {
        // Only events of type "wxPay" start the check; the Alipay path starts it directly.
        if ("wxPay".equals(paySuccess.getType())) {
            startCheckOrder();
        }
    }

    @Override
    public void onCodeVipSuccess(String data) {
        showToast(this, data);
        // Clears the used code and reloads the user so a newly granted VIP state appears.
        etVipCode.setText("");
        mPresenter.getUserInfo();
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
