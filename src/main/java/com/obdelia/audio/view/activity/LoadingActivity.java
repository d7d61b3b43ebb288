/*
 * Launch screen that fires the review-status and promotion requests together and opens
 * HomeActivity only after both have reported, by success or by onError. Each callback stores its
 * result in StaticUtil and then calls toHome, which counts pending down and proceeds on the last
 * report.
 */
package com.obdelia.audio.view.activity;

import android.content.Intent;
import android.view.View;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.AppStatusBean;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.contract.LoadingContract;
import com.obdelia.audio.presenter.LoadingPresenter;
import com.obdelia.audio.utils.StaticUtil;

import java.util.List;

/**
 * 启动页：查询审核状态和运营推广，两个请求都结束（成功或失败）后进入首页
 */
public class LoadingActivity extends BaseMvpActivity<LoadingPresenter> implements LoadingContract.View {
    //尚未结束的请求数
    private int pending = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        mPresenter = new LoadingPresenter();
        mPresenter.attachView(this);
        mPresenter.getCheck();
        mPresenter.getPromoteList();
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A null bean or any status other than 1 turns review mode off.
     */
    @Override
    public void onGetCheckSuccess(AppStatusBean appStatusBean) {
        //status 为 1 时处于审核模式
        StaticUtil.isCheck = appStatusBean != null && appStatusBean.getStatus() == 1;
        toHome();
    }

    @Override
    public void onGetPromoteListSuccess(List<PromoteListBean> promoteLists) {
        StaticUtil.promoteList = promoteLists;
        toHome();
    }

    @Override
    public void onError(int code, String msg, LoadingContract.Type type) {
        toHome();
    }

    /**
     * 推送等带来的参数原样交给首页
     */
    private void toHome() {
        // Pre-decrement from 2: the first report leaves 1 and returns, and the second reaches 0
        // and launches; this relies on each request reporting exactly once.
        if (--pending > 0) {
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the launch screen, so Back from the home screen does not return here.
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
