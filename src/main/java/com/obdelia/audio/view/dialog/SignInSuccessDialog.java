/*
 * Shows the sign-in result as a dialog fragment. signType 1 gives a plain notice closed by its
 * button. Any other value gives a gift layout whose close icon dismisses this dialog and then
 * opens SignGiftInfoDialog with the same signType and message. The values pass through the
 * fragment arguments, so a recreated fragment rebuilds the same content.
 */
package com.obdelia.audio.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.audio.R;

/**
 * @ClassName: SignInSuccessDialog
 * @Description: 签到成功的弹窗
 */
public class SignInSuccessDialog extends DialogFragment {
    int _talking_data_codeless_plugin_modified;

    //区分普通签到和获得礼物的签到
    private int signType;
    //礼物信息弹窗使用
    private String noticeMsg;

    //系统重建弹窗时使用，内容从 arguments 恢复
    public SignInSuccessDialog(){
    }

    public SignInSuccessDialog(int signType, String noticeMsg){
        this.signType = signType;
        this.noticeMsg = noticeMsg;
        Bundle args = new Bundle();
        args.putInt("signType", signType);
        args.putString("noticeMsg", noticeMsg);
        setArguments(args);
    }

    public static SignInSuccessDialog newInstance(int signType, String noticeMsg){
        return new SignInSuccessDialog(signType, noticeMsg);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values come from the arguments, which survive recreation through the empty constructor;
        // requireArguments throws if none were set.
        signType = requireArguments().getInt("signType");
        noticeMsg = requireArguments().getString("noticeMsg");
        Dialog dialog = new Dialog(getActivity(), R.style.SignDialog);
        configDialog(dialog);


        return dialog;
    }

    //配置dialog
    private void configDialog(Dialog dialog){
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //配置弹窗样式
        View view = null;
        // For example, signType 3 takes the else branch, and closing it opens the info dialog,
        // which shows the coin picture.
        if(signType == 1) {
            //签到普通
           view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_normal, null);
           BLTextView bltvIsee = view.findViewById(R.id.bltv_isee);
           bltvIsee.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dismiss();
               }
           }));

        }else{
            //签到成功，获取礼物
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign_gift, null);
            ImageView ivCloseSignGift = view.findViewById(R.id.iv_close_dialog_sign_gift);
            ivCloseSignGift.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the follow-up dialog is shown through this fragment's
                    // manager under the tag sign_gift_info.
                    dismiss();
                    //领取显示信息
                    SignGiftInfoDialog.newInstance(signType, noticeMsg).show(getFragmentManager(), "sign_gift_info");
                }
            }));

        }
        //设置 dialog的布局
        dialog.setContentView(view);
        // A touch outside closes either layout without opening SignGiftInfoDialog.
        dialog.setCanceledOnTouchOutside(true);
    }

}
