/*
 * Shows audiobooks in a three-column grid with page-based pull-to-refresh and load-more. The first
 * load and both gestures call the presenter's getAudioBooks with the page field. Results return
 * through onGetAudioBookSuccess or onError, which use that same field to choose between replacing
 * and appending, and end both refresh animations. The last response is kept so load-more can tell
 * whether further pages exist.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioBookListBean;
import com.obdelia.audio.contract.AudioBookListContract;
import com.obdelia.audio.presenter.AudioBookListPresenter;
import com.obdelia.audio.view.adapter.AudioRecommendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 有声书列表：下拉刷新第一页，上拉加载下一页，点击打开详情
 */
public class AudioBookListActivity extends BaseMvpActivity<AudioBookListPresenter> implements AudioBookListContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_audio_book_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_audio_book_list)
    SmartRefreshLayout swipeAudioBookList;

    /**
     * Page last requested; reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    private AudioBookListBean listBean;
    private AudioRecommendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_book_list;
    }

    @Override
    public void initView() {
        mPresenter = new AudioBookListPresenter();
        mPresenter.attachView(this);
        tvNameTitleLayout.setText("有声书");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; the first response fills it.
        adapter = new AudioRecommendAdapter(null);
        recyclerView.setAdapter(adapter);
        swipeAudioBookList.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getAudioBooks(page);
        });
        swipeAudioBookList.setOnLoadMoreListener(refreshLayout -> {
            // With no response yet, or when the current page has reached the last one
            // (current_page 3 of last_page 3), load-more stops and shows the no-more-data footer
            // instead of requesting page 4.
            if (listBean == null || listBean.getCurrent_page() >= listBean.getLast_page()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Pre-increment so both the request and the later replace-or-append check see the
                // new page number.
                mPresenter.getAudioBooks(++page);
            }
        });
        mPresenter.getAudioBooks(page);
    }

    @Override
    public void addOnClick() {

    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onGetAudioBookSuccess(AudioBookListBean bean) {
        listBean = bean;
        // Page 1 replaces the list, so a refresh discards earlier pages; any later page is
        // appended.
        if (page == 1) {
            adapter.setList(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        // Both finishers are called because the response does not say which gesture started it.
        swipeAudioBookList.finishRefresh(true);
        swipeAudioBookList.finishLoadMore(true);
    }

    @Override
    public void onError(int code, String msg) {
        showToast(this, msg);
        swipeAudioBookList.finishRefresh(false);
        swipeAudioBookList.finishLoadMore(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
