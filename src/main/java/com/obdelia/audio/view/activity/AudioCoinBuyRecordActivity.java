/*
 * Shows the coin purchase history as a paged list with pull-to-refresh and load-more. Requests go
 * through AudioCoinBuyRecordPresenter with the number in page. Each reply lands in
 * onGetBuyRecordSuccess, which keeps it in buyRecordBean, fills the adapter and closes whichever
 * refresh or load-more gesture is running. The kept reply's current and last page decide whether
 * load-more fetches another page, and onError rolls page back to the page last shown.
 */
package com.obdelia.audio.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioCoinBuyRecordBean;
import com.obdelia.audio.bean.AudioCoinBuyRecordListBean;
import com.obdelia.audio.contract.AudioCoinBuyRecordContract;
import com.obdelia.audio.presenter.AudioCoinBuyRecordPresenter;
import com.obdelia.audio.view.adapter.AudioCoinBuyRecordAdapter;
import com.obdelia.audio.view.viewutil.NormalDecoration;

import java.util.List;

public class AudioCoinBuyRecordActivity extends BaseMvpActivity<AudioCoinBuyRecordPresenter> implements AudioCoinBuyRecordContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_buy_audio_coin_history_activity)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_buy_audio_coin_history_activity)
    SmartRefreshLayout refreshLayout;

    /**
     * 1-based number of the page to request next. Refresh sets it to 1, and load-more raises it by
     * one.
     */
    private int page = 1;
    /**
     * The latest successful reply, which stays null until the first page arrives.
     */
    private AudioCoinBuyRecordBean buyRecordBean;
    private AudioCoinBuyRecordAdapter adapter;

    @Override
    public void initView() {
        // The presenter must be attached before initData sends the first request.
        mPresenter = new AudioCoinBuyRecordPresenter();
        mPresenter.attachView(this);

        tvNameTitleLayout.setText("购买记录");

        initRefreshLayout();
        initRecyclerView();
        initData();
    }

    private void initData() {
        mPresenter.getBuyRecord(page);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws the given line drawable between the vertical list rows.
        NormalDecoration itemDecoration = new NormalDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new AudioCoinBuyRecordAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getBuyRecord(page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Depends on the latest response. On the last page no request is sent and
                // load-more is closed with no more data. Before any page has arrived, the first
                // page is asked for again.
                if (buyRecordBean == null) {
                    mPresenter.getBuyRecord(page);
                    return;
                }
                int currentPage = buyRecordBean.getCurrent_page();
                int lastPage = buyRecordBean.getLast_page();
                // Example: a reply with current_page 2 and last_page 3 moves page to 3 and fetches
                // it. Once a reply with current_page 3 is stored, the next load-more ends with no
                // more data.
                if (currentPage == lastPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    mPresenter.getBuyRecord(page);
                }
            }
        });

    }

    @Override
    public void addOnClick() {

    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_coin_buy_record;
    }

    @Override
    public void onGetBuyRecordSuccess(AudioCoinBuyRecordBean buyRecordBean) {
        this.buyRecordBean = buyRecordBean;
        List<AudioCoinBuyRecordListBean> recordBeans = buyRecordBean.getData();
        if (recordBeans.size() > 0) {
            // A page-1 result replaces the list. The old rows are cleared first, and because the
            // data is then empty, setList installs the new rows.
            if (page == 1) {
                adapter.getData().clear();
            }
            // Later pages are appended. An empty adapter receives the list through setList
            // instead.
            if (adapter.getData().size() > 0) {
                adapter.addData(recordBeans);
            } else {
                adapter.setList(recordBeans);
            }
        } else {
            // An empty reply leaves the existing rows untouched and sets an empty-state view that
            // carries the no-record message.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView msg = emptyView.findViewById(R.id.tv_empty);
            msg.setText("没有购买记录");
            adapter.setEmptyView(emptyView);
        }
        // Closes only the gesture that is running and marks it successful. A request sent from
        // initView finds neither state, so nothing is closed.
        switch (refreshLayout.getState()) {
            case Refreshing:
                refreshLayout.finishRefresh(true);
                break;
            case Loading:
                refreshLayout.finishLoadMore(true);
                break;
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        dismissProgressDialog();
        showToast(this, errMessage);
        // The page goes back to the last one shown, so a retry asks for the failed page again.
        page = buyRecordBean == null ? 1 : buyRecordBean.getCurrent_page();
        // The running gesture is closed as failed rather than successful.
        switch (refreshLayout.getState()) {
            case Refreshing:
                refreshLayout.finishRefresh(false);
                break;
            case Loading:
                refreshLayout.finishLoadMore(false);
                break;
        }

    }

    @Override
    public void showLoading() {
        // The progress dialog appears only for first-page requests. Later pages show only the
        // load-more indicator.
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
}
