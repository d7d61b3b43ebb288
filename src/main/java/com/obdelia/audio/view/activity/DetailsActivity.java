/*
 * Shows a book's detail screen for the "bookid" extra. initView fires three presenter requests,
 * for the detail, the recommendations and the trial chapter, and each success callback fills its
 * own part of the screen. When a token is present the shelf button toggles through the server, and
 * the label changes in onAddBookShelfSuccess or onDeleteSuccess. Without a token it changes
 * LocalReadRecord directly. In both cases LocalReadRecord.refreshShelf follows the change. The
 * detail is fetched again in onRestart so the shelf state reflects changes made on other screens.
 */
package com.obdelia.audio.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.DetailsContract;
import com.obdelia.audio.presenter.DetailsPresenter;
import com.obdelia.audio.view.adapter.LabelAdapter;
import com.obdelia.audio.view.adapter.PlatformRecommendAdapter;
import com.obdelia.audio.view.read.LocalReadRecord;
import com.obdelia.audio.view.read.ReadActivity;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * function: 书籍详情（简介、标签、第一章试读、猜你喜欢、加入/移出书架）
 */
public class DetailsActivity extends BaseMvpActivity<DetailsPresenter> implements DetailsContract.View {
    private TextView tvShelf;
    private PlatformRecommendAdapter recommendAdapter;
    private long bookId;
    /**
     * Null until the first detail response; the shelf button does nothing before then.
     */
    private BookDetialBean bookDetialBean;
    /**
     * Mirrors the button label; written only through showShelf so the two stay in step.
     */
    private boolean inShelf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        mPresenter = new DetailsPresenter();
        mPresenter.attachView(this);
        // A missing extra yields 0, which is still sent to all three requests.
        bookId = getIntent().getLongExtra("bookid", 0);
        tvShelf = findViewById(R.id.tv_shelf_detail);
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("书籍详情");
        recommendAdapter = new PlatformRecommendAdapter(this, null);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookDetialBean bean = recommendAdapter.getData().get(position);
            toDetailActivity(bean.getType(), bean.getArticleid(), 0);
        });
        ((RecyclerView) findViewById(R.id.rv_recommend_detail)).setAdapter(recommendAdapter);
        mPresenter.getBookDetial(bookId, 0);
        mPresenter.getBookRecommend(bookId);
        // Its result fills the trial chapter's title and content views.
        mPresenter.getBookInfo(bookId, 1);
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.tv_catalog_detail).setOnClickListener(this);
        findViewById(R.id.tv_read_detail).setOnClickListener(this);
        tvShelf.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 阅读页可能已加入书架，回来时刷新
        mPresenter.getBookDetial(bookId, 0);
    }

    @Override
    public void onClick(View view) {
        // Built before the switch because the catalog and read screens both receive the book under
        // the same "bookid" key.
        Bundle bundle = new Bundle();
        bundle.putLong("bookid", bookId);
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_catalog_detail:
                startActivity(ChapterListActivity.class, bundle);
                break;
            case R.id.tv_read_detail:
                startActivity(ReadActivity.class, bundle);
                break;
            case R.id.tv_shelf_detail:
                if (bookDetialBean == null) {
                    return;
                }
                // With a login token the server holds shelf state, so the label waits for the
                // success callback instead of changing now.
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    if (inShelf) {
                        mPresenter.deleteBook(bookId);
                    } else {
                        mPresenter.addBookShelf(bookId);
                    }
                    return;
                }
                // Without a token the local record is flipped and the label updated at once; after
                // showShelf, inShelf already holds the new state, so the toast reads 加入成功 when the
                // book was just added.
                LocalReadRecord.setInShelf(bookId, 0, bookDetialBean, !inShelf);
                showShelf(!inShelf);
                showToast(this, inShelf ? "加入成功" : "已移出书架");
                LocalReadRecord.refreshShelf();
                break;
        }
    }

    private void showShelf(boolean in) {
        inShelf = in;
        tvShelf.setText(in ? "移出书架" : "加入书架");
    }

    /**
     * 详情头部（封面、书名、作者、简介、标签、章节数），漫画详情共用
     */
    public static void showBookInfo(Activity activity, BookDetialBean bean, String unit) {
        // The unit follows the chapter count, so 120 chapters with unit 章 reads 目录 · 共120章.
        GlideSingleton.getInstance().loadImageview(activity, bean.getImagefname(), activity.findViewById(R.id.iv_book_img_detail), R.mipmap.ic_img_bg);
        ((TextView) activity.findViewById(R.id.tv_title_detail)).setText(bean.getTitle());
        ((TextView) activity.findViewById(R.id.tv_author_detail)).setText(bean.getAuthor());
        ((TextView) activity.findViewById(R.id.tv_desc_detail)).setText(bean.getDescription());
        ((TextView) activity.findViewById(R.id.tv_catalog_detail)).setText("目录 · 共" + bean.getChapter_count() + unit);
        ((RecyclerView) activity.findViewById(R.id.rv_label_detail)).setAdapter(new LabelAdapter(bean.getKeyword()));
    }

    @Override
    public void onBookDetialSuccess(BookDetialBean detialBean) {
        bookDetialBean = detialBean;
        showBookInfo(this, detialBean, "章");
        // Shelf state is read from LocalReadRecord with 0 as the second argument, the same value
        // setInShelf receives.
        showShelf(LocalReadRecord.inShelf(detialBean, 0));
    }

    @Override
    public void onBookRecommendSuccess(List<BookDetialBean> dataList) {
        recommendAdapter.setList(dataList);
    }

    @Override
    public void onBookInfoSuccess(BookInfoBean bookInfoBean) {
        ((TextView) findViewById(R.id.tv_chapter_title_detail)).setText(bookInfoBean.getTitle());
        ((TextView) findViewById(R.id.tv_chapter_content_detail)).setText(bookInfoBean.getContent());
    }

    @Override
    public void onAddBookShelfSuccess(String msg) {
        showShelf(true);
        showToast(this, msg);
        LocalReadRecord.refreshShelf();
    }

    @Override
    public void onDeleteSuccess(String msg) {
        showShelf(false);
        showToast(this, msg);
        LocalReadRecord.refreshShelf();
    }

    @Override
    public void onError(int code, String msg) {
        // Dismisses any progress dialog before the toast, so a failed request does not leave it
        // showing.
        dismissProgressDialog();
        showToast(this, msg);
    }
}
