package com.obdelia.audio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.ReadHistoryContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.presenter.ReadHistoryPresenter;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.view.adapter.ReadHistoryAdpter;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.ReadActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the user's reading history. With a non-empty Constant.TOKEN the list comes from the
 * presenter one page at a time. Without one, it comes from local BookReadRecordBean rows, all
 * loaded at once.
 */
public class ReadHistoryActivity extends BaseMvpActivity<ReadHistoryPresenter> implements ReadHistoryContract.View {

    @BindView(R.id.iv_back_title_layout)
    ImageView ivBackTitleLayout;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rv_read_history_activity)
    RecyclerView rvReadHistoryActivity;
    @BindView(R.id.swipelayout_read_history_activity)
    SmartRefreshLayout swipelayoutReadHistoryActivity;

    private ReadHistoryAdpter readHistoryAdpter;
    private int page =  1;
    private List<BookShelfBean> bookList = new ArrayList<>();
    private View emptyView;


    @Override
    public void initView() {
        mPresenter = new ReadHistoryPresenter();
        mPresenter.attachView(this);
        // The views must be bound before the title text is set and the list and refresh layout are
        // configured, or those fields are still null.
        ButterKnife.bind(this);
        tvNameTitleLayout.setText("阅读记录");
        initRecyclerView();
        initRefresh();
        // Runs last because the adapter and the refresh layout must already exist.
        initData();
    }

    private void initRefresh() {
        swipelayoutReadHistoryActivity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // While a server refresh runs, load-more is off so both requests cannot overlap.
                // It is turned back on when the refresh succeeds or fails.
                if(!TextUtils.isEmpty(Constant.TOKEN)){
                    swipelayoutReadHistoryActivity.setEnableLoadMore(false);
                }
                page = 1;
                initData();
            }
        });

        swipelayoutReadHistoryActivity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only server history is paged. Local records are all loaded on page 1, so a
                // load-more without a token ends at once with no more data.
                if(!TextUtils.isEmpty(Constant.TOKEN)){
                    swipelayoutReadHistoryActivity.setEnableRefresh(false);
                    page++;
                    initData();
                }else{
                    swipelayoutReadHistoryActivity.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReadHistoryActivity.setLayoutManager(linearLayoutManager);
        readHistoryAdpter = new ReadHistoryAdpter(this, null);
        readHistoryAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                // isAudioBook 1 or type 2 opens the player, type 3 opens the cartoon reader, and
                // anything else opens the text reader.
                if (readHistoryAdpter.getData().get(position).getIsAudioBook() == 1 || readHistoryAdpter.getData().get(position).getType() == 2) {//有声书
                    bundle.putParcelable("book_detail", readHistoryAdpter.getData().get(position).getAudio_book_detail());
                    int currentpos = readHistoryAdpter.getData().get(position).getChapter_id();
                    // chapter_id is treated as 1-based and becomes a 0-based position. Chapter 5
                    // becomes 4, and 0 or less becomes 0.
                    bundle.putInt("playChapterPosition",currentpos > 0 ? currentpos-1 : 0);
                    bundle.putBoolean("isPlayAll", true);
                    startActivity(PlayAudioActivity.class, bundle);
                } else if (readHistoryAdpter.getData().get(position).getType() == 3) {
                    // A cartoon entry with book_id 0 or less does nothing when tapped.
                    if(  readHistoryAdpter.getData().get(position).getBook_id() > 0){
                        // The cartoon reader gets "bookid" as a String, while ReadActivity gets it
                        // as a long. Each receiver must read the matching type.
                        bundle.putString("bookid",""+ readHistoryAdpter.getData().get(position).getBook_id());
                        Intent in =  new Intent(ReadHistoryActivity.this, CartoonReadActivity.class);
                        in.putExtras(bundle);
                        startActivity(in);
                    }

                }else {
                    bundle.putLong("bookid", readHistoryAdpter.getData().get(position).getBook_id());
                    // The key "chpaterid" must match the receiving activity's key exactly.
                    bundle.putLong("chpaterid", readHistoryAdpter.getData().get(position).getChapter_id());
                    startActivity(ReadActivity.class, bundle);
                }
            }
        });
        rvReadHistoryActivity.setAdapter(readHistoryAdpter);
    }

    private void initData() {

        // The local path has no async callback, so the refresh is finished here directly.
        if(TextUtils.isEmpty(Constant.TOKEN)){
            initLocalReadRecord();
            swipelayoutReadHistoryActivity.finishRefresh(true);
        }else {
            mPresenter.getReadHistory(page);
        }

    }

    private void initLocalReadRecord(){
        List<BookReadRecordBean> lists = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().list();

        // Clearing on page 1 keeps a pull-to-refresh from duplicating rows.
        if(page == 1){
            bookList.clear();
        }

        if(lists!= null && lists.size()>0){
            LogUtil.i("=本地书架=lists==>"+lists.size());
            for (int i = 0; i < lists.size(); i++){
                String bookinfo =  lists.get(i).getBooInfo();
                int is_audio =  lists.get(i).getIsAudioBook();
                BookShelfBean bookShelfBean = new BookShelfBean();
                // is_audio 2 is stored as type 3, so tapping it opens CartoonReadActivity.
                if (is_audio ==1){//有声书
                    bookShelfBean.setAudio_book_detail(GsonUtils.fromJson( bookinfo,AudioBookDetailBean.class ));
                    bookShelfBean.setIsAudioBook(1);
                    bookShelfBean.setPlayPosition(lists.get(i).getPlayPosition());
                }else if  (is_audio == 2){
                    bookShelfBean.setBook_detail(GsonUtils.fromJson(bookinfo,BookDetialBean.class) );
                    bookShelfBean.setType(3);
                }else {//图书
                    bookShelfBean.setBook_detail(GsonUtils.fromJson(bookinfo,BookDetialBean.class) );

                }
                // A null or non-numeric bookId throws NumberFormatException here.
                bookShelfBean.setBook_id(Long.parseLong(lists.get(i).getBookId()));
                bookShelfBean.setChapter_title(lists.get(i).getChapterTitle());
                // For is_audio 2 records, the stored chapter position is used in place of the
                // chapter id.
                if (is_audio == 2){
                    bookShelfBean.setChapter_id(lists.get(i).getChapterPos());
                }else {
                    bookShelfBean.setChapter_id(lists.get(i).getChapterId());
                }
                // Ids run 1..n in query order and are assigned before the reverse below, so the
                // list shows them descending.
                bookShelfBean.setId(i+1);
                bookList.add(bookShelfBean);
            }

            // Reverses query order, so the last record returned appears at the top.
            Collections.reverse(bookList);
        }
        showBookData();

    }
    /**
     * Shows bookList, or an empty state when it has no rows. The empty view is inflated once and
     * reused.
     */
    private void showBookData(){
        if(bookList.size() > 0){
            readHistoryAdpter.setList(bookList);
        }else {
            readHistoryAdpter.setList(null);
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
                TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                tv_empty.setText("还没有阅读的书籍哦");
                TextView gowho = emptyView.findViewById(R.id.tv_gowho);
                gowho.setText("去书城");
                gowho.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The empty-state button hands RESULT_OK back to the caller and closes.
                        // What happens next is up to the caller.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
            }
            readHistoryAdpter.setEmptyView(emptyView);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    public void addOnClick() {

    }


    @OnClick({R.id.iv_back_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                this.finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetReadHistorySuccess(BookShelfListBean listBean) {

        // A first-page response replaces the list, and later pages append to it.
        if(page == 1){
            bookList.clear();
        }
        if(listBean.getData().size() > 0){
            bookList.addAll(listBean.getData());
            readHistoryAdpter.setList(bookList);
        }else {
            // An empty later page keeps the rows already loaded.
            readHistoryAdpter.setList(bookList);
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.loading_empty, null);
                TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
                tv_empty.setText("还没有阅读的书籍哦");
                TextView gowho = emptyView.findViewById(R.id.tv_gowho);
                gowho.setText("去书城");
                gowho.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
            }
            readHistoryAdpter.setEmptyView(emptyView);
        }





        // Ends whichever gesture is running and re-enables the one disabled when it started.
        switch (swipelayoutReadHistoryActivity.getState()) {
            case Refreshing:
                //刷新状态
                swipelayoutReadHistoryActivity.finishRefresh(true);//刷新完成
                swipelayoutReadHistoryActivity.setEnableLoadMore(true);
                break;
            case Loading:
                //加载状态
                swipelayoutReadHistoryActivity.finishLoadMore(true);
                swipelayoutReadHistoryActivity.setEnableRefresh(true);
                break;
        }



        // On the last page, load-more stays disabled so no request goes past last_page.
        if (listBean.getCurrent_page() == listBean.getLast_page()) {
            swipelayoutReadHistoryActivity.setEnableLoadMore(false);
            if ( RefreshState.Loading == swipelayoutReadHistoryActivity.getState()) {
                swipelayoutReadHistoryActivity.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
        switch (swipelayoutReadHistoryActivity.getState()) {
            case Refreshing:
                //刷新状态
                swipelayoutReadHistoryActivity.finishRefresh(false);//刷新完成
                swipelayoutReadHistoryActivity.setEnableLoadMore(true);
                break;
            case Loading:
                //加载状态
                swipelayoutReadHistoryActivity.finishLoadMore(false);
                swipelayoutReadHistoryActivity.setEnableRefresh(true);
                // A failed load-more rolls page back so the next attempt asks for the same page.
                // Page never drops below 1.
                if (page > 1) {
                    page--;
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
