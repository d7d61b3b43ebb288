/*
 * Lets the user buy listening-book coins. On start it fetches the wallet balance, the coin
 * packages and the rule text through AudioBuyCoinPresenter, and shows the packages in a
 * three-column grid where a tap marks the chosen one. The buy button opens SelectPayPopWindow, and
 * its onSelectPay callback asks for pay info for the chosen package. onPayInfoSuccess then starts
 * WeChat or Alipay payment and saves the order number. After a reported success, either the Alipay
 * result on mHandler or a "wxPay" PaySuccess event, runnableQuery polls the order status and the
 * wallet is fetched again once the order is paid.
 */
package com.obdelia.audio.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.BaseEvent;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.AudioBuyCoinContract;
import com.obdelia.audio.presenter.AudioBuyCoinPresenter;
import com.obdelia.audio.utils.PayResult;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.utils.StringUtil;
import com.obdelia.audio.utils.WXUtils;
import com.obdelia.audio.view.ad.AdManagement;
import com.obdelia.audio.view.adapter.SetmealAudioCoinAdapter;
import com.obdelia.audio.view.popwindow.SelectPayPopWindow;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioBuyCoinActivity extends BaseMvpActivity<AudioBuyCoinPresenter> implements AudioBuyCoinContract.View, SelectPayPopWindow.OnSelectPayListener {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.rv_setmeal)
    RecyclerView rvSetmeal;
    @BindView(R.id.tv_hint_info)
    TextView tvHintInfo;
    @BindView(R.id.tv_my_audio_coin)
    TextView tvMyAudioCoin;
    @BindView(R.id.iv_ad_buy_audio)
    ImageView ivAd;
    @BindView(R.id.ad_frame_buy_audio)
    FrameLayout adFrameBuyAudio;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    private SetmealAudioCoinAdapter setmealAdapter;
    /**
     * Index into the adapter's package list that onSelectPay reads. It starts at 0, so the first
     * package is chosen until the user taps another.
     */
    private int mSelectPosition = 0;
    private SelectPayPopWindow payPopWindow;

    /**
     * Order number from the latest pay info. It is set before payment starts so that runnableQuery
     * checks that order.
     */
    private String orderId;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor during field setup, so it handles messages on the
     * thread that creates the activity. goAlipay's worker thread sends the pay result here so that
     * dialogs and toasts run on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 in goAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showProgressDialog();
                        // Resetting the counter gives each new payment its own five checks. The
                        // first check runs one second later.
                        checkNum = 0;
                        handlerCheck.postDelayed(runnableQuery, 1000);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast(AudioBuyCoinActivity.this, "支付失败");
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };
    /**
     * Counts the order checks run for the current payment. runnableQuery raises it, and
     * onCheckOrderSuccess stops retrying once it reaches 5.
     */
    private int checkNum;
    private Handler handlerCheck = new Handler();
    /**
     * Each run sends one order-status request. The reply goes to onCheckOrderSuccess, which
     * decides whether to post this runnable again.
     */
    private Runnable runnableQuery = new Runnable() {
        @Override
        public void run() {
            checkNum++;
            mPresenter.checkOrder(orderId);
        }
    };

    @Override
    public void initView() {
        // The presenter must exist and be attached before initData sends its three requests.
        mPresenter = new AudioBuyCoinPresenter();
        mPresenter.attachView(this);
        // Registering lets paySuccess receive PaySuccess events. onDestroy unregisters.
        EventBus.getDefault().register(this);

        tvNameTitleLayout.setText("购买听书币");
        tvNextTitleLayout.setText("购买记录");
        tvNextTitleLayout.setVisibility(View.VISIBLE);

        initRecyclerView();
        initAdSdk();
        initData();

    }

    private void initAdSdk() {
        // When StaticUtil.isCheck is set, the ad area is hidden and no ad is requested.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(AudioBuyCoinActivity.this, 6, rlAd, adFrameBuyAudio, ivAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }


    @Override
    public void addOnClick() {

    }

    private void initRecyclerView() {
        rvSetmeal.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no data, and onGetPackagesSuccess fills it.
        setmealAdapter = new SetmealAudioCoinAdapter(null);
        setmealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSelectPosition = position;
                setmealAdapter.setSelectPosition(mSelectPosition);
                // Redrawing every item unmarks the old selection as well as marking the new one.
                setmealAdapter.notifyDataSetChanged();
            }
        });
        rvSetmeal.setAdapter(setmealAdapter);
    }

    private void initData() {
        mPresenter.getUserWallet();
        mPresenter.getPackages();
        mPresenter.getRules();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending order check so that runnableQuery cannot reach the presenter after the
        // activity is destroyed.
        handlerCheck.removeCallbacks(runnableQuery);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_buy_coin;
    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_next_title_layout, R.id.tv_to_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_next_title_layout:
                // Both the purchase record and buying need a token. An empty Constant.TOKEN sends
                // the user to LoginActivity instead.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(AudioCoinBuyRecordActivity.class);
                }
                break;
            case R.id.tv_to_buy:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    // The pop-up is built on the first tap and reused on later taps.
                    if (payPopWindow == null) {
                        payPopWindow = new SelectPayPopWindow(this, this);
                    }
                    //设置窗口背景暗色
                    payPopWindow.backgroundAlpha(0.5f);
                    //显示窗口
                    payPopWindow.showAtLocation((View) findViewById(R.id.ll_buy_audio_coin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onGetPackagesSuccess(List<VipPackageBean> packageList) {
        setmealAdapter.setList(packageList);
    }

    @Override
    public void onPayInfoSuccess(PayBean payBean, int payType) {
        // payType 1 takes the WeChat path and 2 the Alipay path. Any other value does nothing.
        switch (payType) {
            case 1:
                // Without WeChat installed, only a toast is shown and orderId keeps its previous
                // value.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    orderId = payBean.getOrder_sn();
                    goWeiXinPay(payBean.getData_str());
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            case 2:
                orderId = payBean.getOrder_sn();
                goAlipay(payBean.getData_str());
                break;
        }
    }

    @Override
    public void onCheckOrderSuccess(PayStatusBean payStatusBean) {
        // pay_status 1 means paid. The dialog closes and the balance is fetched again to show the
        // new coins.
        if (payStatusBean.getPay_status() == 1) {
            showToast(this, "支付成功");
            dismissProgressDialog();
            mPresenter.getUserWallet();
        } else {
            // Trace: the first check runs 1 s after payment with checkNum 1. Each unpaid reply
            // while checkNum is below 5 posts another check 2 s later, so at most five checks run
            // (at about 1, 3, 5, 7 and 9 s) before the attempt ends with a toast.
            if (checkNum < 5) {
                showProgressDialog();
                handlerCheck.postDelayed(runnableQuery, 2000);
            } else {
                dismissProgressDialog();
                handlerCheck.removeCallbacks(runnableQuery);
                checkNum = 0;
                showToast(this, "支付异常");
            }
        }
    }

    @Override
    public void onGetUserWalletSuccess(UserWalletBean userWallet) {
        if (userWallet != null) {
            int book_coin = userWallet.getBook_coin();
            tvMyAudioCoin.setText(String.valueOf(book_coin));
        } else {
            tvMyAudioCoin.setText("0");
        }
    }

    @Override
    public void onGetRuleBeanSuccess(RuleBean ruleBean) {
        if (ruleBean != null) {
            tvHintInfo.setText(ruleBean.getRule_text());
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // Also closes a progress dialog left open by a payment check. Nothing is posted again from
        // here, so an order check that ends in onError stops the polling.
        dismissProgressDialog();
        showToast(this, errMessage);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess paySuccess) {
        // Only the type "wxPay" starts the same polling used after an Alipay success. Any other
        // type is only logged.
        String typeStr = StringUtil.isStringEmpty(paySuccess.getType());
        LogUtils.i("----paySuccess----type---->" + typeStr);
        if (!TextUtils.isEmpty(typeStr)) {
            if ("wxPay".equals(typeStr)) {
                showProgressDialog();
                checkNum = 0;
                handlerCheck.postDelayed(runnableQuery, 1000);
            }
        }
    }

    private void goWeiXinPay(String data) {
        WXUtils.getInstance(this).wechatPay(data);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 服务端返回的data_str
     */
    private void goAlipay(String orderInfo) {
        // data_str is read as a JSON string value and unwrapped into the plain order text that
        // PayTask receives.
        orderInfo = GsonUtils.fromJson(orderInfo, String.class);
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AudioBuyCoinActivity.this);
                // payV2 blocks until the payment screen returns, which is why it runs on
                // payThread. Its result map is handed back to mHandler.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                AudioBuyCoinActivity.this.mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 选择支付方式
     *
     * @param source 支付方式
     */
    @Override
    public void onSelectPay(int source) {
        // Reads the id of the package at mSelectPosition and asks the presenter for pay info with
        // the chosen method. The reply arrives in onPayInfoSuccess.
        long packageId = setmealAdapter.getData().get(mSelectPosition).getId();
        mPresenter.getPayInfo(packageId, source);

    }

}
