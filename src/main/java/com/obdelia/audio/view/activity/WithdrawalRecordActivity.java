/*
 * Shows paged withdrawal records with load-more only, because pull-to-refresh is turned off. It
 * starts at page 1; each load-more raises page and requests that page again with the same fixed
 * arguments. OnGetGoldList merges each page into the adapter, stops load-more once the last page
 * arrives and shows an empty message when there are no rows. page is the state shared by requests,
 * results, errors and the loading display.
 */
package com.obdelia.audio.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyGoldContract;
import com.obdelia.audio.presenter.MyGoldPresenter;
import com.obdelia.audio.view.adapter.WithdrawalRecordAdapter;

public class WithdrawalRecordActivity extends BaseMvpActivity<MyGoldPresenter> implements MyGoldContract.View {

    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_withdrawal_history_activity)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_withdrawal_history_activity)
    SmartRefreshLayout refreshLayout;

    private WithdrawalRecordAdapter adapter;
    private int page = 1;

    @Override
    public void initView() {
        tvNameTitleLayout.setText("提现记录");
        mPresenter = new MyGoldPresenter();
        mPresenter.attachView(this);

        // The refresh layout and the adapter are set up before the first request, because the
        // result callback uses both.
        initSRL();
        initRv();
        mPresenter.getGoldList(page, 2, 2);
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no data and is filled only by OnGetGoldList.
        adapter = new WithdrawalRecordAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    private void initSRL() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request; onError moves it back if that load fails.
                page++;
                mPresenter.getGoldList(page, 2, 2);
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnGetGoldList(GoldListBean bean) {
        // When the result is for page 1, any old rows are cleared so the first page replaces the
        // list instead of adding to it.
        if (page == 1) {
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
            }
        }

        // A list that already has rows gets the new page appended; an empty list is replaced with
        // the page's data.
        if (adapter.getData().size() > 0) {
            adapter.addData(bean.getData());
        } else {
            adapter.setList(bean.getData());
        }

        // For example, current_page 3 with last_page 3 turns load-more off, while page 1 of 3
        // leaves it on.
        if (bean.getCurrent_page() == bean.getLast_page()) {
            refreshLayout.setEnableLoadMore(false);
            // The footer is finished only when a load-more is running, because the first page load
            // does not start from the footer.
            if (RefreshState.Loading == refreshLayout.getState()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (RefreshState.Loading == refreshLayout.getState()) {
                refreshLayout.finishLoadMore();
            }
        }

        // The empty view is set only when the list is still empty after merging.
        if (adapter.getData().size() == 0) {
            View emptyView =
                    LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("没有提现记录");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onExchangeSuccess() {

    }

    @Override
    public void OnGetUserWallet(UserWalletBean bean) {

    }

    @Override
    public void onError(int code, String message) {
        dismissProgressDialog();
        showToast(this, message);
        // A failed load-more ends the footer and steps the page back, so the next one asks again.
        if (RefreshState.Loading == refreshLayout.getState()) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showLoading() {
        // Only the first page shows the blocking dialog; later pages show their progress in the
        // load-more footer.
        if (page == 1) {
            showProgressDialog();
        }
    }


    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }
}
