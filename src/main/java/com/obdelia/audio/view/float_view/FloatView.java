/*
 * A draggable floating player button: it spins the current book cover while audio plays, offers
 * play/pause and close controls, and reports actions to a FloatViewListener. Its geometry lives in
 * a shared FloatViewParams object. initData copies the screen sizes and saved position from it,
 * and drag handling writes the new x and y back, so getParams returns the live position. Touches
 * on the container go through onTouchEvent2, which moves the container on each move and snaps it
 * to a side on release. Playback is read from and changed on PlayAudioManager, and playOption lets
 * outside code sync the icon and rotation.
 */
package com.obdelia.audio.view.float_view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;
import com.obdelia.audio.application.GlideApp;
import com.obdelia.audio.view.audio.PlayAudioManager;

public class FloatView extends FrameLayout implements IFloatView {
    int _talking_data_codeless_plugin_modified;

    private RoundedImageView rivMusic;
    private RelativeLayout contentWrap;
    private ImageView stopOption;
    private View floatView;
    private Context mContext;
    private float mRatio;
    private int mMinWidth;
    private FloatViewParams params = null;
    private boolean isRestorePosition = false;
    private int oldX = 0;
    private int oldY = 0;
    private int realHeight;

    private int screenWidth;
    private int screenHeight;
    private int viewMargin;
    private int statusBarHeight;

    private FloatViewListener listener;
    private ObjectAnimator mAnimator;

    public FloatView(Context context) {
        super(context);
        init();
    }

    public FloatView(Context context, FloatViewParams params) {
        super(context);
        this.params = params;
        init();
    }

