/*
 * Shows the user's gold-coin balance, its approximate money value and a paged list of gold
 * records. initView sets the title texts and calls initUI, which builds the list and the load-more
 * listener, and then initData, which creates the presenter, registers with EventBus and requests
 * the wallet and the first page. Pull-to-refresh is off, so the list only grows through load-more,
 * and an "exchange_gold" event is the only thing that fetches the wallet again. The back, withdraw
 * and explanation views all go through one click handler that switches on the view id.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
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
import com.obdelia.audio.view.adapter.MyGoldAdapter;
import com.obdelia.audio.view.viewutil.MyRVItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoldActivity extends BaseMvpActivity<MyGoldPresenter> implements MyGoldContract.View {


    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.bltv_withdraw)
    BLTextView bltvWithdraw;
    @BindView(R.id.tv_gold_sum)
    TextView tvGoldSum;
    @BindView(R.id.bltv_my_money)
    BLTextView bltvMyMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;
    /**
     * Backing list given to the adapter and handed back to it after each page.
     */
    private ArrayList<GoldBean> mListData;
    private MyGoldAdapter madapter;
    /**
     * Page of the latest gold-list request; raised on load-more and lowered again in onError when
     * that load fails.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold_layout;
    }

    private void initData() {
        mPresenter = new MyGoldPresenter();
        mPresenter.attachView(this);
        // Registration is paired with the unregister in onDestroy; getUserWallets receives the
        // events.
        EventBus.getDefault().register(this);
        mPresenter.getUserWallet();
        mPresenter.getGoldList(page,1,1);
    }

    private void initUI() {
        // With refresh disabled the layout is never in the Refreshing state, so only load-more has
        // to be finished in the callbacks.
        srfl.setEnableRefresh(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyRVItemDecoration myRVItemDecoration = new MyRVItemDecoration(this, LinearLayoutManager.VERTICAL);
        myRVItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        rv.addItemDecoration(myRVItemDecoration);
        mListData = new ArrayList<>();
        madapter = new MyGoldAdapter(mListData);
        rv.setAdapter(madapter);
        srfl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                    page++;
                    mPresenter.getGoldList(page,1,1);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("我的金币");
        tvNextTitleLayout.setText("提现说明");
        tvNextTitleLayout.setVisibility(View.VISIBLE);
        initUI();
        initData();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void showLoading() {
        // The progress dialog appears only for the first page; later pages show the footer
        // instead.
        if (page == 1) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserWallets(EventBean event) {
        // Events of any other type are ignored.
        if (event.getType().equals("exchange_gold")) {
            mPresenter.getUserWallet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_title_layout, R.id.bltv_withdraw, R.id.tv_next_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_withdraw:
                startActivity(MyGoldExchangeMoneyActivity.class);
                break;
            case R.id.tv_next_title_layout:
                Bundle bundle = new Bundle();
                bundle.putString("type", "get_money");
                startActivity(AboutActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onExchangeSuccess() {
    }

    private double formatDouble2(double d) {
        // Rounds half up to two decimals. Example: 1.2345 becomes 1.23 and 0.0049 becomes 0.0.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void OnGetUserWallet(UserWalletBean userWallet) {
        tvGoldSum.setText(userWallet.getGold_coin());
        // Gold is divided by 10000 as a float. Example: "12345" gives 1.2345, shown as "约1.23元".
        float sum = Float.parseFloat(userWallet.getGold_coin()) / 10000;
        double money = formatDouble2(sum);
        // Any positive amount at or below 0.01 is shown as 0.01. Example: 49 gold gives 0.0049,
        // shown as "约0.01元"; only 0 gold shows "约0元".
        if (money > 0.01) {
            bltvMyMoney.setText("约" + money + "元");
        } else {
            if (sum > 0) {
                bltvMyMoney.setText("约0.01元");
            } else {
                bltvMyMoney.setText("约0元");
            }
        }
    }

    @Override
    public void OnGetGoldList(GoldListBean goldListBean) {
        // Page 1 clears the list so the first response replaces any earlier rows.
        if (page == 1){
            mListData.clear();
        }
        mListData.addAll(goldListBean.getData());
        madapter.setList(mListData);
        // On the last page load-more is turned off; the footer is finished only if a load is
        // running, since the first page arrives with no gesture.
        if (goldListBean.getCurrent_page() == goldListBean.getLast_page()){
            srfl.setEnableLoadMore(false);
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMoreWithNoMoreData();
            }
        }else {
            if (RefreshState.Loading == srfl.getState()){
                srfl.finishLoadMore();
            }
        }

    }



    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(MyGoldActivity.this, msg);
        // A failed load-more ends the footer and steps the page back, so the next one asks again.
        if (RefreshState.Loading == srfl.getState()) {
            page--;
            srfl.finishLoadMore(false);
        }
        // Error code 501 closes the screen after the message is shown.
        if (code == 501) {
            finish();
        }
    }
}
