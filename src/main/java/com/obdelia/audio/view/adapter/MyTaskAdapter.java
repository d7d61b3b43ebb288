/*
 * Binds task rows with a name, a description, a reward and a state button. It can also raise a
 * highlight guide over the first row once. convert posts showGuideView one second after binding
 * the first unfinished type-"1" task while a stored preference flag is still unset. showGuideView
 * keeps the GuideBuilder in builder and shows the guide on the hosting activity. On dismissal the
 * flag is saved and OnGuideStatusListener is told; dismissGuide lets the host close the guide
 * early.
 */
package com.obdelia.audio.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.utils.LogUtil;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.view.guide.TaskComponent;
import com.obdelia.audio.view.viewutil.MyGuide;
import com.obdelia.audio.view.viewutil.guide.GuideBuilder;

import java.util.List;

public class MyTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    /**
     * convert schedules the guide only while this is 0 and then raises it, so each adapter
     * instance schedules the guide at most once; dismissGuide acts only when it is above 0.
     */
    private int showTimes = 0;
    /**
     * Set by showGuideView and null until the delayed guide has been built.
     */
    private GuideBuilder builder;
    private OnGuideStatusListener listener;

    public MyTaskAdapter(List<TaskBean> listData, OnGuideStatusListener listener) {
        super(R.layout.adapter_benefit_my_task_layout, listData);
        this.listener = listener;
        // Registers the state button for the library's child-click callback so the host can handle
        // taps on it.
        addChildClickViewIds(R.id.bltv_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_task_name, item.getName())
                .setText(R.id.tv_task_desc, item.getDesc())
                .setText(R.id.tv_gold_sum, "+" + item.getAmount());
        TextView tvState = helper.getView(R.id.bltv_withdraw);
        // Only the exact status "unfinished" gets the open style; any other status, null included,
        // is drawn as completed.
        if ("unfinished".equals(item.getTask_status())) {
            //未完成
            tvState.setBackgroundResource(R.drawable.shape_task_open);
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FC8308));
            tvState.setText("去完成");
            if (!StaticUtil.isCheck) {
                // All four checks must pass: isCheck is false, the type is "1", the preference
                // flag is unset, and this item is at index 0 of the adapter's data.
                if (item.getType().equals("1") && !SPUtils.getInstance().getBoolean("guide_task_app_new", false) && getData().indexOf(item) == 0) {
                    if (showTimes == 0) {
                        showTimes++;
                        RelativeLayout rlTask = helper.getView(R.id.rl_task);
                        // Posting on the row view runs showGuideView on the UI thread one second
                        // after this bind, targeting that row.
                        rlTask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showGuideView(rlTask);
                            }
                        }, 1000);
                    }
                }
            }
        } else {
            tvState.setBackgroundResource(R.drawable.shape_task_close);
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CBCBCB));
            tvState.setText("已完成");
        }
    }

    /**
     * Does nothing until convert has scheduled the guide and showGuideView has built the builder.
     */
    public void dismissGuide() {
        if (showTimes > 0 && builder != null) {
            builder.dismissGuide();
        }
    }

    /**
     * getContext() must be an Activity, because show receives it through a cast.
     */
    public void showGuideView(View view) {
        builder = new GuideBuilder();
        //view是引导页面显示的View，必须
        builder.setTargetView(view)
                //设置alpha背景颜色，范围0~255，越小越透明，默认0
                .setAlpha(150)
                //设置高亮区域的圆角
                .setHighTargetCorner(0)
                //设置偏移量||用于微调引导页的位置
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                //设置引导页在镂空外是否可以点击，默认false
                .setOutsideTouchable(false)
                //设置是否自动消失 默认true
                .setAutoDismiss(false);
        //设置对于显示和消失的监听
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onGuideShow();
                }
            }

            @Override
            public void onDismiss() {
                LogUtil.i("==onDismiss==");
                // Saving the flag makes the check in convert fail on later binds, so the guide is
                // not scheduled again.
                SPUtils.getInstance().put("guide_task_app_new", true);
                if (listener != null) {
                    listener.onGuideDismiss();
                }
            }
        });
        //设置镂空被点击的监听事件，这个监听事件可以让你去完成一些操作
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                // Auto-dismiss is off and outside touches are blocked, so within this class only a
                // tap on the highlighted area or a call to dismissGuide closes the guide.
                builder.dismissGuide();
            }
        });
        //添加组件
        builder.addComponent(new TaskComponent());
        //创建引导页
        MyGuide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        //显示引导页
        guide.show((Activity) getContext());
    }

    /**
     * Host callbacks for the guide appearing and disappearing. A null listener is allowed, since
     * both callbacks check it.
     */
    public interface OnGuideStatusListener {
        void onGuideShow();

        void onGuideDismiss();
    }
}
