/*
 * Shows one audio book's details and lets the user add it to the shelf or share it. initView()
 * reads the detail and id from the intent extras and builds a two-page pager of chapter and
 * recommendation fragments. It then either shows the passed detail at once or asks the presenter
 * for it; onGetAudioBookDetailSuccess() fills the header and hands the detail to the chapter
 * fragment. The shelf button writes a local greenDAO record when there is no token, and otherwise
 * goes through the presenter, whose success comes back in onAddBookShelfSuccess(). Shelf additions
 * set isNeedRefreshHome, which makes both ways back return RESULT_OK, and post a refresh_bookshelf
 * event on EventBus.
 */
package com.obdelia.audio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.constants.TDStatistics;
import com.obdelia.audio.contract.AudioDetailContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.presenter.AudioDetailPresenter;
import com.obdelia.audio.utils.WXUtils;
import com.obdelia.audio.view.audio.PlayAudioManager;
import com.obdelia.audio.view.fragment.AudioChapterFragment;
import com.obdelia.audio.view.fragment.AudioRecommendFragment;
import com.obdelia.audio.view.popwindow.SelectSharePopWindow;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.read.SharePointManagement;
import com.obdelia.audio.view.viewutil.GlideSingleton;
import com.obdelia.audio.view.viewutil.SlidingTabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioDetailActivity extends BaseMvpActivity<AudioDetailPresenter> implements AudioDetailContract.View {

    @BindView(R.id.coor_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_book_info_audio)
    RelativeLayout relativeLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_book_img_audio_detail)
    ImageView ivBookImgAudioDetail;
    @BindView(R.id.tv_title_audio_detail)
    TextView tvTitleAudioDetail;
    @BindView(R.id.tv_status_audio_detail)
    TextView tvStatusAudioDetail;
    @BindView(R.id.tv_author_audio_detail)
    TextView tvAuthorAudioDetail;
    @BindView(R.id.srb_start_audio_detail)
    ScaleRatingBar srbStartAudioDetail;
    @BindView(R.id.flowLayout_audio_detail)
    TagFlowLayout flowLayoutAudioDetail;
    @BindView(R.id.tv_desc_audio_detail)
    TextView tvDescAudioDetail;
    @BindView(R.id.iv_bg_audio_detail)
    ImageView ivBgAudioDetail;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.iv_add_bookshelf)
    ImageView ivInBookshelfStatus;
    private AudioChapterFragment audioChapterFragment;

    private AudioBookDetailBean bookDetailBean;
    /**
     * Set when the book is added to the shelf or a local record for it is found, and never reset
     * to false; both the back icon and onBackPressed() then report RESULT_OK with an empty intent.
     */
    private boolean isNeedRefreshHome;

    /**
     * Extra key for the book id; if the extra or the whole extras bundle is missing, bookId stays
     * 0.
     */
    public static final String BOOKID = "bookId";
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Two titles whose order must match mFragments, since getPageTitle() indexes this array by
     * page position.
     */
    private final String[] mTitles = {
            "目录", "找相似"
    };
    private long bookId;
    /**
     * Lets only the first load show a progress dialog; hideLoading() or onError() clears it, so
     * later fetches such as the one in onRestart() run without a dialog.
     */
    private boolean isShowLoading = true;
    /**
     * Snapshot of the cover view taken on the first share and reused by later ones; recycled in
     * onDestroy().
     */
    private Bitmap mPosterBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_detail;
    }

    @Override
    public void initView() {
        // The presenter is attached before initData(), which may call it straight away.
        mPresenter = new AudioDetailPresenter();
        mPresenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Both extras are optional: without book_detail the header waits for a fetch.
            bookDetailBean = extras.getParcelable("book_detail");
            bookId = extras.getLong(BOOKID, 0);
        }
        audioChapterFragment = AudioChapterFragment.newInstance(bookId);
        // The chapter fragment gets the passed detail now, or the fetched one later in
        // onGetAudioBookDetailSuccess().
        if (bookDetailBean != null) {
            audioChapterFragment.setBookDetailBean(bookDetailBean);
        }
        mFragments.add(audioChapterFragment);
        mFragments.add(AudioRecommendFragment.newInstance(bookId));
        // Only the visible page's fragment is resumed; with a limit of 2 and only two pages,
        // neither page is destroyed when swiped away.
        TypePagerAdapter mAdapter = new TypePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        tabLayout.onPageSelected(0);
        tabLayout.setNormalTextSize(true);
        initData();
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Saved fragments are not restored, so after a recreation the pages are the ones that
     * initView() puts in mFragments, which get the detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void playOption(int option) {
        playOptions(option);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches each time the activity comes back from being stopped, so the header and shelf
        // icon are redrawn from fresh data through onGetAudioBookDetailSuccess().
        mPresenter.getAudioBookDetail(bookId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd() in onStop(), so each start of this page has a matching end.
        TDStatistics.onPageStart("audio_details_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        TDStatistics.onPageEnd("audio_details_page");
    }

    private void initData() {
        // A passed detail is shown without a network call; otherwise the header stays empty until
        // the presenter replies.
        if (bookDetailBean != null) {
            showBookDetailInfo();
        } else {
            mPresenter.getAudioBookDetail(bookId);
        }
    }

    private void showBookDetailInfo() {
        String imgUrl = bookDetailBean.getImagefname();
        // The same image URL fills both the background and the cover, with the same placeholder.
        GlideSingleton.getInstance().loadImageview(this, imgUrl, ivBgAudioDetail, R.mipmap.ic_img_bg);
        GlideSingleton.getInstance().loadImageview(this, imgUrl, ivBookImgAudioDetail, R.mipmap.ic_img_bg);
        tvPlayNum.setText(String.valueOf(bookDetailBean.getListens()));
        tvTitleAudioDetail.setText(bookDetailBean.getTitle());
        tvAuthorAudioDetail.setText(bookDetailBean.getAuthor());
        // Only a finishflag of 1 counts as finished; any other value, including 0, shows the
        // ongoing label.
        if (bookDetailBean.getFinishflag() == 1) {
            tvStatusAudioDetail.setText("完结");
        } else {
            tvStatusAudioDetail.setText("连载中");
        }
        srbStartAudioDetail.setRating(bookDetailBean.getStar());
        tvDescAudioDetail.setText(bookDetailBean.getDescription());
        List<String> keyword = bookDetailBean.getKeyword();
        // An empty keyword list hides the tag row.
        if (keyword.size() > 0) {
            flowLayoutAudioDetail.setVisibility(View.VISIBLE);
            List<String> customKeyword = new ArrayList<>();
            for (int i = 0; i < keyword.size(); i++) {
                // Keeps indices 0 to 3, so at most four tags show: six keywords give tags for the
                // first four only.
                if (i <= 3) {
                    customKeyword.add(keyword.get(i));
                }
            }
            //展示关键词
            flowLayoutAudioDetail.setAdapter(new TagAdapter<String>(customKeyword) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = new TextView(AudioDetailActivity.this);
                    tv.setTextColor(ContextCompat.getColor(AudioDetailActivity.this, R.color.ffffff));
                    // Text size is in sp; the padding is 5 dp on the sides and 2 dp top and
                    // bottom, converted to pixels.
                    tv.setTextSize(10);
                    tv.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(2), SizeUtils.dp2px(5), SizeUtils.dp2px(2));
                    tv.setText(s);
                    tv.setBackgroundResource(R.drawable.sp_label_gay_empty);
                    return tv;
                }
            });
        } else {
            flowLayoutAudioDetail.setVisibility(View.GONE);
        }
        // Without a login token, the shelf state comes from the local record. It is matched by
        // listenid as a string and flagged as an audio book. greenDAO's unique() fails if more
        // than one row matches. The icon starts as not added, since a refetch may find the book
        // taken off the shelf elsewhere.
        ivInBookshelfStatus.setImageResource(R.mipmap.ic_add_bookshelf);
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            //未登录时从本地记录读取书架状态
            BookReadRecordBean bookReadRecordBean = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao()
                    .queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookDetailBean.getListenid())), BookReadRecordBeanDao.Properties.IsAudioBook.eq(1)).unique();
            // isNeedRefreshHome is set whenever a local record exists, shelved or not; setting
            // in_shelf on the bean makes a later shelf click do nothing.
            if (bookReadRecordBean != null) {
                if (bookReadRecordBean.getInBookShelf() == 1) {
                    ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
                    bookDetailBean.setIn_shelf(1);
                }
                isNeedRefreshHome = true;
            }
        } else {
            // With a token, the server's in_shelf value alone decides the icon.
            if (bookDetailBean.getIn_shelf() == 1) {
                ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap exists only if share was used; recycling frees its pixels once the activity
        // is gone.
        if (mPosterBitmap != null) {
            mPosterBitmap.recycle();
            mPosterBitmap = null;
        }
    }

    @OnClick({R.id.iv_back_title_layout, R.id.iv_add_bookshelf, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                TDStatistics.onEvent("audio_details_return");
                // The result is set before finish() so the caller receives it.
                if (isNeedRefreshHome) {
                    setResult(Activity.RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.iv_add_bookshelf:
                TDStatistics.onEvent("audio_details_add_bookshelf");
                // Acts only while the book is not on the shelf; clicks on an already shelved book
                // do nothing. Guests get a local record. Logged-in users go through the presenter
                // and onAddBookShelfSuccess(). Before the detail has arrived there is nothing to add.
                if (bookDetailBean != null && bookDetailBean.getIn_shelf() == 0) {
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        BookReadRecordBean audioRecord = new BookReadRecordBean();
                        audioRecord.setBookId(String.valueOf(bookDetailBean.getListenid()));
                        // If the player holds this book, its current chapter position is saved. Id
                        // and title are added only when the position lies within the player's
                        // chapter list; for example, position 5 with 3 chapters keeps just the
                        // position.
                        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
                            int position = PlayAudioManager.getInstance().getChapterPosition();
                            audioRecord.setChapterPos(position);
                            List<AudioChapterBean> audioChapterList = PlayAudioManager.getInstance().getChapterList();
                            if (null != audioChapterList && position < audioChapterList.size()) {
                                String chapterTitle = audioChapterList.get(position).getSubhead();
                                audioRecord.setChapterId(audioChapterList.get(position).getDisplayorder());
                                audioRecord.setChapterTitle(chapterTitle);
                            }
                        } else {
                            // For a book the player does not hold, the record starts at position 0
                            // with no chapter title.
                            audioRecord.setChapterId(0);
                            audioRecord.setChapterPos(0);
                            audioRecord.setChapterTitle(null);
                        }
                        audioRecord.setIsAudioBook(1);
                        audioRecord.setPlayPosition(0L);
                        audioRecord.setBooInfo(GsonUtils.toJson(bookDetailBean));
                        audioRecord.setInBookShelf(1);
                        ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
                        bookDetailBean.setIn_shelf(1);
                        // The player's copy of the detail is swapped so it also sees in_shelf set
                        // to 1.
                        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
                            PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
                        }
                        // insertOrReplace() overwrites a row with the same key instead of failing
                        // on the insert.
                        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(audioRecord);
                        isNeedRefreshHome = true;
                        showToast(this, "加入成功");
                        EventBean eventBean = new EventBean();
                        eventBean.setType("refresh_bookshelf");
                        // Posts the same refresh_bookshelf event as onAddBookShelfSuccess().
                        EventBus.getDefault().post(eventBean);
                    } else {
                        if (bookDetailBean.getIn_shelf() == 0) {
                            // in_shelf stays 0 until onAddBookShelfSuccess(), so each tap before
                            // the reply sends another request.
                            mPresenter.addBookShelf(bookId);
                        }
                    }
                }
                break;
            case R.id.iv_share:
                TDStatistics.onEvent("audio_details_share");
                // Sharing needs the detail for the link, title and description.
                if (bookDetailBean == null) {
                    break;
                }
                // Captures the cover as it is drawn at this moment; later shares reuse this
                // bitmap.
                if (mPosterBitmap == null) {
                    mPosterBitmap = ImageUtils.view2Bitmap(ivBookImgAudioDetail);
                }
                SelectSharePopWindow selectSharePopWindow = new SelectSharePopWindow(this, new SelectSharePopWindow.OnSelectShareListener() {
                    @Override
                    public void onSelectShare(int position) {
                        // Position 1 shares with SHARE_WX_FRIENDS and any other position with
                        // SHARE_WX_CIRCLE. Both use SHARELINK followed by the listenid; for
                        // example, id 42 appends "42".
                        if (position == 1) {
                            String path = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(AudioDetailActivity.this).shareLink(mPosterBitmap, path, bookDetailBean.getTitle(), bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_FRIENDS);
                        } else {
                            String path = Constant.SHARELINK + bookDetailBean.getListenid();
                            WXUtils.getInstance(AudioDetailActivity.this).shareLink(mPosterBitmap, path, bookDetailBean.getTitle(), bookDetailBean.getDescription(), bookDetailBean.getImagefname(), WXUtils.SHARE_WX_CIRCLE);
                        }
                        // Runs after either choice, keyed by the same listenid as the link.
                        SharePointManagement.getInstance().setReadTime(2, bookDetailBean.getListenid());
                    }
                });
                selectSharePopWindow.backgroundAlpha(0.5f);
                // Shown at the bottom centre over rl_audio_detail, with no offset.
                selectSharePopWindow.showAtLocation((View) findViewById(R.id.rl_audio_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onGetAudioBookDetailSuccess(AudioBookDetailBean bean) {
        // A null result still replaces the field, after which the shelf and share buttons do
        // nothing until a later fetch succeeds.
        bookDetailBean = bean;
        if (bookDetailBean != null) {
            audioChapterFragment.setBookDetailBean(bookDetailBean);
            showBookDetailInfo();
        }
    }

    @Override
    public void onAddBookShelfSuccess(String msg) {
        // Mirrors the tokenless branch of onViewClicked(), except that no local record is written.
        ivInBookshelfStatus.setImageResource(R.mipmap.ic_added_bookshelf);
        bookDetailBean.setIn_shelf(1);
        if (bookDetailBean.getListenid() == PlayAudioManager.getInstance().getBookId()) {
            PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
        }
        isNeedRefreshHome = true;
        showToast(this, "加入成功");
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Also turns off the loading dialog for later requests, as hideLoading() does.
        dismissProgressDialog();
        isShowLoading = false;
        showToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
        if (isShowLoading) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        isShowLoading = false;
    }

    @Override
    public void onBackPressed() {
        // Same result as the back icon, so either way of leaving reports the shelf change.
        if (isNeedRefreshHome) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    private class TypePagerAdapter extends FragmentPagerAdapter {
        public TypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Two entries, both added in initView().
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles, which has two entries, so a third fragment would also need a third
            // title.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Empty, so the state the ViewPager passes back on restore is dropped.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }
}
