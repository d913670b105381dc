/*
 * Drives the direct-sell application form: the user picks farmer or merchant with a radio group,
 * enters a name, picks one photo, enters a phone number, requests a verification code and then
 * submits phone and code. Button clicks are checked here and passed to the presenter, which
 * answers through onCodeSent, onApplySuccess and showMessage. The fields isFarmer, name, picPath
 * and phone are filled before submission and read again in onApplySuccess, which hands them with
 * the returned code_id to DirectSellFarmerAccoutActivity.startWithInfo.
 */
package com.norreza.welfarepur.android.ui.user.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ApplyDirectSellActivity extends BaseRxActivity implements ApplyPresenter.ApplyView{
    @BindView(R.id.countdownView)
    CountdownView mCountDownView;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.pic)
    GlideImageView mIvPic;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_code)
    EditText mEtCode;

    ApplyPresenter presenter;

    /**
     * Tracks the radio choice; it starts true because the initial check in initData runs before
     * the listener is attached.
     */
    private boolean isFarmer = true;
    private String name = "";
    /**
     * Set only in onActivityResult; while it is empty, submission stops at the photo check.
     */
    private String picPath = "";
    /**
     * Length of the resend countdown in milliseconds: 60000 ms gives 60 seconds before the
     * get-code text comes back.
     */
    private long countdownMillis = 60000;
    String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_direct_sell;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("申请农户直销");
        // When the countdown finishes, swap it back for the get-code text so a new code can be
        // requested.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
            }
        });
        // Checked before the listener is set, so no callback fires here and the farmer hint and
        // label are whatever the layout already shows.
        mRg.check(R.id.rb_framer);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switches the name hint, the photo label and isFarmer together; any id other than
                // rb_framer counts as merchant.
                if (i == R.id.rb_framer){
                    mEtName.setHint("请输入真实姓名");
                    mTvLable.setText("上传身份证");
                    isFarmer = true;
                }else {
                    mEtName.setHint("请输入商户名称");
                    mTvLable.setText("上传工商营业执照");
                    isFarmer = false;
                }
            }
        });
        // This activity gets its own presenter, and its callbacks come back here.
        presenter = ApplyPresenterImpl.getInstance(this);
    }

    @OnClick({R.id.tv_getCode, R.id.tv_next, R.id.layout_pic})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_getCode:
                String account = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(account)){
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                // The wait dialog stays up until onCodeSent or showMessage dismisses it.
                showWaitDialog();
                presenter.requestCode(account);
                break;
            case R.id.tv_next:
                // Kept in the field because onApplySuccess passes it on after the server replies.
                name = mEtName.getText().toString();
                // Checks run in the order name, photo, phone, code; the first empty one shows its
                // toast and stops the submission.
                if (TextUtils.isEmpty(name)){
                    if (isFarmer)
                        ToastUtils.showToastText("请输入真实姓名");
                    else
                        ToastUtils.showToastText("请输入商户名称");
                    return;
                }
                if (TextUtils.isEmpty(picPath)){
                    if (isFarmer)
                        ToastUtils.showToastText("请上传身份证正面照");
                    else
                        ToastUtils.showToastText("请上传营业执照");
                    return;
                }
                // Read again at submit time, so it is the field's current text and not necessarily
                // the number a code was requested for.
                phone = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }

                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                showWaitDialog();
                presenter.submitApply(phone, code);
                break;
            case R.id.layout_pic:
                // The picked image comes back through onActivityResult.
                PictureHelper.openSingleCropPicker(this, false);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading();
        showToastIfPresent2(msg);
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        showToastIfPresent("获取验证码成功");
        // Hiding the get-code text while the countdown runs keeps a new request from being made
        // until onEnd restores it.
        mTvGetCode.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mCountDownView.start(countdownMillis);
    }

    @Override
    public void onApplySuccess(CommonEntity commonEntity) {
        dismissLoading();
        // Concatenating onto an empty string turns code_id into a String for the next screen.
        String ccodeId = "";
        ccodeId += commonEntity.code_id;
        DirectSellFarmerAccoutActivity.startWithInfo(this, true, name, picPath, ccodeId, phone, isFarmer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the picture selector
        if (resultCode == RESULT_OK && requestCode == 188){
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // An empty or null list leaves the previous picPath untouched.
            if (localMediaList == null || localMediaList.size() < 1)
                return;
            // Prefers the compressed copy and falls back to the original path; the preview loads
            // only if one of them is non-empty.
            picPath = localMediaList.get(0).getCompressPath();
            if (TextUtils.isEmpty(picPath)){
                picPath = localMediaList.get(0).getPath();
            }
            if (!TextUtils.isEmpty(picPath))
                mIvPic.loadImage(picPath);
        }
    }
}
