/*
 * Abstract base fragment that inflates the subclass layout, binds views with ButterKnife, then
 * calls initView and addOnClick in that order. It keeps one loading dialog that is created on
 * first use, hidden after a delay and dismissed at once in onDestroy. It also offers toast and
 * explicit-intent launch helpers and a soft-keyboard hide.
 */
package com.obdelia.audio.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdelia.audio.utils.ToastUtil;
import com.obdelia.audio.view.dialog.LoadingProgressDialog;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Description 基类Fragment
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener, CancelAdapt {
    //布局解绑
    private Unbinder unbinder;
    //进度条
    private LoadingProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        View view = inflater.inflate(getLayoutId(), container, false);
        //布局解绑
        unbinder = ButterKnife.bind(this, view);
        // Called after binding, so bound fields are already set when the subclass sets up its
        // views.
        initView(view);
        //添加点击事件
        addOnClick();
        return view;
    }

    /**
     * 初始化View
     *
     * @param view
     */
    public abstract void initView(View view);

    /**
     * 添加点击事件
     */
    public abstract void addOnClick();

    /**
     * 获取布局ID
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(getContext());
        }
        // A pending delayed dismiss is cancelled, so it cannot hide this new load's dialog.
        progressDialog.cancelDismiss();
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.showLodingDialog();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(boolean onTouchOutside) {
        // The cancelable flag is applied only when this call creates the dialog; an existing
        // dialog keeps its earlier setting, and a pending delayed dismiss is not cancelled here.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(getContext());
            progressDialog.setCancelable(onTouchOutside);
        }
        progressDialog.showLodingDialog();
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Dismissal happens 1000 ms later, on the main thread. A new show or onDestroy
            // cancels it.
            progressDialog.dismissLodingDialog(1000);
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            // Dismissed at once rather than with the 1000 ms delay, so no dialog outlives the
            // fragment.
            progressDialog.dismissLodingDialog();
        }
        super.onDestroy();
    }

    public void showToast(Context mContext, String content) {
        ToastUtil.showToast(mContext, content);
    }

    /**
     * 打开启界面
     */
    public void startActivity(Class<?> cla) {
        startActivity(cla, null);
    }

    /**
     * 打开启界面
     */
    public void startActivity(Class<?> cla, Bundle extras) {
        Intent intent = new Intent();
        // Uses the fragment's context, so it must be called while the fragment is attached.
        intent.setClass(getContext(), cla);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 打开启界面
     */
    public void startActivityForResult(Class<?> cla, int requestCode) {
        startActivityForResult(cla, null, requestCode);
    }

    /**
     * 打开启界面
     */
    public void startActivityForResult(Class<?> cla, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cla);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the keyboard from the focused view's window and must be called while attached to an
     * activity. A false result from hideSoftInputFromWindow is turned into true, so it returns
     * true whenever a hide was attempted and false only when the input method is inactive, nothing
     * has focus or there is no window token.
     */
    public boolean hintKbTwo() {
        boolean isShow = false;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                isShow = imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (!isShow) {
                    isShow = !isShow;
                }
            }
        }
        return isShow;
    }

}
