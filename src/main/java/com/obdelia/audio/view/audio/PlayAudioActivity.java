/*
 * Drives the audiobook screen on top of the shared PlayAudioManager. initView reads the passed
 * book and start chapter, builds the chapter, control and recommendation lists, and asks the
 * presenter for the detail (only with a token), the chapter list and the recommendations. When the
 * chapters arrive, the screen either keeps the manager's ongoing playback or calls playAt, which
 * plays free or bought chapters and sends locked ones to login or purchase. PlayEvents from the
 * manager keep position, the play icon and the highlighted chapter in step, and each newly playing
 * chapter is saved once through record.
 */
package com.obdelia.audio.view.audio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.AudioYouLikeBean;
import com.obdelia.audio.bean.EventBean;
import com.obdelia.audio.bean.OperationBean;
import com.obdelia.audio.bean.PlayEvent;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.PlayAudioContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.presenter.PlayAudioPresenter;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.adapter.AudioRecommendAdapter;
import com.obdelia.audio.view.adapter.PlayChapterListAdapter;
import com.obdelia.audio.view.adapter.PlayOperationAdapter;
import com.obdelia.audio.view.read.BookReadRecordBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * 有声书播放页：目录、播放/暂停、上一集/下一集、播放模式、倍速、定时、播放记录、加入书架、购买章节、猜你喜欢
 */
public class PlayAudioActivity extends BaseMvpActivity<PlayAudioPresenter> implements PlayAudioContract.View {
    /**
     * Labels indexed by the manager's play mode, so their order must match MODE_ORDER, MODE_SINGLE
     * and MODE_LIST.
     */
    private static final String[] MODES = {"顺序播放", "单曲循环", "列表循环"};
    /**
     * Labels indexed by speedType and parallel to PlayAudioManager.SPEEDS; equal lengths keep the
     * modulo cycling in onOperation inside both arrays.
     */
    private static final String[] SPEEDS = {"0.5倍", "0.75倍", "1倍", "1.25倍", "1.5倍", "2倍"};
    /**
     * Minutes chosen by timerIndex, where 0 means no timer.
     */
    private static final int[] TIMERS = {0, 15, 30, 60};

