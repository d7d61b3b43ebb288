/*
 * Shows the invite-friends screen: balance, invite count and code, a rolling ticker, task progress
 * and a QR-code poster that can be shared. initView sets the title, prepares the views, then
 * creates the presenter and fires four requests. Each reply arrives through its own
 * InviteFriendsContract.View callback and fills its own part of the screen, so the replies may
 * land in any order. Taps go to onViewClicked, which shares the poster, copies the code or opens
 * other screens. Coming back from withdrawal with RESULT_OK reloads the user info.
 */
package com.obdelia.audio.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.noober.background.view.BLTextView;
import com.obdelia.audio.R;
import com.obdelia.audio.base.BaseMvpActivity;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.InviteFriendsContract;
import com.obdelia.audio.presenter.InviteFriendsPresenter;
import com.obdelia.audio.utils.StaticUtil;
import com.obdelia.audio.utils.ToastUtil;
import com.obdelia.audio.utils.WXUtils;
import com.obdelia.audio.view.adapter.InviteProgressAdapter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class InviteFriendsActivity extends BaseMvpActivity<InviteFriendsPresenter> implements InviteFriendsContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rv_invite_progress)
    RecyclerView rvInvitePro;
    @BindView(R.id.tv_invite_money)
    TextView tvInviteMoney;
    @BindView(R.id.tv_invite_sum)
    TextView tvInviteSum;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_poster_qr_code)
    ImageView ivPosterQrCode;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.tv_popy)
    BLTextView tvPopy;
    @BindView(R.id.tv_share_friends)
    TextView tvShareFriends;
    @BindView(R.id.tv_share_friends_circle)
    TextView tvShareFriendsCircle;
    @BindView(R.id.view_invite_poster)
    RelativeLayout viewInvitePoster;
    @BindView(R.id.tv_poster_code)
    TextView tvPosterCode;
    @BindView(R.id.tv_rule_info)
    TextView tv_rule_info;

    /**
     * Created with no data and filled later by onGetActiveDetail.
     */
    private InviteProgressAdapter inviteProgressAdapter;

    /**
     * Identifies the withdrawal screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x01;

    /**
     * Snapshot of viewInvitePoster taken on the first share and reused by every later share.
     */
    private Bitmap mPosterBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_layoutq;
    }

    @Override
    public void initView() {
        tvTitle.setText("邀请好友");
        vTitleLine.setVisibility(View.GONE);

        // initUI runs first so the adapter exists before any presenter reply calls setList.
        initUI();
        initData();
    }

    private void initData() {
        // The presenter is created only here, after the views are set up; the four requests do not
        // depend on one another.
        mPresenter = new InviteFriendsPresenter();
        mPresenter.attachView(this);

        mPresenter.getUserInfo();
        mPresenter.getRollADList();
        mPresenter.getActiveDetail();
        mPresenter.getPoster();
    }

    private void initUI() {
        tv_rule_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_rule_info.getPaint().setAntiAlias(true);//抗锯齿

        // Progress items are laid out three to a row.
        rvInvitePro.setLayoutManager(new GridLayoutManager(this,3));
        inviteProgressAdapter=new InviteProgressAdapter(null);
        rvInvitePro.setAdapter(inviteProgressAdapter);
    }

    /**
     * Adds one ticker row per string and flips every 2000 ms; an empty list adds no rows. Rows are
     * appended, so a second call adds to the rows already there.
     */
    private void initBroadCastAD(List<String> list) {

        for (int i = 0; i < list.size(); i++) {
            View viewFlip=getLayoutInflater().inflate(R.layout.view_viewflipper_layout,null);
            TextView textView=viewFlip.findViewById(R.id.tv);
            textView.setText(list.get(i));
            vf.addView(viewFlip);
        }
        //定时器时间
        vf.setFlipInterval(2000);
        //是否使用默认动画
        vf.setAnimateFirstView(false);
        vf.startFlipping();
    }

    @Override
    protected void onDestroy() {
        // Stops the flip timer before the activity is torn down.
        if (vf != null && vf.isFlipping())
            vf.stopFlipping();
        super.onDestroy();
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGetUserInfo(UserBean userBean) {
        // The same invite code goes to both the page and the poster, so the shared image carries
        // it.
        StaticUtil.setUserBean(userBean);
        tvInviteMoney.setText(userBean.getBalance());
        tvInviteSum.setText(String.valueOf(userBean.getInvit_count()));
        tvInviteCode.setText(userBean.getInviter_code());
        tvPosterCode.setText(userBean.getInviter_code());
    }

    @Override
    public void onGetRollADList(List<String> adList) {
        initBroadCastAD(adList);
    }

    @Override
    public void onGetActiveDetail(InviteFriendsActiveDetailBean bean) {
        tvShow.setText(bean.getTask_info().getName());
        tvRule.setText(bean.getRule());
        // The task's sub-tasks become the grid's items.
        List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean> beans = bean.getTask_info().getSub_task();
        inviteProgressAdapter.setList(beans);
    }

    @Override
    public void onGetPoster(InviteFriendPosterBean bean) {
        //二维码中间logo
        Bitmap logoBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        //生成自定义二维码
        Bitmap bitmap = CodeUtils.createImage(bean.getUser_share_url(), SizeUtils.dp2px(114), SizeUtils.dp2px(114), logoBitmap);
        // The QR image is 114 dp square, converted to pixels with SizeUtils.
        ivPosterQrCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_popy,R.id.tv_rule_info, R.id.bltv_look_friends, R.id.tv_share_friends, R.id.tv_share_friends_circle, R.id.bltv_now_withdraw, R.id.tv_now_invite_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_look_friends:
                startActivity(InviteFriendsListActivity.class);
                break;
            case R.id.bltv_now_withdraw:
                startActivityForResult(WithdrawalActivity.class,REQUEST_CODE);
                break;
            /*分享*/
            case R.id.tv_share_friends:
                // Sharing needs WeChat installed; otherwise only a toast is shown.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    // The snapshot is rendered only once, so it shows the poster as it looked at
                    // the first share.
                    if (mPosterBitmap==null)
                        mPosterBitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                    WXUtils.getInstance(InviteFriendsActivity.this).shareImg(mPosterBitmap, WXUtils.SHARE_WX_FRIENDS);
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            /*分享*/
            case R.id.tv_share_friends_circle:
                // Same as the friends share, but the target is SHARE_WX_CIRCLE.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    if (mPosterBitmap==null)
                        mPosterBitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                    WXUtils.getInstance(InviteFriendsActivity.this).shareImg(mPosterBitmap, WXUtils.SHARE_WX_CIRCLE);
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            case R.id.tv_popy:
                // Copies whatever text tvInviteCode holds at the moment of the tap.
                String content = tvInviteCode.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, content);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(this,"邀请码复制成功");
                break;
            case R.id.tv_rule_info:
                Bundle bundle=new Bundle();
                bundle.putString("type","invite_rule");
                startActivity(AboutActivity.class,bundle);

                break;



            case R.id.tv_now_invite_friend:
                // Does the same as tv_share_friends: the poster is shared to WeChat friends.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    if (mPosterBitmap==null)
                        mPosterBitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                    WXUtils.getInstance(InviteFriendsActivity.this).shareImg(mPosterBitmap, WXUtils.SHARE_WX_FRIENDS);
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        // Errors also close any progress dialog and show the returned message as a toast.
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from withdrawal reloads the user info, which refreshes the
        // balance shown.
        if (requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
            mPresenter.getUserInfo();
        }
    }

}
