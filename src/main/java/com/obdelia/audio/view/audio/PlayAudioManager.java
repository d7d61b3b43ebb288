/*
 * Holds one MediaPlayer for the whole app and plays a book's chapter list through it. play stores
 * the book and chapters and hands off to playChapter, which releases any previous player and
 * prepares the chapter URL asynchronously. On completion, playNext picks the following chapter
 * according to the play mode. Most state changes go through setState, which posts a PlayEvent and,
 * for every option except restart, a BaseActivityPlayer broadcast. Speed, play mode and the pause
 * timer live here and so outlast any single screen; stop unloads the book.
 */
package com.obdelia.audio.view.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.PlayEvent;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Description 有声书播放器（全局唯一）：播放状态变化时发出 PlayEvent 与 BaseActivityPlayer 广播
 */
public class PlayAudioManager {
    /**
     * PlayAudioActivity treats PREPARING through PAUSED as one contiguous range, so these values
     * must keep their order.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    //播放模式：顺序播放、单曲循环、列表循环
    public static final int MODE_ORDER = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_LIST = 2;
    /**
     * Indexed by speedType; the default index 2 is 1f.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    private static final PlayAudioManager instance = new PlayAudioManager();
    /**
     * Uses the main looper so the timed pause runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioBookDetailBean bookDetailBean;
    private List<AudioChapterBean> chapterList;
    private int chapterPosition;
    private int playerState = STATE_IDLE;
    private int playMode = MODE_ORDER;
    private int speedType = 2;
    //定时暂停
    private final Runnable timerRunnable = this::pause;

    public static PlayAudioManager getInstance() {
        return instance;
    }

    /**
     * 播放指定书的第 position 章
     */
    public void play(AudioBookDetailBean book, List<AudioChapterBean> chapters, int position) {
        bookDetailBean = book;
        chapterList = chapters;
        playChapter(position);
    }

    /**
     * 章节没有播放地址（未购买）时停在该章，返回 false
     */
    public boolean playChapter(int position) {
        // Releasing first keeps a single player. chapterPosition is set even when the URL is
        // empty, so screens point at the stopped chapter.
        release();
        chapterPosition = position;
        String url = chapterList.get(position).getUrl();
        if (TextUtils.isEmpty(url)) {
            setState(STATE_STOPPED, "pause");
            return false;
        }
        player = new MediaPlayer();
        // prepareAsync returns before the audio is ready, so playback starts here. State becomes
        // PLAYING before applySpeed because applySpeed checks it.
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING, "restart");
            applySpeed();
        });
        // Chains chapters without any screen involved.
        player.setOnCompletionListener(mp -> playNext());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and skip ahead.
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            setState(STATE_STOPPED, "pause");
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            // PREPARING is set without an event; listeners hear from the prepared or error
            // callbacks.
            playerState = STATE_PREPARING;
        } catch (Exception e) {
            LogUtil.i("音频加载失败" + e);
            release();
            setState(STATE_STOPPED, "pause");
        }
        // Returns false only for an empty URL; load failures are reported through the STOPPED
        // state instead.
        return true;
    }

    private void playNext() {
        // With 5 chapters at index 4: order mode gives 5 and stops, list mode wraps to 0, and
        // single mode replays 4.
        int next = playMode == MODE_SINGLE ? chapterPosition : chapterPosition + 1;
        if (next >= chapterList.size() && playMode == MODE_LIST) {
            next = 0;
        }
        if (next < chapterList.size()) {
            playChapter(next);
        } else {
            setState(STATE_STOPPED, "pause");
        }
    }

    /**
     * Acts only while playing, so the timer does nothing to a paused or preparing player.
     */
    public void pause() {
        if (playerState == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED, "pause");
        }
    }

    /**
     * 继续播放暂停的章节，没有可继续的返回 false
     */
    public boolean reStart() {
        // An idle, stopped or preparing player returns false so the caller starts the chapter
        // fresh.
        if (playerState != STATE_PAUSED) {
            return false;
        }
        player.start();
        setState(STATE_PLAYING, "restart");
        return true;
    }

    /**
     * 停止并卸下当前书，悬浮窗随之关闭
     */
    public void stop() {
        release();
        // Also cancels a pending timer so it cannot pause a later book.
        handler.removeCallbacks(timerRunnable);
        bookDetailBean = null;
        chapterList = null;
        chapterPosition = 0;
        setState(STATE_IDLE, "stop");
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(int state, String option) {
        playerState = state;
        PlayEvent event = new PlayEvent();
        event.setOption(option);
        EventBus.getDefault().post(event);
        // A restart still posts the PlayEvent but sends no broadcast.
        if (!"restart".equals(option)) {
            Intent intent = new Intent("BaseActivityPlayer");
            intent.putExtra("option", option);
            TCApplication.getInstance().sendBroadcast(intent);
        }
    }

    private void applySpeed() {
        // Speed is applied only while playing; otherwise the stored speedType is picked up in the
        // prepared callback.
        if (playerState == STATE_PLAYING) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(SPEEDS[speedType]));
        }
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
        applySpeed();
    }

    /**
     * @param minutes 0 取消定时
     */
    public void setTimer(int minutes) {
        // Any earlier timer is dropped first, so only the last setting counts.
        handler.removeCallbacks(timerRunnable);
        if (minutes > 0) {
            // Multiplies as long; for example, 30 minutes becomes 1,800,000 ms.
            handler.postDelayed(timerRunnable, minutes * 60_000L);
        }
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getSpeedType() {
        return speedType;
    }

    public long getBookId() {
        // Returns 0 when no book is loaded.
        return bookDetailBean == null ? 0 : bookDetailBean.getListenid();
    }

    public AudioBookDetailBean getBookDetailBean() {
        return bookDetailBean;
    }

    public void setBookDetailBean(AudioBookDetailBean bookDetailBean) {
        this.bookDetailBean = bookDetailBean;
    }

    public String getBookImg() {
        return bookDetailBean == null ? "" : StringUtil.isStringEmpty(bookDetailBean.getImagefname());
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public List<AudioChapterBean> getChapterList() {
        return chapterList;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    public int getCurrentPosition() {
        // Returns 0 with no player or while preparing.
        return player == null || playerState == STATE_PREPARING ? 0 : player.getCurrentPosition();
    }
}
