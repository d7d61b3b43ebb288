/*
 * Shows the reward notice after a sign-in gift is claimed: a message, plus a picture chosen by
 * signType. It closes through the tv_isee button or a touch outside. The two-argument constructor
 * writes both values into the fragment arguments, and onCreateDialog reads them back, so a
 * fragment rebuilt by the system through the empty constructor shows the same content. Views are
 * bound through ButterKnife in onCreateDialog and unbound in onDestroyView.
 */
package com.obdelia.audio.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obdelia.audio.R;

/**
 * @ClassName: SignGiftInfoDialog
 * @Description: 领奖成功后的弹窗信息
 */
public class SignGiftInfoDialog extends DialogFragment {
    private Unbinder unbinder;
    //信息弹窗的种类
    private int signType;
    //弹窗提示信息
    private String noticeMsg;

    //系统重建弹窗时使用，内容从 arguments 恢复
    public SignGiftInfoDialog(){
    }

    public SignGiftInfoDialog(int signType, String noticeMsg){
        this.signType = signType;
        this.noticeMsg = noticeMsg;
        Bundle args = new Bundle();
        args.putInt("signType", signType);
        args.putString("noticeMsg", noticeMsg);
        setArguments(args);
    }

    public static SignGiftInfoDialog newInstance(int signType, String noticeMsg){
        return new SignGiftInfoDialog(signType, noticeMsg);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reading from the arguments instead of the fields covers recreation; requireArguments
        // throws if no arguments were ever set.
        signType = requireArguments().getInt("signType");
        noticeMsg = requireArguments().getString("noticeMsg");
        Dialog dialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(dialog);
        // Binding must follow configDialog, because the content view holding tv_isee is set there;
        // it wires tv_isee to onViewClicked.
        unbinder = ButterKnife.bind(this, dialog);
        return dialog;
    }

    //配置dialog
    private void configDialog(Dialog dialog){
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //配置弹窗样式
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_gift_info, null);
        //配置礼物图片
        ImageView ivGiftPic = view.findViewById(R.id.iv_gift_pic);
        TextView tvGiftContent = view.findViewById(R.id.tv_gift_content);
        tvGiftContent.setText(noticeMsg);
        // Type 1 and any unlisted value keep the layout's default picture; for example, type 3
        // shows the coin image.
        switch (signType) {
            case 1:
                break;
            case 2:
                //领取了会员
                ivGiftPic.setImageResource(R.mipmap.ic_sign_gift_vip);
                break;
            case 3:
                //听币
                ivGiftPic.setImageResource(R.mipmap.ic_audio_coin);
                break;
            case 4:
                //优惠券
                ivGiftPic.setImageResource(R.mipmap.ic_sign_gift_money);
                break;
        }
        //设置 dialog的布局
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_isee)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_isee) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateDialog, so this assumes the dialog was created
        // first.
        unbinder.unbind();
    }
}
