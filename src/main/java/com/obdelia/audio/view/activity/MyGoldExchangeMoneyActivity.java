/*
 * Shows the user's gold balance with its rough value in yuan, pages through a list of exchange
 * records, and turns whole multiples of 10000 gold into cash. initView builds the list and its
 * load-more hook, then initData creates and attaches the presenter and asks for the wallet and
 * page 1. The presenter answers through OnGetUserWallet, OnGetGoldList, onExchangeSuccess and
 * onError. The page field is shared by these callbacks: load-more raises it, a failed load-more
 * lowers it again, and a successful exchange resets it to 1 so the balance and list are fetched
 * afresh.
 */
package com.obdelia.audio.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.bean.GoldBean;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyGoldContract;
import com.obdelia.audio.presenter.MyGoldPresenter;
import com.obdelia.audio.view.adapter.GoldExchangeAdapter;
import com.obdelia.audio.view.dialog.ExchangeSuccessDialog;
import com.obdelia.audio.view.dialog.IDialog;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGoldExchangeMoneyActivity extends BaseMvpActivity<MyGoldPresenter> implements MyGoldContract.View {

    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vLine;
    @BindView(R.id.tv_gold_sum)
    TextView tvGoldSum;
    @BindView(R.id.bltv_my_money)
    BLTextView bltvMyMoney;
    @BindView(R.id.rv_list_data)
    RecyclerView rvListData;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;

    private GoldExchangeAdapter exchangeAdapter;
    /**
     * Latest wallet from OnGetUserWallet; it is null until the first reply arrives, and the
     * exchange click reads its gold count.
     */
    private UserWalletBean userWalletBean;
    /**
     * 1-based number of the list page last asked for; showLoading shows the progress dialog only
     * while this is 1.
     */
    private int page = 1;

    @Override
    public void initView() {

        tvTitle.setText("金币兑换");
        vLine.setVisibility(View.GONE);

        rvListData.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; OnGetGoldList later replaces or appends its rows.
        exchangeAdapter = new GoldExchangeAdapter(null);
        rvListData.setAdapter(exchangeAdapter);

        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, onError lowers it if this load fails, and
                // OnGetGoldList turns load-more off once the last page has come back.
                page++;
                mPresenter.getGoldList(page, 1, 2);
            }
        });

        // mPresenter is only assigned inside initData, so nothing earlier in initView may call it;
        // the load-more listener uses it only once a scroll triggers it.
        initData();
    }


    private void initData() {
        mPresenter = new MyGoldPresenter();
        mPresenter.attachView(this);

        mPresenter.getUserWallet();
        mPresenter.getGoldList(page, 1, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_exchange_money;
    }

    @Override
    public void addOnClick() {

    }

    /**
     * ButterKnife routes clicks on the back, exchange and withdraw views here, and each is told
     * apart by its id.
     */
    @OnClick({R.id.iv_back_title_layout, R.id.tv_exchange, R.id.bltv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_withdraw:
                startActivity(WithdrawalActivity.class);
                break;
            case R.id.tv_exchange:
                // Integer division keeps whole yuan only: 25000 gold gives 2 yuan, and the dialog
                // offers 20000 gold. The remaining 5000 stays in the balance.
                // Until the wallet has arrived the balance counts as 0.
                int myMoney = userWalletBean == null ? 0 : Integer.parseInt(userWalletBean.getGold_coin()) / 10000;  //金币兑换成元
                int myGold = myMoney * 10000;
                // Below 10000 gold myMoney is 0, so only the "not enough gold" toast is shown.
                if (myMoney > 0) {
                    String meesage = "是否使用" + myGold + "金币兑换" + myMoney + "元到我的现金账户？";
                    final IDialog iDialog = new IDialog() {
                        @Override
                        public void leftButton() {
                        }

                        // Only the right-hand button acts: it asks the presenter to exchange, and
                        // success returns through onExchangeSuccess.
                        @Override
                        public void rightButton() {
                            mPresenter.exchange();
                        }
                    };
                    iDialog.setCancelable(false);
                    iDialog.show(MyGoldExchangeMoneyActivity.this, "兑换现金", meesage, "否", "是");
                } else {
                    showToast(MyGoldExchangeMoneyActivity.this, "金币不足，无法兑换");
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnGetUserWallet(UserWalletBean bean) {

        // Kept for the exchange click, which parses getGold_coin as an int.
        userWalletBean = bean;
        tvGoldSum.setText(bean.getGold_coin());
        // Gold divided by 10000 and rounded to two decimals, e.g. 12345 gold gives 1.2345 and
        // shows 约1.23元.
        double money = formatDouble2(Float.parseFloat(bean.getGold_coin()) / 10000);
        if (money > 0.01) {
            bltvMyMoney.setText("约" + money + "元");
        } else if (Float.parseFloat(bean.getGold_coin()) > 0) {
            bltvMyMoney.setText("约0.01元");
        } else {
            bltvMyMoney.setText("约0元");
        }

    }

    //金币列表
    @Override
    public void OnGetGoldList(GoldListBean bean) {
        List<GoldBean> list = bean.getData();

        // A page-1 reply, on the first load or after an exchange, drops the old rows before the
        // new ones go in.
        if (page == 1 && exchangeAdapter.getData().size() > 0) {
            exchangeAdapter.getData().clear();
        }

        // Rows are appended while old ones remain; otherwise setList replaces the whole list.
        if ( exchangeAdapter.getData().size() > 0) {
            exchangeAdapter.addData(list);
        } else {
            exchangeAdapter.setList(list);
        }

        // On the last page load-more is switched off; the footer is finished only in the Loading
        // state, so a first-page load leaves it alone.
        if (bean.getCurrent_page() == bean.getLast_page()) {
            srfl.setEnableLoadMore(false);
            if (RefreshState.Loading == srfl.getState()) {
                srfl.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (RefreshState.Loading == srfl.getState()) {
                srfl.finishLoadMore();
            }
        }

        // The empty view is only set when no rows remain after the merge.
        if (exchangeAdapter.getData().size() == 0) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView textView = emptyView.findViewById(R.id.tv_empty);
            textView.setText("没有兑换记录");
            exchangeAdapter.setEmptyView(emptyView);
        }

    }

    @Override
    public void onExchangeSuccess() {
        // After an exchange the balance and list are fetched again from page 1, and load-more is
        // turned back on because an earlier last-page reply may have switched it off.
        mPresenter.getUserWallet();
        page = 1;
        srfl.setNoMoreData(false);
        srfl.setEnableLoadMore(true);
        mPresenter.getGoldList(page, 1, 2);

        // Posts an exchange_gold event on the default EventBus so subscribers elsewhere can react
        // to the new balance.
        EventBean eventBean = new EventBean();
        eventBean.setType("exchange_gold");
        EventBus.getDefault().post(eventBean);

        ExchangeSuccessDialog successDialog = new ExchangeSuccessDialog(this);
        successDialog.show();

    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
        // A failed load-more ends the footer and steps the page back, so the next one asks again.
        if (RefreshState.Loading == srfl.getState()) {
            page--;
            srfl.finishLoadMore(false);
        }
        // Code 501 also closes the screen after the toast.
        if (code == 501) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Load-more requests rely on the refresh footer alone and show no progress dialog.
        if (page == 1)
            showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Rounds half up to two decimals through BigDecimal, which takes the exact binary value of d;
     * 1.2345 becomes 1.23.
     */
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
