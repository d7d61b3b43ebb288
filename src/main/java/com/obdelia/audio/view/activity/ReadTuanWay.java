package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseActivity;

/**
 * Picks the page-turn animation. The choice is stored in SPUtils under "ReadTurnWay" as 0, 1 or 2,
 * and a check image marks the current one.
 */
public class ReadTuanWay extends BaseActivity {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.iv_fangzhen)
    ImageView ivFangzhen;
    @BindView(R.id.iv_left_right_slip)
    ImageView ivLeftRightSlip;
    @BindView(R.id.iv_left_right_cover)
    ImageView ivLeftRightCover;

    @Override
    public void initView() {
        tvNameTitleLayout.setText("翻页动画");
        // Everything is hidden first, so only the stored choice is marked. A stored value outside
        // 0–2 marks none.
        initImageView();
        // Defaults to 0 when nothing has been saved yet.
        int turnway = SPUtils.getInstance().getInt("ReadTurnWay",0);
        switch (turnway){
            case 0:
                ivFangzhen.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivLeftRightSlip.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivLeftRightCover.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void initImageView(){
        ivFangzhen.setVisibility(View.GONE);
        ivLeftRightSlip.setVisibility(View.GONE);
        ivLeftRightCover.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_tuan_way;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View view) {

    }
    @OnClick({R.id.iv_back_title_layout,R.id.rl_fangzhen, R.id.rl_left_right_slip, R.id.rl_left_right_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                this.finish();
                break;
            case R.id.rl_fangzhen:
                // Hiding all three marks first keeps exactly one visible. The choice is saved on
                // tap, with no confirm step.
                initImageView();
                ivFangzhen.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay",0);
                break;
            case R.id.rl_left_right_slip:
                initImageView();
                ivLeftRightSlip.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay",1);
                break;
            case R.id.rl_left_right_cover:
                initImageView();
                ivLeftRightCover.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay",2);
                break;
        }
    }
}
