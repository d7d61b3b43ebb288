/*
 * Searches novels on the server. On open, the presenter loads hot words into a three-column grid.
 * Tapping a word, or pressing search with typed text, sends the same request through search(),
 * which rejects blank input. A successful search hides the hot-word panel and fills a list of
 * matching books; tapping one opens its detail page.
 */
package com.obdelia.audio.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.bean.SearchBookBean;
import com.obdelia.audio.contract.SearchContract;
import com.obdelia.audio.presenter.SearchPresenter;
import com.obdelia.audio.view.adapter.BookStoreAdapter;
import com.obdelia.audio.view.adapter.LabelAdapter;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * 搜索: the hot words, then the books matching a typed or tapped word.
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {
    /** Numeric content type searched: 1 novels. */
    private static final int TYPE_BOOK = 1;

    private EditText etSearch;
    private View llHotWords;
    private LabelAdapter wordsAdapter;
    private BookStoreAdapter resultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        etSearch = findViewById(R.id.et_search);
        llHotWords = findViewById(R.id.ll_hot_words);
        RecyclerView rvWords = findViewById(R.id.rv_hot_words);
        rvWords.setLayoutManager(new GridLayoutManager(this, 3));
        wordsAdapter = new LabelAdapter(null);
        // Puts the tapped word into the field first, so the shown text always matches what was
        // searched.
        wordsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String word = wordsAdapter.getData().get(position);
            etSearch.setText(word);
            search(word);
        });
        rvWords.setAdapter(wordsAdapter);
        RecyclerView rvResult = findViewById(R.id.rv_search_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new BookStoreAdapter(this, null);
        // Each result carries its own type and articleid, which are passed on to the detail page.
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCategoryBean book = resultAdapter.getData().get(position);
            toDetailActivity(book.getType(), book.getArticleid(), 0);
        });
        rvResult.setAdapter(resultAdapter);
        mPresenter.getSearchWords();
    }

    @Override
    public void addOnClick() {
        // Both click targets go through the DotOnclickListener wrapper around this activity, so
        // onClick still handles them.
        findViewById(R.id.iv_back_search).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        findViewById(R.id.tv_search).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_search) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            search(etSearch.getText().toString().trim());
        }
    }

    private void search(String word) {
        // Blank or whitespace-only input, after trimming, shows a toast and sends no request.
        if (TextUtils.isEmpty(word)) {
            showToast(this, "请输入搜索内容");
            return;
        }
        mPresenter.searchBook(word, TYPE_BOOK);
    }

    @Override
    public void onGetSearchWordsSuccess(List<String> words) {
        wordsAdapter.setList(words);
    }

    @Override
    public void onSearchBookSuccess(SearchBookBean searchBookBean) {
        // Nothing sets this panel visible again, so after the first successful search it stays
        // hidden while the screen lives.
        llHotWords.setVisibility(View.GONE);
        resultAdapter.setList(searchBookBean.getData());
        // Set after the first result rather than in initView, so the empty layout appears only
        // when a search returns no books, not before any search.
        resultAdapter.setEmptyView(R.layout.loading_book_empty);
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }
}
