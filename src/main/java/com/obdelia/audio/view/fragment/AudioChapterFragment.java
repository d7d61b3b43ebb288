/*
 * Shows an audio book's chapter list in ranges of fifty, with range labels in a four-column grid,
 * an order toggle and a play-all control. initView attaches the presenter and requests chapters.
 * onGetAudioBookChapterSuccess fills chapters, builds the labels and calls showChapters, which
 * copies one range into the adapter. refreshPlayState compares PlayAudioManager's book and chapter
 * with this book to set the play-all label and the highlighted row; it does nothing until both the
 * adapter and bookDetailBean exist. Paid chapters not yet bought go through the presenter's
 * purchase before the player opens.
 */
package com.obdelia.audio.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpFragment;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.PlayEvent;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.contract.AudioChapterContract;
import com.obdelia.audio.presenter.AudioChapterPresenter;
import com.obdelia.audio.view.activity.AudioDetailActivity;
import com.obdelia.audio.view.activity.LoginActivity;
import com.obdelia.audio.view.adapter.LabelAdapter;
import com.obdelia.audio.view.adapter.PlayChapterListAdapter;
import com.obdelia.audio.view.audio.PlayAudioActivity;
import com.obdelia.audio.view.audio.PlayAudioManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 有声书目录：共N集、正序/倒序、按集数区间选择、播放全部，付费章节先购买
 */
public class AudioChapterFragment extends BaseMvpFragment<AudioChapterPresenter> implements AudioChapterContract.View {
    //每个区间的集数
    private static final int RANGE = 50;

    @BindView(R.id.iv_paixu)
    ImageView ivPaixu;
    @BindView(R.id.tv_total_chapter)
    TextView tvTotalChapter;
    @BindView(R.id.recyclerView_audio_select_chapter)
    RecyclerView recyclerViewSelectChapter;
    @BindView(R.id.recyclerView_audio_chapter)
    RecyclerView recyclerView;
    @BindView(R.id.iv_play_all)
    ImageView ivPlayAll;
    @BindView(R.id.tv_play_all)
    TextView tvPlayAll;
    @BindView(R.id.iv_select_chapter)
    ImageView ivSelectChapter;

    /**
     * Read from the arguments written by newInstance; 0 if missing.
     */
    private long bookId;
    /**
     * Supplied by the host through setBookDetailBean; playAll and openPlayer return early while it
     * is null.
     */
    private AudioBookDetailBean bookDetailBean;
    /**
     * Every chapter in server order; indices into this list, not adapter positions, go to the
     * player and to buyChapter.
     */
    private final List<AudioChapterBean> chapters = new ArrayList<>();
    private PlayChapterListAdapter chapterAdapter;
    private LabelAdapter labelAdapter;
    /**
     * Reverses only the rows inside the current range, not the range labels.
     */
    private boolean isReverse;
    /**
     * Zero-based range shown, e.g. 1 covers chapters 51 to 100.
     */
    private int rangeIndex;