    private AudioBookDetailBean bookDetailBean;
    private List<AudioChapterBean> chapters;
    /**
     * Chapter index shown and played here; it can point past the list while the chapters load and
     * is clamped when they arrive.
     */
    private int position;
    /**
     * Chapter last saved by record from a play event; -1 ensures the first chapter that plays is
     * always saved.
     */
    private int recordedPosition = -1;
    /**
     * Index into TIMERS, starting at 0 for each screen.
     */
    private int timerIndex;
    /**
     * Recommendation page last received and the last page reported with it, used by the change
     * button to step pages.
     */
    private int youLikePage = 1;
    private int youLikeLastPage = 1;
    private TextView tvChapter;
    private TextView tvAddShelf;
    private ImageView ivPlay;
    private RecyclerView rvChapter;
    private PlayChapterListAdapter chapterAdapter;
    private PlayOperationAdapter operationAdapter;
    private AudioRecommendAdapter youLikeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_audio;
    }

    @Override
    public void initView() {
        isHideFlow = true;
        mPresenter = new PlayAudioPresenter();
        mPresenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        // Requires a parcelable book under "book_detail"; the chapter index defaults to the first
        // chapter.
        bookDetailBean = extras.getParcelable("book_detail");
        position = extras.getInt("playChapterPosition", 0);
        ((TextView) findViewById(R.id.tv_title_play)).setText(bookDetailBean.getTitle());
        GlideSingleton.getInstance().loadImageview(this, bookDetailBean.getImagefname(), findViewById(R.id.iv_cover_play), R.mipmap.ic_img_bg);
        tvChapter = findViewById(R.id.tv_chapter_play);
        tvAddShelf = findViewById(R.id.tv_add_shelf_play);
        ivPlay = findViewById(R.id.iv_play);
        rvChapter = findViewById(R.id.rv_chapter_play);
        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty with the start position highlighted; the rows come from
        // onGetAudioBookChapterSuccess.
        chapterAdapter = new PlayChapterListAdapter(position, null);
        chapterAdapter.setOnItemClickListener((adapter, view, index) -> playAt(index));
        rvChapter.setAdapter(chapterAdapter);
        RecyclerView rvOperation = findViewById(R.id.rv_operation_play);
        rvOperation.setLayoutManager(new GridLayoutManager(this, 4));
        operationAdapter = new PlayOperationAdapter(null);
        operationAdapter.setOnItemClickListener((adapter, view, index) -> onOperation(index));
        rvOperation.setAdapter(operationAdapter);
        // Builds the four control cells from the manager's current mode and speed, so a screen
        // opened during playback shows the live settings.
        showOperations();
        RecyclerView rvYouLike = findViewById(R.id.rv_you_like_play);
        rvYouLike.setLayoutManager(new GridLayoutManager(this, 3));
        youLikeAdapter = new AudioRecommendAdapter(null);
        rvYouLike.setAdapter(youLikeAdapter);
        showShelf();
        // Registered before the requests go out so later play events refresh this screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        long bookId = bookDetailBean.getListenid();
        // The detail, which carries the shelf flag, is fetched only with a login token; otherwise
        // the passed bean's in_shelf is used as is.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.getAudioBookDetail(bookId);
        }
        // Always fetched, because its callback is what starts or keeps playback.
        mPresenter.getAudioBookChapter(bookId);
        mPresenter.getYouLikeAudioBook(bookId, 1);
    }

    @Override
    public void addOnClick() {
        for (int id : new int[]{R.id.iv_back_play, R.id.iv_play, R.id.iv_play_last, R.id.iv_play_next, R.id.tv_add_shelf_play, R.id.tv_change_you_like}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_play:
                finish();
                break;
            case R.id.iv_play:
                PlayAudioManager manager = PlayAudioManager.getInstance();
                // Pauses only when the manager is playing this book. reStart is tried only for
                // this book, so a paused different book is replaced through playAt instead of
                // resumed.
                if (isThisBook() && manager.isPlaying()) {
                    manager.pause();
                } else if (!(isThisBook() && manager.reStart())) {
                    playAt(position);
                }
                break;
            case R.id.iv_play_last:
                // Ignored before the chapter list arrives and at the first chapter.
                if (chapters != null && position > 0) {
                    playAt(position - 1);
                }
                break;
            case R.id.iv_play_next:
                // Ignored before the chapter list arrives and at the last chapter.
                if (chapters != null && position + 1 < chapters.size()) {
                    playAt(position + 1);
                }
                break;
            case R.id.tv_add_shelf_play:
                addShelf();
                break;
            case R.id.tv_change_you_like:
                // Cycles recommendation pages: on page 2 of 3 it asks for page 3, and on page 3 of
                // 3 it goes back to page 1.
                mPresenter.getYouLikeAudioBook(bookDetailBean.getListenid(), youLikePage < youLikeLastPage ? youLikePage + 1 : 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean isThisBook() {
        // The manager reports 0 when no book is loaded.
        return PlayAudioManager.getInstance().getBookId() == bookDetailBean.getListenid();
    }

    /**
     * 付费未购章节：未登录去登录，已登录用听书币购买
     */
    private void playAt(int index) {
        // Nothing can be played until the chapter list has arrived.
        if (chapters == null) {
            return;
        }
        // Position moves even for a locked chapter, so the highlight follows the tap.
        position = index;
        AudioChapterBean chapter = chapters.get(index);
        // A price above 0 with buy_status 0 counts as locked. For purchase, the index is sent as
        // the type and comes back in onBuySuccess.
        if (chapter.getPrice() > 0 && chapter.getBuy_status() == 0) {
            if (TextUtils.isEmpty(Constant.TOKEN)) {
                showToast(this, "请先登录");
                startActivity(LoginActivity.class);
            } else {
                mPresenter.buyCurrentChapter(bookDetailBean.getListenid(), chapter.getDisplayorder(), index);
            }
        } else {
            PlayAudioManager.getInstance().play(bookDetailBean, chapters, index);
        }
        // Runs after every branch so the icon and highlight update even when nothing started.
        refreshPlayState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
        // For events about another book, or before the chapters load, only the icon is refreshed
        // and position is not taken from the manager.
        if (!isThisBook() || chapters == null) {
            refreshPlayState();
            return;
        }
        position = PlayAudioManager.getInstance().getChapterPosition();
        refreshPlayState();
        // Events repeat on pause and resume, so the guard saves each chapter once. For example,
        // auto-advance from 3 to 4 saves 4, and a later pause and resume of 4 saves nothing.
        if (PlayAudioManager.getInstance().isPlaying() && recordedPosition != position) {
            recordedPosition = position;
            record();
        }
    }

    private void refreshPlayState() {
        // Guards against a position beyond the loaded list.
        if (chapters != null && position < chapters.size()) {
            tvChapter.setText(chapters.get(position).getSubhead());
        }
        ivPlay.setImageResource(isThisBook() && PlayAudioManager.getInstance().isPlaying() ? R.mipmap.ic_play_stop : R.mipmap.ic_play_black);
        // A full rebind clears the previous highlight along with setting the new one.
        chapterAdapter.setSelectPosition(position);
        chapterAdapter.notifyDataSetChanged();
    }

    private void onOperation(int index) {
        PlayAudioManager manager = PlayAudioManager.getInstance();
        switch (index) {
            case 0:
                // Cell 0 shows or hides the chapter list.
                rvChapter.setVisibility(rvChapter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 1:
                // Steps the mode and wraps, so list loop (2) goes back to order (0).
                manager.setPlayMode((manager.getPlayMode() + 1) % MODES.length);
                break;
            case 2:
                // Steps through the six speeds and wraps, so 2x (5) goes back to 0.5x (0).
                manager.setSpeedType((manager.getSpeedType() + 1) % SPEEDS.length);
                break;
            case 3:
                // Cycles 0, 15, 30 and 60 minutes; each step replaces the pending timer, and
                // returning to 0 cancels it.
                timerIndex = (timerIndex + 1) % TIMERS.length;
                manager.setTimer(TIMERS[timerIndex]);
                break;
        }
        showOperations();
    }

    private void showOperations() {
        PlayAudioManager manager = PlayAudioManager.getInstance();
        // Cell positions must match the switch in onOperation; type carries each cell's current
        // index and is 0 for the catalog.
        operationAdapter.setList(Arrays.asList(operation(0, 0, "目录"),
                operation(1, manager.getPlayMode(), MODES[manager.getPlayMode()]),
                operation(2, manager.getSpeedType(), SPEEDS[manager.getSpeedType()]),
                operation(3, timerIndex, timerIndex == 0 ? "定时" : TIMERS[timerIndex] + "分钟")));
    }

    private OperationBean operation(int position, int type, String title) {
        OperationBean bean = new OperationBean();
        bean.setPosition(position);
        bean.setType(type);
        bean.setTitle(title);
        return bean;
    }

    private void showShelf() {
        tvAddShelf.setText(bookDetailBean.getIn_shelf() == 1 ? "已在书架" : "加入书架");
    }

    private void addShelf() {
        // Does nothing when the book is already on the shelf, and before the chapters load because
        // record reads the current chapter.
        if (bookDetailBean.getIn_shelf() == 1 || chapters == null) {
            return;
        }
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.addBookShelf(bookDetailBean.getListenid());
        } else {
            // Without a token, the success handler sets in_shelf first, so the local row written
            // next carries InBookShelf 1; calling record first would save it without the flag.
            onAddBookShelfSuccess(null);
            record();
        }
    }

    /**
     * 登录后记录到服务器，未登录记录到本地（收听历史、本地书架）
     */
    private void record() {
        // Needs the chapters loaded and position inside them.
        AudioChapterBean chapter = chapters.get(position);
        // With a token, only the book id and the chapter order go to the server; no local row is
        // written.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.setBookRecord(bookDetailBean.getListenid(), chapter.getDisplayorder());
            return;
        }
        BookReadRecordBeanDao dao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
        String bookId = String.valueOf(bookDetailBean.getListenid());
        // Looks up the single local audiobook row for this book id; when unique() finds none, a
        // new row is created below.
        BookReadRecordBean record = dao.queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(bookId),
                BookReadRecordBeanDao.Properties.IsAudioBook.eq(1)).unique();
        if (record == null) {
            record = new BookReadRecordBean();
            record.setBookId(bookId);
            record.setIsAudioBook(1);
        }
        record.setChapterId(chapter.getDisplayorder());
        record.setChapterPos(position);
        record.setChapterTitle(chapter.getSubhead());
        // Saves an offset of 0 while the player is still preparing or has no player.
        record.setPlayPosition(PlayAudioManager.getInstance().getCurrentPosition());
        record.setBooInfo(GsonUtils.toJson(bookDetailBean));
        // The shelf flag is only ever set here, never cleared.
        if (bookDetailBean.getIn_shelf() == 1) {
            record.setInBookShelf(1);
        }
        // Replaces the existing row for this book, so each book keeps one history entry.
        dao.insertOrReplace(record);
    }

    @Override
    public void onGetAudioBookDetailSuccess(AudioBookDetailBean bean) {
        // A null result keeps the bean that was passed in.
        if (bean == null) {
            return;
        }
        bookDetailBean = bean;
        // Keeps the manager's copy in step so its shelf flag matches this screen.
        if (isThisBook()) {
            PlayAudioManager.getInstance().setBookDetailBean(bean);
        }
        showShelf();
    }

    /**
     * 播放器已在放这一集（从悬浮窗回来）时不重新播放
     */
    @Override
    public void onGetAudioBookChapterSuccess(List<AudioChapterBean> list) {
        chapters = list;
        chapterAdapter.setList(list);
        // An empty or null list still clears the adapter, but nothing is played.
        if (list == null || list.isEmpty()) {
            return;
        }
        // A start index past the end, such as 12 for a 10-chapter list, falls back to the first
        // chapter.
        if (position >= list.size()) {
            position = 0;
        }
        PlayAudioManager manager = PlayAudioManager.getInstance();
        int state = manager.getPlayerState();
        // States from PREPARING through PAUSED mean the manager already holds this chapter, so
        // only the UI is refreshed. Any other state, including a stopped locked chapter after a
        // purchase, goes through playAt.
        if (isThisBook() && manager.getChapterPosition() == position && state >= PlayAudioManager.STATE_PREPARING
                && state <= PlayAudioManager.STATE_PAUSED) {
            refreshPlayState();
        } else {
            playAt(position);
        }
    }

    @Override
    public void onGetYouLikeAudioBookSuccess(AudioYouLikeBean youLikeBean) {
        // Stores the returned page and last page so the change button can step or wrap.
        youLikePage = youLikeBean.getCurrent_page();
        youLikeLastPage = youLikeBean.getLast_page();
        youLikeAdapter.setList(youLikeBean.getData());
    }

    @Override
    public void onSetBookRecordSuccess(String msg) {
    }

    @Override
    public void onAddBookShelfSuccess(String msg) {
        bookDetailBean.setIn_shelf(1);
        if (isThisBook()) {
            PlayAudioManager.getInstance().setBookDetailBean(bookDetailBean);
        }
        showShelf();
        showToast(this, "加入成功");
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    /**
     * 购买成功后重新拉取目录（带播放地址），再播放该集
     */
    @Override
    public void onBuySuccess(int type) {
        showToast(this, "购买成功");
        // type is the chapter index sent with the buy request. The refetched list reaches
        // onGetAudioBookChapterSuccess, which then tries this position again.
        position = type;
        mPresenter.getAudioBookChapter(bookDetailBean.getListenid());
    }

    @Override
    public void onBuyError(int code, String msg, int type, boolean autoBuy) {
        showToast(this, msg);
    }

    @Override
    public void onError(int code, String msg, int type) {
        showToast(this, msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
