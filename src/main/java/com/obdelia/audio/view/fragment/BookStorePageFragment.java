/*
 * Shows one channel of the store as a list with a header that holds a ranking link and the
 * recommend blocks. newInstance stores the channel in the arguments, and initView reads it back.
 * The first onResume after a view is built requests the recommend blocks and page 1 of the books.
 * Scrolling to the bottom requests page + 1 while more pages remain and no request is pending.
 * onGoodBooksSuccess takes the page numbers from the response, replacing the list for page 1 and
 * appending later pages; onError clears the pending flag so a later scroll can retry.
 */
package com.obdelia.audio.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookStoreRecommendBean;
import com.obdelia.audio.contract.BookStoreContract;
import com.obdelia.audio.presenter.BookStorePresenter;
import com.obdelia.audio.view.activity.RankingActivity;
import com.obdelia.audio.view.adapter.BookRecommendHorVerListAdapter;
import com.obdelia.audio.view.adapter.BookStoreAdapter;
import com.tendcloud.dot.DotOnclickListener;

/**
 * One channel of the store: a ranking entry and the recommend blocks above the channel's books,
 * which load page by page.
 */
public class BookStorePageFragment extends BaseMvpFragment<BookStorePresenter> implements BookStoreContract.View {
    private static final String CHANNEL = "channel";
    /**
     * Both recommend indices are sent in one request.
     */
    private static final String[] RECOMMEND_INDEX = {"1", "2"};

    private int channel;
    /**
     * Both start at 1, so no scroll load can start until the first response sets lastPage.
     */
    private int page = 1;
    private int lastPage = 1;
    /**
     * Makes the initial load happen once per view rather than on every resume.
     */
    private boolean loaded;
    /**
     * Keeps at most one next-page request pending; it is set before the request and cleared on
     * success or error.
     */
    private boolean loading;
    private BookStoreAdapter bookAdapter;
    private BookRecommendHorVerListAdapter recommendAdapter;

    public static BookStorePageFragment newInstance(int channel) {
        BookStorePageFragment fragment = new BookStorePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookstore_page;
    }

    @Override
    public void initView(View view) {
        mPresenter = new BookStorePresenter();
        mPresenter.attachView(this);
        // The arguments exist only when the fragment was made through newInstance.
        channel = getArguments().getInt(CHANNEL);
        // A new view (e.g. after the home tab came back) loads its channel again.
        loaded = false;
        RecyclerView recyclerView = view.findViewById(R.id.rv_bookstore_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The next page loads when the list is scrolled to its end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // onScrolled fires many times during one fling, and the loading flag turns those
                // calls into a single request. For example, at the bottom on page 2 of 5, it
                // requests page 3 once.
                if (!loading && page < lastPage && !list.canScrollVertically(1)) {
                    loading = true;
                    mPresenter.getGoodBooks(channel, page + 1);
                }
            }
        });
        // Inflated against the list for its layout params but not attached; the adapter adds it as
        // the header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_bookstore_header, recyclerView, false);
        header.findViewById(R.id.tv_ranking).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        RecyclerView rvRecommend = header.findViewById(R.id.rv_recommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendAdapter = new BookRecommendHorVerListAdapter(null, channel);
        rvRecommend.setAdapter(recommendAdapter);
        bookAdapter = new BookStoreAdapter(getContext(), null);
        bookAdapter.addHeaderView(header);
        bookAdapter.setOnItemClickListener((adapter, v, position) -> {
            BookCategoryBean book = bookAdapter.getData().get(position);
            ((BaseActivity) getActivity()).toDetailActivity(book.getType(), book.getArticleid(), 0);
        });
        recyclerView.setAdapter(bookAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of the pager's resume-only-current behavior, this runs only when the page is
        // actually shown.
        if (!loaded) {
            loaded = true;
            mPresenter.getRecommendList(String.valueOf(channel), RECOMMEND_INDEX);
            mPresenter.getGoodBooks(channel, 1);
        }
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ranking) {
            Bundle bundle = new Bundle();
            bundle.putInt("channel", channel);
            startActivity(RankingActivity.class, bundle);
        }
    }

    @Override
    public void onGoodBooksSuccess(BookCategoryListBean categoryListBean) {
        // The page numbers come from the server response rather than being counted here, so the
        // scroll check uses the server's view of the end.
        page = categoryListBean.getCurrent_page();
        lastPage = categoryListBean.getLast_page();
        loading = false;
        // Page 1 replaces the list, which also covers a reload after the view was rebuilt; later
        // pages are appended.
        if (page == 1) {
            bookAdapter.setList(categoryListBean.getData());
        } else {
            bookAdapter.addData(categoryListBean.getData());
        }
    }

    @Override
    public void onRecommendListSuccess(BookStoreRecommendBean storeRecommendBean) {
        recommendAdapter.setList(storeRecommendBean.getList());
    }

    @Override
    public void onError(int code, String msg, BookStoreContract.Type type, int loadType) {
        dismissProgressDialog();
        // Clearing the flag lets the next scroll to the bottom retry the failed page.
        loading = false;
        showToast(getContext(), msg);
    }
}
