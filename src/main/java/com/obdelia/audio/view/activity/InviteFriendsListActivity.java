/*
 * Lists the friends the user has invited: initView sets up an empty adapter and asks the presenter
 * for the list. The success callback fills the adapter and, when nothing came back, installs an
 * empty-state view with its own message.
 */
package com.obdelia.audio.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.InviteFriendListBean;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.contract.InviteFriendsListContract;
import com.obdelia.audio.presenter.InviteFriendsListPresenter;
import com.obdelia.audio.view.adapter.InviteFriendsListAdapter;

import java.util.List;

/**
 * 已邀请的好友
 */
public class InviteFriendsListActivity extends BaseMvpActivity<InviteFriendsListPresenter> implements InviteFriendsListContract.View {

    private InviteFriendsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name_title_layout)).setText("我邀请的好友");
        RecyclerView rv = findViewById(R.id.rv_invite_friends);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; setList in the success callback supplies the rows.
        adapter = new InviteFriendsListAdapter(null);
        rv.setAdapter(adapter);
        mPresenter = new InviteFriendsListPresenter();
        mPresenter.attachView(this);
        mPresenter.getInviteFriendsList();
    }

    @Override
    public void addOnClick() {
        findViewById(R.id.iv_back_title_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void OnGetInviteFriendsListSuccess(List<InviteFriendListBean> dataList) {
        adapter.setList(dataList);
        // Checks the adapter's data after setList rather than dataList itself.
        if (adapter.getData().isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_record, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有邀请好友");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onGetPoster(InviteFriendPosterBean posterBean) {
    }

    @Override
    public void onError(int code, String msg) {
        // Clears any progress dialog before showing the error text.
        dismissProgressDialog();
        showToast(this, msg);
    }
}
