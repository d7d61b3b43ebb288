/*
 * Shows the user's listening-coin balance, the coins already used and a paged list of chapter
 * purchase records. initView creates and attaches the presenter, sets up the list and the refresh
 * listeners, and then requests the wallet, the used-coin total and the first page of records.
 * Results come back through the View callbacks, which fill the adapter, switch the header between
 * pinned and scrolling, and end any refresh or load-more still running. The fields page and
 * logBean are shared by the refresh listeners, the list callback and onError, and together decide
 * which page the next request asks for.
 */
package com.obdelia.audio.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioChapterBuyLogBean;
import com.obdelia.audio.bean.AudioChapterBuyLogListBean;
import com.obdelia.audio.bean.UsedCoinBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyAudioCoinContract;
import com.obdelia.audio.presenter.MyAudioCoinPresenter;
import com.obdelia.audio.view.adapter.AudioCoinUseRecordAdapter;

import java.util.List;

public class MyAudioCoinActivity extends BaseMvpActivity<MyAudioCoinPresenter> implements MyAudioCoinContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tv_my_coins)
    TextView tvMyCoins;
    @BindView(R.id.tv_coin_used)
    TextView tvCoinUsed;
    @BindView(R.id.lv_use_record_activity)
    RecyclerView recyclerView;
    @BindView(R.id.swipelayout_coin_use_history_activity)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    /**
     * Page number of the latest list request: reset to 1 on pull-to-refresh, raised by one on
     * load-more, and set back from logBean in onError.
     */
    private int page = 1;
    private AudioCoinUseRecordAdapter adapter;
    @BindView(R.id.ll_coin_info)
    LinearLayout layoutCoinInfo;
    /**
     * Last buy-log response received; it stays null until the first success and is the only source
     * of the current and last page numbers.
     */
    private AudioChapterBuyLogBean logBean;

    @Override
    public void initView() {
        // The presenter must be attached before initData runs, because initData sends three
        // requests through it at once.
        mPresenter = new MyAudioCoinPresenter();
        mPresenter.attachView(this);
        tvNameTitleLayout.setText("听书币使用记录");
        vTitleLine.setVisibility(View.GONE);
        initRecyclerView();
        initRefreshLayout();
        initData();
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重置没有更多数据Footer样式
                smartRefreshLayout.setEnableLoadMore(true);
                // With page at 1, the response clears the old rows before adding new ones, so a
                // refresh replaces the list instead of appending to it.
                page = 1;
                mPresenter.getBuyChapterLog(page);
            }


        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // logBean is the last page received. When its current page equals the last page,
                // the footer switches to "no more data" and no request is sent. Before any page
                // has arrived, the first page is asked for again.
                if (logBean == null) {
                    mPresenter.getBuyChapterLog(page);
                } else if (logBean.getCurrent_page()==logBean.getLast_page()) {
                    //显示全部加载完成
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The page is raised before the request is sent; if the request fails, onError
                    // sets it back from logBean.
                    page++;
                    mPresenter.getBuyChapterLog(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled later by setList or addData.
        adapter = new AudioCoinUseRecordAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        mPresenter.getUserWallet();
        mPresenter.getUsedCoin();
        // Page is still 1 here, so the first response goes through the clear-and-set path.
        mPresenter.getBuyChapterLog(page);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the two totals are fetched again on return to this screen; the record list keeps
        // its rows and its page.
        mPresenter.getUserWallet();
        mPresenter.getUsedCoin();
    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        MyAudioCoinActivity.this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_audio_coin;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetUserWalletSuccess(UserWalletBean walletBean ) {
        // A null wallet shows a balance of zero instead of leaving the old text.
        if (walletBean != null){
            int bookCoin = walletBean.getBook_coin();
            tvMyCoins.setText(String.valueOf(bookCoin));
        }else {
            tvMyCoins.setText("0");
        }

    }


    @Override
    public void onGetBuyChapterLogSuccess(AudioChapterBuyLogBean audioChapterBuyLog) {
        // Stored before anything else so the load-more listener and onError see the page numbers
        // of this response.
        logBean = audioChapterBuyLog;
        List<AudioChapterBuyLogListBean> list = audioChapterBuyLog.getData();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutCoinInfo.getLayoutParams();
        int scrollFlags = params.getScrollFlags();
        if (list.size() > 0) {
            if (page == 1){
                adapter.getData().clear();
            }
            // dataSize is read after a page-1 clear but before adding, so it counts only rows from
            // earlier pages. Example: first page of 10 rows gives dataSize 0, so setList is used
            // and the header stays pinned; the second page gives dataSize 10, which is over 5, so
            // the header switches to scrolling.
            int dataSize = adapter.getData().size();
            if (dataSize > 0) {
                adapter.addData(list);
            } else {
                adapter.setList(list);
            }
            if (dataSize>5) {
                // Flags are written back only when they change, so the layout params are not reset
                // on every page.
                if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL) {
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                    layoutCoinInfo.setLayoutParams(params);
                }
            } else {
                if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) {
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                    layoutCoinInfo.setLayoutParams(params);
                }
            }

        } else {
            // An empty page pins the header and turns off load-more; only a pull-to-refresh turns
            // load-more back on.
            if (scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
                layoutCoinInfo.setLayoutParams(params);
            }

            smartRefreshLayout.setEnableLoadMore(false);
            // Rows are cleared only for page 1; an empty later page leaves the earlier rows in
            // place.
            if (page == 1) {
                adapter.setList(null);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            TextView tvEmpty = view.findViewById(R.id.tv_empty);
            tvEmpty.setText("没有使用记录");
            adapter.setEmptyView(view);
        }

        // Ends whichever gesture started this request; the first load from initData runs in
        // neither state, so nothing is finished then.
        RefreshState state = smartRefreshLayout.getState();
        switch (state) {
            case Refreshing:
                smartRefreshLayout.finishRefresh(true);
                break;
            case Loading:
                smartRefreshLayout.finishLoadMore(true);
                break;
            default:
                break;
        }
    }



    @Override
    public void onGetUsedCoinSuccess(UsedCoinBean coinBean) {
        tvCoinUsed.setText(String.valueOf(coinBean.getBook_coin()));
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(MyAudioCoinActivity.this, msg);
        // The page goes back to the last one shown, so a retry asks for the failed page again.
        page = logBean == null ? 1 : logBean.getCurrent_page();

        // Ends the running gesture with a failed result so the header or footer leaves its loading
        // state.
        RefreshState state = smartRefreshLayout.getState();
        switch (state) {
            case Refreshing:
                smartRefreshLayout.finishRefresh(false);
                break;
            case Loading:
                smartRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }
}
