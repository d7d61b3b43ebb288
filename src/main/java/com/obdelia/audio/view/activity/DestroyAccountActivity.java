/*
 * Shows the account deletion screen. The bltv_destroy button opens a confirmation dialog whose
 * right button asks the presenter to delete the account, and the presenter reports back through
 * deleteAccountSuccess or onError. On success the app logs out, every locally stored book reading
 * record is deleted, and the screen closes. The bltv_un_destroy button and the back image both
 * just close the screen.
 */
package com.obdelia.audio.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.audio.R;
import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.contract.DestroyAccountContract;
import com.obdelia.audio.data.db.DaoDbHelper;
import com.obdelia.audio.data.gen.BookReadRecordBeanDao;
import com.obdelia.audio.presenter.DestroyAccountPresenter;
import com.obdelia.audio.view.dialog.IDialog;
import com.obdelia.audio.view.read.BookReadRecordBean;

import java.util.List;

/**
 * function: 用户注销页面
 */
public class DestroyAccountActivity extends BaseMvpActivity<DestroyAccountPresenter> implements DestroyAccountContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.v_title_line)
    View vTitleLine;

    @Override
    public void initView() {
        tvNameTitleLayout.setText("账号注销");
        vTitleLine.setVisibility(View.GONE);
        mPresenter = new DestroyAccountPresenter();
        mPresenter.attachView(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_destroy_account;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void deleteAccountSuccess(String msg) {
        showToast(this, "注销成功");
        TCApplication.getInstance().exitLogin();
        // All records are read through the DAO session and deleted one by one, so no reading
        // record survives the logout.
        BookReadRecordBeanDao beanDao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
        List<BookReadRecordBean> list = beanDao.queryBuilder().list();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                beanDao.delete(list.get(i));
            }
        }
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @OnClick({R.id.bltv_destroy, R.id.bltv_un_destroy,R.id.iv_back_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bltv_destroy:
                IDialog iDialog = new IDialog() {
                    // Only this right-button handler calls deleteAccount(); the left-button
                    // handler is empty.
                    @Override
                    public void rightButton() {
                        mPresenter.deleteAccount();
                    }

                    @Override
                    public void leftButton() {

                    }
                };
                iDialog.setCancelable(false);
                iDialog.show(this, "提示", "确定注销此账户？", "取消", "确定");

                break;
            // bltv_un_destroy has no break and falls through, so it and the back image both just
            // call finish().
            case R.id.bltv_un_destroy:
                 case R.id.iv_back_title_layout:
                finish();

                break;
        }
    }
}