    public static AudioChapterFragment newInstance(long bookId) {
        AudioChapterFragment fragment = new AudioChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 可在界面创建前调用
     */
    public void setBookDetailBean(AudioBookDetailBean bean) {
        bookDetailBean = bean;
        // refreshPlayState returns early while chapterAdapter is null, so this can run before
        // initView.
        refreshPlayState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_chapter;
    }

    @Override
    public void initView(View root) {
        mPresenter = new AudioChapterPresenter();
        mPresenter.attachView(this);
        bookId = getArguments().getLong("bookId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // -1 starts with no row highlighted.
        chapterAdapter = new PlayChapterListAdapter(-1, null);
        // The adapter holds a slice that may be reversed, so the item is mapped back to chapters,
        // e.g. 120 chapters, range 1 reversed, position 0 gives index 99.
        chapterAdapter.setOnItemClickListener((adapter, view, position) ->
                onChapterClick(chapters.indexOf(chapterAdapter.getItem(position))));
        recyclerView.setAdapter(chapterAdapter);
        recyclerViewSelectChapter.setLayoutManager(new GridLayoutManager(getContext(), 4));
        labelAdapter = new LabelAdapter(null);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a label selects that range, closes the grid and redraws the list.
            rangeIndex = position;
            toggleSelectChapter();
            showChapters();
        });
        recyclerViewSelectChapter.setAdapter(labelAdapter);
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this);
        // Results come back in onGetAudioBookChapterSuccess, or onError on failure.
        mPresenter.getAudioBookChapter(bookId);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPlayState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
        refreshPlayState();
    }

    @OnClick({R.id.iv_paixu, R.id.ll_play_all, R.id.ll_select_chapter})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_paixu:
                // Redraws the current range in the new order; refreshPlayState then moves the
                // highlight with it.
                isReverse = !isReverse;
                showChapters();
                break;
            case R.id.ll_play_all:
                playAll();
                break;
            case R.id.ll_select_chapter:
                toggleSelectChapter();
                break;
        }
    }

    private void toggleSelectChapter() {
        // Toggles the range grid; the arrow is turned 180 degrees while the grid is open.
        boolean show = recyclerViewSelectChapter.getVisibility() != View.VISIBLE;
        recyclerViewSelectChapter.setVisibility(show ? View.VISIBLE : View.GONE);
        ivSelectChapter.setRotation(show ? 180 : 0);
    }

    private void playAll() {
        if (bookDetailBean == null || chapters.isEmpty()) {
            return;
        }
        PlayAudioManager manager = PlayAudioManager.getInstance();
        // Another book in the manager starts this one at chapter 0. The same book, playing, is
        // paused with playOption(1). If paused and reStart reports true, playOption(0) follows;
        // otherwise the player opens at the manager's chapter. The casts need an
        // AudioDetailActivity host.
        if (manager.getBookId() != bookDetailBean.getListenid()) {
            openPlayer(0);
        } else if (manager.isPlaying()) {
            manager.pause();
            ((AudioDetailActivity) getActivity()).playOption(1);
        } else if (manager.reStart()) {
            ((AudioDetailActivity) getActivity()).playOption(0);
        } else {
            openPlayer(manager.getChapterPosition());
        }
    }

    private void onChapterClick(int index) {
        AudioChapterBean chapter = chapters.get(index);
        // A price above 0 with buy_status 0 needs buying; without a token the user is sent to log
        // in, otherwise the index rides along so onBuySuccess can open that chapter.
        if (chapter.getPrice() > 0 && chapter.getBuy_status() == 0) {
            if (TextUtils.isEmpty(Constant.TOKEN)) {
                showToast(getContext(), "请先登录");
                startActivity(LoginActivity.class);
            } else {
                mPresenter.buyChapter(bookId, chapter.getDisplayorder(), index);
            }
        } else {
            openPlayer(index);
        }
    }

    private void openPlayer(int index) {
        if (bookDetailBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The player always receives isPlayAll true, with the index into the full chapters list.
        bundle.putParcelable("book_detail", bookDetailBean);
        bundle.putInt("playChapterPosition", index);
        bundle.putBoolean("isPlayAll", true);
        startActivity(PlayAudioActivity.class, bundle);
    }

    /**
     * 展示当前区间的章节，倒序时区间内倒排
     */
    private void showChapters() {
        // E.g. 120 chapters and rangeIndex 2: from 100, end min(150, 120) = 120, so 20 rows.
        int from = rangeIndex * RANGE;
        // subList is a view of chapters, so it is copied before reversing; reversing the view
        // would reorder chapters itself.
        List<AudioChapterBean> shown = new ArrayList<>(chapters.subList(from, Math.min(from + RANGE, chapters.size())));
        if (isReverse) {
            Collections.reverse(shown);
        }
        chapterAdapter.setList(shown);
        // The highlighted row depends on the slice shown, so it is recomputed after every list
        // change.
        refreshPlayState();
    }

    private void refreshPlayState() {
        if (chapterAdapter == null || bookDetailBean == null) {
            return;
        }
        PlayAudioManager manager = PlayAudioManager.getInstance();
        boolean isThisBook = manager.getBookId() == bookDetailBean.getListenid();
        boolean playing = isThisBook && manager.isPlaying();
        tvPlayAll.setText(playing ? "暂停播放" : "播放全部");
        ivPlayAll.setImageResource(playing ? R.mipmap.ic_play_stop : R.mipmap.ic_play_black);
        // The manager's position indexes the full list and is looked up in the shown slice; the
        // result is -1 for another book, an out-of-range position, or a chapter outside this
        // range.
        int select = isThisBook && manager.getChapterPosition() < chapters.size()
                ? chapterAdapter.getData().indexOf(chapters.get(manager.getChapterPosition())) : -1;
        chapterAdapter.setSelectPosition(select);
        // Rebinds every row so both the old and new highlight redraw.
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAudioBookChapterSuccess(List<AudioChapterBean> list) {
        chapters.clear();
        // A null result is treated as no chapters.
        if (list != null) {
            chapters.addAll(list);
        }
        tvTotalChapter.setText("共" + chapters.size() + "集");
        List<String> ranges = new ArrayList<>();
        // Labels are 1-based and inclusive, e.g. 120 chapters give 1-50, 51-100 and 101-120; no
        // chapters give no labels.
        for (int from = 1; from <= chapters.size(); from += RANGE) {
            ranges.add(from + "-" + Math.min(from + RANGE - 1, chapters.size()));
        }
        labelAdapter.setList(ranges);
        // Keeps the current range across reloads unless the list shrank below it; an empty list
        // also resets to 0, so showChapters takes subList(0, 0).
        if (rangeIndex >= ranges.size()) {
            rangeIndex = 0;
        }
        showChapters();
    }

    @Override
    public void onBuySuccess(int index) {
        showToast(getContext(), "购买成功");
        // Reloads so buy_status is updated, but opens the player right away without waiting for
        // the reload.
        mPresenter.getAudioBookChapter(bookId);
        openPlayer(index);
    }

    @Override
    public void onError(int code, String msg, int index, AudioChapterContract.Type type) {
        // Every error type and index is handled the same, with a toast of the message.
        showToast(getContext(), msg);
    }

    @Override
    public void addOnClick() {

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
