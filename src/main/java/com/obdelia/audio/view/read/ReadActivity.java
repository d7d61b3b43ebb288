/*
 * Reads a novel one chapter at a time. initView requests the chapter list. onBookChaptersSuccess
 * stores the details and chapters, picks the starting chapter, and asks for its content.
 * onBookInfoSuccess shows the text and records progress, locally when logged out or on the server
 * otherwise. The prev and next buttons step one index through the chapters. The shelf button adds
 * the book through the local record or the presenter, and onAddBookShelfSuccess updates the label
 * and posts a shelf refresh.
 */
package com.obdelia.audio.view.read;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.bean.ChapterListBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.TaskContentBean;
import com.obdelia.audio.bean.TaskListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.ReadBookContract;
import com.obdelia.audio.presenter.ReadBookPresenter;
import com.obdelia.audio.view.activity.ReadTuanWay;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 小说阅读。"chpaterid" 为章节序号 displayorder，未传时从本地记录续读
 */
public class ReadActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookContract.View {
    private TextView tvChapterTitle;
    private TextView tvContent;
    private TextView tvShelf;
    private long bookId;
    private BookDetialBean bookDetialBean;
    /**
     * Starts empty, so a prev or next press before the list arrives shows the edge toast instead
     * of failing.
     */
    private List<ChaptersBean> chapters = new ArrayList<>();
    /**
     * Set only from onBookInfoSuccess, so prev and next always step from the chapter actually
     * shown.
     */
    private int chapterIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void initView() {
        mPresenter = new ReadBookPresenter();
        mPresenter.attachView(this);
        tvChapterTitle = findViewById(R.id.tv_chapter_title_read);
        tvContent = findViewById(R.id.tv_content_read);
        tvShelf = findViewById(R.id.tv_shelf_read);
        bookId = getIntent().getLongExtra("bookid", 0);
        // Everything else on the screen waits for this response.
        mPresenter.getBookChapters(bookId);
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
        findViewById(R.id.tv_prev_read).setOnClickListener(this);
        findViewById(R.id.tv_next_read).setOnClickListener(this);
        findViewById(R.id.tv_setting_read).setOnClickListener(this);
        tvShelf.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_prev_read:
                // From chapter index 0 this asks for -1, which openChapter rejects with the
                // first-chapter toast.
                openChapter(chapterIndex - 1, "已经是第一章了");
                break;
            case R.id.tv_next_read:
                openChapter(chapterIndex + 1, "已经是最后一章了");
                break;
            case R.id.tv_setting_read:
                startActivity(ReadTuanWay.class);
                break;
            case R.id.tv_shelf_read:
                // Does nothing before the details arrive or when the book is already on the shelf.
                if (bookDetialBean == null || LocalReadRecord.inShelf(bookDetialBean, 0)) {
                    return;
                }
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    // Kind 0 marks the record as a novel, matching the kind used everywhere else
                    // in this activity.
                    LocalReadRecord.setInShelf(bookId, 0, bookDetialBean, true);
                    // The local path reuses the same success callback as the server path.
                    onAddBookShelfSuccess("加入成功", true);
                } else {
                    mPresenter.addBookShelf(bookId, true);
                }
                break;
        }
    }

    private void openChapter(int index, String edgeTip) {
        // The check also covers an empty chapter list: index 0 is not below its size of 0, so
        // "暂无章节" is shown.
        if (index < 0 || index >= chapters.size()) {
            showToast(this, edgeTip);
            return;
        }
        // onBookInfoSuccess finds the chapter it receives in chapters with indexOf to update
        // chapterIndex.
        mPresenter.getBookInfo(bookId, chapters.get(index));
    }

    @Override
    public void onBookChaptersSuccess(ChapterListBean chapterListBean) {
        bookDetialBean = chapterListBean.getInfo();
        chapters = chapterListBean.getChapters();
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText(bookDetialBean.getTitle());
        tvShelf.setText(LocalReadRecord.inShelf(bookDetialBean, 0) ? "已在书架" : "加入书架");
        // Read under the "chpaterid" spelling that BookShelfFragment writes; 0 means none was
        // given.
        long chapterId = getIntent().getLongExtra("chpaterid", 0);
        if (chapterId <= 0) {
            // With no stored record, a fresh one gives 0; that matches no chapter unless a
            // displayorder is 0, so reading starts at index 0.
            chapterId = LocalReadRecord.get(bookId, 0).getChapterId();
        }
        int index = 0;
        // Keeps the last match and defaults to 0; for example, chapterId 7 with displayorders 5,
        // 6, 7 gives index 2.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getDisplayorder() == chapterId) {
                index = i;
            }
        }
        openChapter(index, "暂无章节");
    }

    @Override
    public void onBookInfoSuccess(BookInfoBean bookInfoBean, ChaptersBean chaptersBean) {
        chapterIndex = chapters.indexOf(chaptersBean);
        tvChapterTitle.setText(bookInfoBean.getTitle());
        tvContent.setText(bookInfoBean.getContent());
        ((ScrollView) findViewById(R.id.sv_content_read)).scrollTo(0, 0);
        long chapterId = chaptersBean.getDisplayorder();
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            BookReadRecordBean record = LocalReadRecord.get(bookId, 0);
            // The long displayorder is narrowed to the record's int field.
            record.setChapterId((int) chapterId);
            record.setChapterTitle(chaptersBean.getTitle());
            // Saving progress leaves inBookShelf untouched, so reading a book alone does not put
            // it on the shelf.
            LocalReadRecord.save(record, bookDetialBean);
        } else {
            // When logged in, progress goes to the server and nothing is written to the local
            // table.
            mPresenter.setBookRecord(bookId, chapterId);
            mPresenter.read(chapterId, bookId);
        }
    }

    @Override
    public void onAddBookShelfSuccess(String msg, boolean isAdd) {
        // Setting in_shelf makes a later logged-in inShelf check return true, so the button stops
        // acting.
        bookDetialBean.setIn_shelf(1);
        tvShelf.setText("已在书架");
        showToast(this, msg);
        // Makes BookShelfFragment reload so the new book appears there.
        LocalReadRecord.refreshShelf();
    }

    @Override
    public void onTaskContentSuccess(List<TaskContentBean> taskContent) {
    }

    @Override
    public void onDeleteSuccess(String msg) {
    }

    @Override
    public void onSetBookRecordSuccess(String msg) {
    }

    @Override
    public void onGetReadTaskSuccess(TaskListBean taskListBean, boolean isShow) {
    }

    @Override
    public void onTaskCompleteSuccess(CompleteTaskBean completeTaskBean) {
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
    }

    @Override
    public void onGetShowAdSuccess(AdBean adBean) {
    }

    @Override
    public void onReadSuccess(String msg) {
    }

    @Override
    public void onError(int code, String msg) {
        // For any failure, the dialog is closed and the message is shown; the current chapter
        // stays on screen.
        dismissProgressDialog();
        showToast(this, msg);
    }
}
