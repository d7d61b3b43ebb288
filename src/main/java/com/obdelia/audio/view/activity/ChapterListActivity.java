/*
 * Shows the chapter list of one book, either text or cartoon according to the intent extras, and
 * opens the matching reader when a row is tapped. initView reads the book id and cartoon flag,
 * builds an empty ChapterAdapter, then initData asks the presenter for the right kind of list. The
 * presenter answers through one of the two success callbacks or through onError. The title_sign
 * button reverses the loaded list in place and flips its own label and icon between two sort
 * states.
 */
package com.obdelia.audio.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.contract.ChapterListContract;
import com.obdelia.audio.presenter.ChapterListPresenter;
import com.obdelia.audio.utils.SystemUtil;
import com.obdelia.audio.view.adapter.ChapterAdapter;
import com.obdelia.audio.view.cartoon.CartoonReadActivity;
import com.obdelia.audio.view.read.ReadActivity;

import java.util.Collections;
import java.util.List;

/**
 * function: 章节列表
 */
public class ChapterListActivity extends BaseMvpActivity<ChapterListPresenter> implements ChapterListContract.View {
    public static final String BOOKID = "bookid";
    public static final String CHAPTER_CARTOON = "chapter_cartoon";
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChapterAdapter chapterListAdapter;
    //书籍id
    private long bookid;
    //升序 降序
    private String sort;
    /**
     * Taken from the CHAPTER_CARTOON extra, this flag decides both which presenter call loads the
     * chapters and which reader a tap opens.
     */
    private boolean isChapterCartoon;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mPresenter = new ChapterListPresenter();
        mPresenter.attachView(this);
        // Without extras, bookid stays 0 and the cartoon flag stays false, so the text chapter
        // list is requested for id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookid = bundle.getLong(BOOKID, 0);
            isChapterCartoon = bundle.getBoolean(CHAPTER_CARTOON, false);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and rows appear only when a success callback passes a
        // non-empty list.
        chapterListAdapter = new ChapterAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The two readers take different extras. The cartoon reader gets bookid as a
                // String and the chapter's id as an int under chapter_no. ReadActivity gets bookid
                // as a long and the chapter's display order as a long under chpaterid.
                if (isChapterCartoon) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookid", bookid + "");
                    bundle.putInt("chapter_no", chapterListAdapter.getData().get(position).getId());
                    startActivity(CartoonReadActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bookid", bookid);
                    bundle.putBoolean("is_select_chapter", true); //章节选择
                    bundle.putLong("chpaterid", chapterListAdapter.getData().get(position).getDisplayorder());//第几章
                    startActivity(ReadActivity.class, bundle);
                    // Finishing here removes the list from the back stack, so pressing back in
                    // ReadActivity does not return to it; the cartoon branch keeps the list open.
                    finish();
                }
            }
        });
        titleTxt.setText(R.string.chapter_tv_titlebar);
        SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_daoxu);
        titleSign.setText(R.string.chapter_daoxu);
        initData();
    }

    private void initData() {
        if (isChapterCartoon) {

            mPresenter.getCartoonChapterList(bookid);
        } else {
            mPresenter.getBookChapterList(bookid);
        }
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void onGetBookChapterListSuccess(List<ChaptersBean> data) {
        // An empty result leaves whatever list the adapter already holds.
        if (data.size() > 0) {
            chapterListAdapter.setList(data);
        }
    }

    @Override
    public void onClick(final View view) {

    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(ChapterListActivity.this, msg);

    }

    @Override
    public void onGetCartonChapterListSuccess(List<ChaptersBean> data) {
        if (data.size() > 0) {
            chapterListAdapter.setList(data);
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
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    @OnClick({R.id.title_back, R.id.title_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_sign:
                // The adapter's own list is reversed in place, so tap positions still match what
                // is shown, and a second tap restores the original order.
                Collections.reverse(chapterListAdapter.getData());
                chapterListAdapter.notifyDataSetChanged();
                // The label text holds the toggle state. If it currently shows chapter_zhengxu, it
                // switches to chapter_daoxu with its icon; otherwise it does the reverse. Since
                // initView sets chapter_daoxu, the first tap switches to chapter_zhengxu and sets
                // sort to "desc".
                if (titleSign.getText().toString().equals(getString(R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_daoxu);
                    titleSign.setText(R.string.chapter_daoxu);
                    sort = "";

                } else {
                    SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_zhengxu);
                    titleSign.setText(R.string.chapter_zhengxu);
                    sort = "desc";

                }
                break;
        }

    }
}