    /**
     * The order matters: initView needs params and mRatio from initData, and initAnimator needs
     * rivMusic and floatView from initView. Any exception skips the later steps and is only
     * printed.
     */
    private void init() {
        try {
            initData();
            initView();
            initAnimator();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAnimator() {
        // One turn every 10000 ms, repeated forever with linear timing, gives a constant rotation
        // speed.
        mAnimator = ObjectAnimator.ofFloat(rivMusic, "rotation", 0f, 360f); //0f到360f为旋转方向整圈角度旋转、若是360f变为-360f旋转方向改为逆时针
        mAnimator.setDuration(10000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());

        // The cover comes from the player; rotation starts here only if audio is already playing,
        // and otherwise waits for playOption(0) or the play button.
        Uri imgUri = Uri.parse(PlayAudioManager.getInstance().getBookImg());
        GlideApp.with(floatView).load(imgUri).into(rivMusic);

        if (PlayAudioManager.getInstance().isPlaying()) {
            mAnimator.start();
        }
    }

    private void initView() {
        floatView = LayoutInflater.from(getContext()).inflate(R.layout.float_view_inner_layout, null);
        rivMusic = floatView.findViewById(R.id.riv_music);

        //容器
        contentWrap = floatView.findViewById(R.id.content_wrap);
        contentWrap.setOnTouchListener(onMovingTouchListener);
        contentWrap.addOnLayoutChangeListener(onLayoutChangeListener);

        rivMusic.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        }));
        ImageView ivClose = floatView.findViewById(R.id.iv_close_window);
        ivClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener; with one, it reports option 2, stops
                // playback, then asks the listener to close.
                if (listener != null) {
                    listener.onOption(2);
                    PlayAudioManager.getInstance().stop();
                    listener.onClose();
                }
            }
        }));
        stopOption = floatView.findViewById(R.id.iv_play_option);
        if (PlayAudioManager.getInstance().isPlaying()) {
            stopOption.setImageResource(R.mipmap.ic_play_stop);
        } else {
            stopOption.setImageResource(R.mipmap.ic_play_black);
        }
        stopOption.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Pausing reports 1. A successful reStart reports 0, and the rotation resumes
                    // from its current angle if it was started before. If reStart returns false,
                    // the tap is handled like a cover click.
                    if (PlayAudioManager.getInstance().isPlaying()) {
                        PlayAudioManager.getInstance().pause();

                        stopOption.setImageResource(R.mipmap.ic_play_black);
                        mAnimator.pause();

                        listener.onOption(1);
                    } else {
                        if (PlayAudioManager.getInstance().reStart()) {
                            stopOption.setImageResource(R.mipmap.ic_play_stop);
                            if (mAnimator.isStarted()) {
                                mAnimator.resume();
                            } else {
                                mAnimator.start();
                            }

                            listener.onOption(0);
                        } else {
                            listener.onClick();
                        }
                    }
                }
            }
        }));
        int width = params.contentWidth;
        // Height is width times mRatio, for example 200 × 1.0 = 200; updateViewLayoutParams also
        // stores both values in params.
        updateViewLayoutParams(width, (int) (width * mRatio));
        addView(floatView);
    }

    private void initData() {
        mContext = getContext();
        if (params != null) {
            viewMargin = params.viewMargin;
            screenWidth = params.screenWidth;
            screenHeight = params.screenHeight;
            statusBarHeight = params.statusBarHeight;
            // Usable height below the status and title bars, for example 1920 − 60 − 120 = 1740;
            // it caps top in updateViewPosition.
            realHeight = screenHeight - statusBarHeight - params.titleBarHeight;
            mMinWidth = params.mMinWidth;
            mRatio = params.mRatio;

            oldX = params.x;
            oldY = params.y;

            // The bottom-right corner that the layout listener keeps fixed when the container's
            // size changes.
            mRight = params.x + params.width;
            mBottom = params.y + params.height;
        }
    }

    private void updateViewLayoutParams(int width, int height) {
        if (contentWrap == null) {
            return;
        }
        RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) contentWrap.getLayoutParams();
        viewLayout.height = height;
        viewLayout.width = width;
        contentWrap.setLayoutParams(viewLayout);//更新容器布局

        // Writes the size back, so params.width and params.height always match the container's
        // requested size.
        params.width = width;
        params.height = height;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout places the container at the saved oldX and oldY; after that,
        // positions are set by reLayoutContentView and the layout listener.
        if (!isRestorePosition) {
            contentWrap.layout(oldX, oldY, oldX + params.width, oldY + params.height);
            isRestorePosition = true;
        }
    }

    private final OnLayoutChangeListener onLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            //当前标签的布局发生变化
            if (right != mRight || bottom != mBottom) {
                // On a size change the container stays anchored at the stored bottom-right corner.
                // For example, mRight 500, mBottom 800 and a new size of 300×300 give left 200 and
                // top 500.
                int width = contentWrap.getWidth();
                int height = contentWrap.getHeight();
                int mLeftNew = mRight - width;
                int mTopNew = mBottom - height;
                int mRightNew = mRight;
                int mBottomNew = mBottom;
                // If the new left passes −viewMargin, it is pinned there and the right edge moves
                // out instead; top is handled the same way.
                if (mLeftNew < -viewMargin) {
                    mLeftNew = -viewMargin;
                    mRightNew = mLeftNew + width;
                }

                if (mTopNew < -viewMargin) {
                    mTopNew = -viewMargin;
                    mBottomNew = mTopNew + height;
                }
                try {
                    contentWrap.layout(mLeftNew, mTopNew, mRightNew, mBottomNew);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.x = mLeftNew;
                params.y = mTopNew;
            }
        }
    };


    public int getContentViewWidth() {
        // Falls back to mMinWidth when the container has not been created.
        return contentWrap != null ? contentWrap.getWidth() : mMinWidth;
    }

    private float xInView;
    private float yInView;
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;
    private boolean isMoving = false;
    private int mRight = 0;
    private int mBottom = 0;

    private final OnTouchListener onMovingTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onTouchEvent2(event);
        }
    };

    /**
     * Returns true for every action, so the container keeps receiving the rest of a gesture after
     * ACTION_DOWN.
     */
    public boolean onTouchEvent2(MotionEvent event) {
        //获取手指触摸点的动作
        switch (event.getAction()) {
            // 手指按下屏幕
            case MotionEvent.ACTION_DOWN:
                //将改变量重置
                isMoving = false;
                //返回此事件相对于视图左边的X轴坐标
                xInView = event.getX();
                yInView = event.getY();

                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                Rect frame = new Rect();
                floatView.getGlobalVisibleRect(frame);
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = xDownInScreen;
                yInScreen = yDownInScreen;
                break;
            // 手指移动的时候
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();//相对屏幕移动
                yInScreen = event.getRawY();

                //在一定的范围内有一定的误差，所以不判断移动产生的改变
                if (!isMoving) {
                    // Once the finger leaves the touch slop, isMoving stays true until release;
                    // the position is updated on every move either way.
                    isMoving = !isClickedEvent();
                }
                //更新布局
                updateViewPosition(false);
                break;
            case MotionEvent.ACTION_UP:
                //手指离开屏幕
                isMoving = false;
                // Release recomputes the position with snapping turned on.
                updateViewPosition(true);
                break;
            default:
                break;
        }
        return true;
    }

    //是否为点击的事件
    private boolean isClickedEvent() {
        // getScaledTouchSlop gives the pixel distance below which motion counts as a tap; both
        // axes must stay within it.
        int touchSlot = ViewConfiguration.get(mContext).getScaledTouchSlop();
        return Math.abs(xDownInScreen - xInScreen) <= touchSlot && Math.abs(yDownInScreen - yInScreen) <= touchSlot;
    }


    //更新view的位置
    private synchronized void updateViewPosition(boolean isResetPosition) {
        //更新浮动矿的位置。此时位置发生改变，更新浮动框的位置
        int left = (int) (xInScreen - xInView);
        // Subtracting the grab offset keeps the finger on the same point of the view; for example,
        // raw x 400 grabbed 50 px in gives left 350.
        int top = (int) (yInScreen - yInView);
        //如果出了父容器，取父容器的值
        if (left < -viewMargin) {
            left = -viewMargin;
        }
        // left is kept between −viewMargin and screenWidth minus the width; top is kept between
        // −viewMargin and realHeight minus the height.
        if (left > (screenWidth - contentWrap.getWidth())) {
            left = screenWidth - contentWrap.getWidth();
        }
        if (top < -viewMargin) {
            top = -viewMargin;
        }
        if (top > (realHeight - contentWrap.getHeight())) {
            top = realHeight - contentWrap.getHeight();
        }
        // This check runs last, so top never ends below the container height; for example, a 150
        // px tall view dragged to top 20 lands at 150.
        if (top < contentWrap.getHeight()) {
            top = contentWrap.getHeight();
        }

        Log.d("floatview", "fv updateViewPosition x=" + left + ",y=" + top);
        reLayoutContentView(left, top, isResetPosition);
    }

    //重新布局容器
    private void reLayoutContentView(int left, int top, boolean fixPosition) {
        if (fixPosition) {
            // On release, left snaps to 0 inside the left third, or else to the right edge. With
            // screenWidth 1080 the threshold is 360, so left 300 becomes 0 and left 400 becomes
            // 1080 minus the width.
            if (left < screenWidth / 3) {
                left = 0;
            } else {
                left = screenWidth - contentWrap.getWidth();
            }
        }
        params.x = left;
        params.y = top;

        // Updates the anchor corner, so later size changes in the layout listener grow from this
        // spot.
        mRight = left + contentWrap.getWidth();
        mBottom = top + contentWrap.getHeight();

        contentWrap.layout(left, top, mRight, mBottom);
    }


    @Override
    public FloatViewParams getParams() {
        params.contentWidth = getContentViewWidth();//暂时存储内容宽度，位置坐标不用存
        return params;
    }

    @Override
    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void playOption(int option) {

        // 0 shows the pause icon and resumes or starts the rotation; 1 and 2 show the play icon
        // and pause it; other values do nothing. Neither PlayAudioManager nor the listener is
        // called.
        switch (option) {
            case 0: // 开始／继续
                stopOption.setImageResource(R.mipmap.ic_play_stop);
                if (mAnimator.isStarted()) {
                    mAnimator.resume();
                } else {
                    mAnimator.start();
                }
                break;
            case 1: // 暂停
            case 2: // 停止
                stopOption.setImageResource(R.mipmap.ic_play_black);
                mAnimator.pause();
                break;
        }
    }
}
