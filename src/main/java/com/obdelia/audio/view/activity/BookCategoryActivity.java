/*
 * Shows a paged list of books for one channel, filtered by a progress option and a type option,
 * with pull-to-refresh and load-more. initView reads the channel and selectType extras, builds the
 * list and its header, and requests the filter groups. When the groups arrive, the first book page
 * is requested and the filter widgets are built. Filter clicks write the chosen label into
 * typeKeyMap and the value into typeVleMap, reset page to 1 and resend the query through
 * updateSearchData. onBookCategorySuccess ends the active refresh or load state and hands the
 * books to showGoodBooks, which replaces or appends them. A scroll listener shows the chosen
 * labels in a title strip once the header is scrolled away.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookCategoryTitleBean;
import com.obdelia.audio.contract.BookCategoryContract;
import com.obdelia.audio.presenter.BookCategoryPresenter;
import com.obdelia.audio.view.adapter.BookCategoryAdapter;
import com.obdelia.audio.view.adapter.CategoryTypeAdapter;
import com.obdelia.audio.view.viewutil.SelfAdaptionColumnLayout;
import com.obdelia.audio.view.viewutil.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述：分类
 */
public class BookCategoryActivity extends BaseMvpActivity<BookCategoryPresenter> implements BookCategoryContract.View,OnItemClickListener {

    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.iv_back_title_layout)
    ImageView ivBackTitleLayout;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.swipelayout_book_category)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_book_category)
    SwipeRecyclerView rvBookCategory;
    @BindView(R.id.tv_select_title_category)
    TextView tvTitleCategory;

    /**
     * Measured on the first scroll event rather than at setup, because the header has no height
     * until it has been laid out.
     */
    private int headerHeight;
    private BookCategoryAdapter bookCategoryAdapter;
    /**
     * The last response received. Load-more compares its current and last page to decide when to
     * stop, and onError reads its current page.
     */
    private BookCategoryListBean categoryListBean;
    private View emptyView;
    private RecyclerView recyclerViewProgress;
    private RecyclerView recyclerViewWords;
    private SelfAdaptionColumnLayout columnLayoutType;
    private CategoryTypeAdapter progressAdapter;
    private CategoryTypeAdapter wordsAdapter;
    private int channel=1;
    /**
     * The page for the next or latest request. A refresh or filter change resets it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int page=1;
    /**
     * Holds every loaded page; showGoodBooks clears it on page 1 and appends to it otherwise.
     */
    private List<BookCategoryBean> bookList = new ArrayList<>();
    /**
     * A running sum of -dy, so scrolling the content up by 300px in total gives -300; its absolute
     * value is compared with headerHeight.
     */
    private int totalDy = 0;
    /**
     * Maps a filter group to the label of its chosen option. Only options after the first are
     * stored, and the title strip is built from these labels.
     */
    private Map<String, String> typeKeyMap = new HashMap<>();
    /**
     * Maps a filter group to the value sent in the query; updateSearchData sends 0 for any group
     * missing from it.
     */
    private Map<String, Integer> typeVleMap = new HashMap<>();
    /**
     * Mapped to an index in the progress options: 0 gives 0, 1 gives 1, 2 gives 3, and any other
     * value gives 0.
     */
    private int selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_category;
    }

    @Override
    public void initView() {
        mPresenter = new BookCategoryPresenter();
        mPresenter.attachView(this);
        tvNameTitleLayout.setText("书库");
        Bundle bundleExtra = getIntent().getExtras();
        // Without extras the fields keep their defaults: channel 1 and selectType 0, not the
        // getInt default of 1.
        if (bundleExtra != null) {
            channel = bundleExtra.getInt("channel", 1);
            selectType = bundleExtra.getInt("selectType",1);
        }
        initRecyclerView();
        initSwipeRefresh();
        initData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvBookCategory.setLayoutManager(layoutManager);
        //添加item的点击事件
        rvBookCategory.setOnItemClickListener(this);
        // The adapter starts with no data; showGoodBooks supplies the list later.
        bookCategoryAdapter = new BookCategoryAdapter(this, null);
        rvBookCategory.setAdapter(bookCategoryAdapter);
        // The header is inflated against the list for layout params but not attached, since
        // addHeaderView adds it below.
        final View headerView = getLayoutInflater().inflate(R.layout.layout_book_category_headview, rvBookCategory, false);
        recyclerViewProgress = headerView.findViewById(R.id.rv_book_category_progress);
        //设置进展的头部
        LinearLayoutManager linearLayoutManagerProgress = new LinearLayoutManager(this);
        linearLayoutManagerProgress.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewProgress.setLayoutManager(linearLayoutManagerProgress);

        recyclerViewWords = headerView.findViewById(R.id.rv_book_category_words);
        //设置字数的头部
        LinearLayoutManager linearLayoutManagerWords = new LinearLayoutManager(this);
        linearLayoutManagerWords.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewWords.setLayoutManager(linearLayoutManagerWords);

        columnLayoutType = headerView.findViewById(R.id.sl_book_category_type);
        // Converts 20dp to pixels for the gap between items in the words row.
        int spance = getResources().getDimensionPixelSize(R.dimen.dp_20);
        recyclerViewWords.addItemDecoration(new SpaceItemDecoration(spance));
        //RecyclerView添加滑动的监听
        rvBookCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //手指向上滑动的时候dy>0;手指向下滑动的时候dy<0
                totalDy -= dy;
                if (headerHeight == 0) {
                    headerHeight = headerView.getHeight();
                }
                // Once the scrolled distance exceeds the header height, the header is treated as
                // off screen. With progress label "A" and type label "B", the strip reads "A·B";
                // the trailing separator is removed. HashMap order is not fixed, so the label
                // order can vary. When no labels are chosen, the strip's visibility is left
                // unchanged.
                if (Math.abs(totalDy) > headerHeight) {
                    //头部滑出后，在标题处显示已选的条件
                    StringBuffer sb = new StringBuffer();
                    if (typeKeyMap.size() > 0) {
                        Iterator<Map.Entry<String, String>> it = typeKeyMap.entrySet().iterator();
                        Map.Entry<String, String> entry;
                        while(it.hasNext()){
                            entry = it.next();
                            sb.append(entry.getValue()+"·");
                        }
                        if (sb.length() > 0)
                            sb.deleteCharAt(sb.length()-1);
                        tvTitleCategory.setText(sb.toString());
                        tvTitleCategory.setVisibility(View.VISIBLE);
                    }
                } else {
                    //隐藏头部
                    tvTitleCategory.setVisibility(View.GONE);
                }
            }
        });
        rvBookCategory.addHeaderView(headerView);
    }

    private void initSwipeRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned off while a refresh runs so the two cannot overlap;
                // onBookCategorySuccess or onError turns it back on.
                BookCategoryActivity.this.refreshLayout.setEnableLoadMore(false);
                page = 1;
                updateSearchData(page);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response's current page equals its last page (for example 3 of 3),
                // loading stops without a request and page is not incremented. Before any
                // response, categoryListBean is null and loading goes ahead.
                if (categoryListBean != null && (categoryListBean.getCurrent_page() == categoryListBean.getLast_page())) {
                    BookCategoryActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                BookCategoryActivity.this.refreshLayout.setEnableRefresh(false);
                page++;
                updateSearchData(page);
            }
        });
    }

    private void initData() {
        mPresenter.getBookCategoryTitleList();
    }

    /**
     * 显示书籍列表
     */
    private void showGoodBooks(List<BookCategoryBean> goodBooks) {

        // Page 1 replaces the list and later pages append. When the result is still empty, the
        // adapter is cleared and an empty view is shown; that view is inflated once and reused.
        if (page == 1) {
            //第一页，先清空
            bookList.clear();
        }

        bookList.addAll(goodBooks);

        if (bookList.size() > 0) {
            bookCategoryAdapter.setList(bookList);
        } else {
            bookCategoryAdapter.setList(null);
            if (emptyView == null) {
                emptyView= LayoutInflater.from(this).inflate(R.layout.loading_book_empty, null);
                TextView tvEmpty=emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText("没有符合该条件的书籍哦");
            }
            bookCategoryAdapter.setEmptyView(emptyView);
        }
    }

    @OnClick(R.id.iv_back_title_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBookCategoryTitleListSuccess(final List<BookCategoryTitleBean> list) {
        //把每一个item放入到数据，并且默认选中selectType对应的进度
        if (list.size() == 0) {
            return;
        }

        int selectTypeIndex=0;

        switch (selectType) {
            case 0:
                selectTypeIndex=0;
                break;
            case 1:
                selectTypeIndex=1;
                break;
            case 2:
                selectTypeIndex=3;
                break;
        }
        // The first book query uses only the default progress value, with words and type at 0 and
        // the current page.
        mPresenter.getBookCategory(list.get(0).getSelect().get(selectTypeIndex).getVal(), 0, 0, channel, page);
        // The progress row is built only on the first call; later calls only resend the query and
        // rebuild the type options.
        if (progressAdapter == null) {
            //表示头数据还没初始化
            list.get(0).getSelect().get(selectTypeIndex).setSelect(true);
            progressAdapter = new CategoryTypeAdapter(this, list.get(0).getSelect());
            recyclerViewProgress.setAdapter(progressAdapter);
            // The default label is stored only for a non-first option, but its value is always
            // stored, so the first query carries that option's value.
            if (selectTypeIndex!=0) {
                typeKeyMap.put("progress",list.get(0).getSelect().get(selectTypeIndex).getKey());
            }
            typeVleMap.put("progress", list.get(0).getSelect().get(selectTypeIndex).getVal());

            progressAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A non-first option stores its label and value. The first option removes
                    // both, so the strip omits it and the query sends 0 for progress.
                    if (position>0) {
                        typeKeyMap.put("progress", list.get(0).getSelect().get(position).getKey());
                        typeVleMap.put("progress", list.get(0).getSelect().get(position).getVal());
                    }else {
                        typeKeyMap.remove("progress");
                        typeVleMap.remove("progress");
                    }
                    // Exactly one option is flagged as selected, which keeps the row single-choice
                    // before it is redrawn.
                    for (int i = 0; i < list.get(0).getSelect().size(); i++) {
                        if (i == position) {
                            list.get(0).getSelect().get(i).setSelect(true);
                        } else {
                            list.get(0).getSelect().get(i).setSelect(false);
                        }
                    }
                    progressAdapter.notifyDataSetChanged();
                    //更新数据
                    page = 1;
                    updateSearchData(page);
                }
            });
        }

        //类型 列表动态生成
        list.get(1).getSelect().get(0).setSelect(true);
        typeVleMap.put("type", list.get(1).getSelect().get(0).getVal());
        List<String> keys = new ArrayList<>();
        List<BookCategoryTitleBean.Category> tempList = list.get(1).getSelect();
        BookCategoryTitleBean.Category temp;
        for (int i = 0; i < tempList.size(); i++) {
            temp = tempList.get(i);
            keys.add(temp.getKey());
        }
        // The type items are rebuilt from the option labels on every call, so repeated results do
        // not pile up items.
        columnLayoutType.removeAllItem();
        columnLayoutType.addItems(keys);
        columnLayoutType.notifyDataSetChanged(0);
        columnLayoutType.setOnItemClickListener(new SelfAdaptionColumnLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String clickTip) {
                // Same rule as the progress row: a non-first option is stored and the first option
                // removes the entry.
                if (position>0) {
                    typeKeyMap.put("type",list.get(1).getSelect().get(position).getKey());
                    typeVleMap.put("type",list.get(1).getSelect().get(position).getVal());
                }else {
                    typeKeyMap.remove("type");
                    typeVleMap.remove("type");
                }

                for (int i = 0; i < list.get(1).getSelect().size(); i++) {
                    if (i == position) {
                        list.get(1).getSelect().get(i).setSelect(true);
                    } else {
                        list.get(1).getSelect().get(i).setSelect(false);
                    }
                }

                page = 1;
                updateSearchData(page);
            }
        });
    }

    private void updateSearchData(int page) {
        int progress = 0;
        int words = 0;
        int type = 0;
        // Turns the chosen values into query arguments, with 0 for any absent group. For example,
        // progress 2 and type 5 on page 1 send (2, 0, 5, channel, 1). The page argument hides the
        // field of the same name.
        Iterator<Map.Entry<String, Integer>> it = typeVleMap.entrySet().iterator();
        Map.Entry<String, Integer> entry;
        while (it.hasNext()) {
            entry = it.next();
            switch (entry.getKey()) {
                case "progress":
                    progress = entry.getValue();
                    break;
                case "words":
                    words = entry.getValue();
                    break;
                case "type":
                    type = entry.getValue();
                    break;
            }
        }
        mPresenter.getBookCategory(progress, words, type, channel, page);
    }

    @Override
    public void onBookCategorySuccess(BookCategoryListBean bookCategoryListBean) {
       this.categoryListBean=bookCategoryListBean;
        List<BookCategoryBean> list=bookCategoryListBean.getData();
        // A refresh ends and restores load-more, and page is set to 1. A load ends and restores
        // refresh. For the first load or a filter change the state is None, and the books are
        // simply shown using the page already set.
        switch (refreshLayout.getState()) {
            case None:
                break;
            case PullDownToRefresh:
                break;
            case Refreshing:
                this.refreshLayout.finishRefresh(true);
                this.refreshLayout.setEnableLoadMore(true);
                page = 1;
                break;
            case Loading:
                this.refreshLayout.finishLoadMore(true);
                this.refreshLayout.setEnableRefresh(true);
                break;

        }
        showGoodBooks(list);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Any failure dismisses the dialog, and then the pull state that caused the request is
        // ended.
        dismissProgressDialog();
        showToast(this, errorMessage);
        switch (refreshLayout.getState()) {
            case Refreshing:
                this.refreshLayout.finishRefresh(false);
                this.refreshLayout.setEnableLoadMore(true);
                // The shown pages stay, so the page goes back to the last one loaded.
                page = categoryListBean == null ? 1 : categoryListBean.getCurrent_page();
                break;
            case Loading:
                this.refreshLayout.finishLoadMore(false);
                this.refreshLayout.setEnableRefresh(true);
                // A failed load-more goes back one page, so the next attempt asks for the same
                // page again; for example a failed page 3 leaves page at 2, and the retry
                // increments it to 3.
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

    @Override
    public void onItemClick(View view, int position) {
        // Positions beyond the loaded books are ignored, so a click only opens a detail screen for
        // an index that exists in bookList.
        if (position >= bookList.size()) return;
        toDetailActivity(bookList.get(position).getType(), bookList.get(position).getArticleid(),0);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void addOnClick() {

    }
}
