/*
 * Drives the ad form, either for a new ad application or for viewing and resubmitting an existing
 * ad, and then pays for it. initData picks the mode from the ad_id extra: a positive id loads the
 * ad's detail and review state, and anything else loads shop info for a blank form. Submitting
 * checks the picture, fee and content, uploads a newly picked picture if there is one, and sends
 * the application. It then opens a pay-type dialog whose choice fetches pay parameters and hands
 * them to the WeChat or Alipay helper. The pay result arrives as an EventBus event, after which
 * the server is asked whether the recharge stored in rechargeId was paid.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.ListDialog;
import com.norreza.welfarepur.android.dialog.PayDialog;
import com.norreza.welfarepur.android.entity.AdInfoEntity;
import com.norreza.welfarepur.android.entity.ApPayEntity;
import com.norreza.welfarepur.android.entity.ApplyAdEntity;
import com.norreza.welfarepur.android.entity.BusAdDetailEntity;
import com.norreza.welfarepur.android.entity.FileUploadEntity;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.utils.WxPayHelper;
import com.norreza.welfarepur.android.utils.alipay.AliPayHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 编辑广告
 */

public class EditMyAdActivity extends BaseRxActivity {
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_auth_msg)
    TextView tvAuthMsg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_ad_fee)
    TextView tvAdFee;
    @BindView(R.id.rly_btn_ad_chose)
    RelativeLayout rlyBtnAdChose;
    @BindView(R.id.lly_shop_container)
    LinearLayout llyShopContainer;
    @BindView(R.id.img_ad_pic)
    GlideImageView imgAdPic;
    @BindView(R.id.btn_del)
    LinearLayout btnDel;
    @BindView(R.id.lly_auth_container)
    LinearLayout authStateContainer;
    @BindView(R.id.tv_ad_content)
    EditText tvAdContent;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.btn_cacle)
    Button btnCacle;

    /**
     * adId comes from the ad_id extra, and zero or less means a new application, which also keeps
     * ad_id out of the applyAd params. startPay sets rechargeId from the pay response before
     * either pay helper starts, and checkPayStatus reads it when the pay result event comes back.
     */
    private int adId, rechargeId;
    /**
     * Only showAdDetail fills priceList. In the new-application flow it stays empty when the fee
     * dialog is first built.
     */
    private List<String> priceList = new ArrayList<>();
    /**
     * Built on the first fee tap and then reused, so it keeps the list object priceList referred
     * to at that moment, even if showAdDetail later assigns a new list.
     */
    private ListDialog priceDialog;
    /**
     * Both are read from the form in submitAd; adPrice is the amount shown in the pay dialog.
     */
    private String adPrice, adContent;
    private boolean wxPay;
    /**
     * fileId is the server id of a picture that is already uploaded, from the loaded detail or
     * from uploadImage. imagePath is the local path of a newly picked picture that has not been
     * uploaded yet. submitAd needs at least one of them to be non-empty, and a non-empty imagePath
     * takes precedence, so a re-picked picture is uploaded and replaces fileId.
     */
    String fileId = "", imagePath;

    /**
     * Pass 0 or a negative id to open the screen as a new application.
     */
    public static void start(Context context, int adId) {
        Intent intent = new Intent(context, EditMyAdActivity.class);
        intent.putExtra("ad_id", adId);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_ad;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adId = getIntent().getIntExtra("ad_id", 0);
        if (adId <= 0) {
            setTitle("广告申请");
            loadAdInfo();
            // Cancel calls refundAd with adId, which is 0 or less in this mode, so the button is
            // hidden.
            btnCacle.setVisibility(View.GONE);
        } else {
            setTitle("广告详情");
            loadAdDetail();
        }
        // Registering lets onEventMainThread receive the pay result events; onDestroy unregisters
        // so the bus stops delivering to a destroyed activity.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Both load methods close the screen on a failure or a null body, because the form has nothing
     * to show without the server data.
     */
    private void loadAdDetail() {
        showLoading();
        setRequest(ApiRequests.getBusAdDetail(adId, new DataCallback<BusAdDetailEntity>() {
            @Override
            public void onSuccess(BusAdDetailEntity busAdDetailEntity) {
                dismissLoading();
                if (busAdDetailEntity == null) {
                    showToast("数据异常");
                    finish();
                } else {
                    showAdDetail(busAdDetailEntity);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                finish();
            }
        }));
    }

    private void loadAdInfo() {
        showLoading();
        setRequest(ApiRequests.getAdInfo(new DataCallback<AdInfoEntity>() {
            @Override
            public void onSuccess(AdInfoEntity result) {
                dismissLoading();
                if (result == null) {
                    showToast("数据异常");
                    finish();
                } else {
                    showAdInfo(result);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                finish();
            }
        }));
    }

    private void showAdInfo(AdInfoEntity adInfoEntity) {
        AdInfoEntity.DetailBean detail = adInfoEntity.getDetail();
        tvShopName.setText(detail.getBusiness_name());
        tvAddress.setText(detail.getAddress());
        // A new application has no review yet, so the whole review-state block is hidden.
        authStateContainer.setVisibility(View.GONE);
    }

    /**
     * check_status 2 means failed: the form stays editable and shows the reason. 1 means passed
     * and any other value means pending; both lock the form through lockForm.
     */
    private void showAdDetail(BusAdDetailEntity details) {
        BusAdDetailEntity.DetailBean detail = details.getDetail();
        tvShopName.setText(detail.getBusiness_name());
        tvAddress.setText(detail.getShop_address());
        tvAdContent.setText(detail.getContent());
        imgAdPic.loadImage(detail.getPic());
        // Keeping the existing file id lets a failed ad be resubmitted without picking and
        // uploading the picture again.
        fileId = detail.getFile_id();
        btnDel.setVisibility(View.VISIBLE);

        priceList = details.getPrice();
        // The chosen fee is shown only as text, and submitAd and applyAd later read it back from
        // this view.
        tvAdFee.setText(detail.getChoose_price());

        int check_status = detail.getCheck_status();
        if (check_status == 2) {
            tvAuthState.setText("审核失败");
            tvAuthState.setTextColor(getResources().getColor(R.color.theme_color));
            tvAuthMsg.setText(detail.getClose_reason());
        } else {
            lockForm();
            tvAuthMsg.setVisibility(View.GONE);
            if (check_status == 1) {
                tvAuthState.setTextColor(getResources().getColor(R.color.color_green));
                tvAuthState.setText("审核通过");
            } else {
                tvAuthState.setText("审核中");
                tvAuthState.setTextColor(getResources().getColor(R.color.text_color_464d5d));
            }
        }
    }

    /**
     * Disabled views do not fire clicks, so taps on the picture and the fee no longer reach
     * onViewClicked; with the buttons hidden, the ad cannot be changed or resubmitted.
     */
    private void lockForm() {
        btnDel.setVisibility(View.GONE);
        imgAdPic.setEnabled(false);
        etRemark.setEnabled(false);
        tvAdContent.setEnabled(false);
        btnDo.setVisibility(View.GONE);
        btnCacle.setVisibility(View.GONE);
        tvAdFee.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选图返回
                case 188:
                    // Only the first picked item is used, which matches the picker being opened
                    // with a maximum of one.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() <= 0) {
                        return;
                    }
                    // The compressed path is preferred, with the original path used when the
                    // picker gave no compressed copy.
                    imagePath = images.get(0).getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = images.get(0).getPath();
                    }
                    imgAdPic.loadWithPlaceholder(imagePath, R.mipmap.ic_logo);
                    // Showing the delete control lets the pick be undone through btn_del.
                    btnDel.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick({R.id.btn_cacle, R.id.btn_del, R.id.btn_do, R.id.img_ad_pic, R.id.tv_ad_fee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cacle:
                refundAd();
                break;
            case R.id.btn_del:
                // Both imagePath and the server fileId are cleared, so submitAd asks for a new
                // picture.
                imagePath = "";
                fileId = "";
                imgAdPic.loadDrawable(R.mipmap.ic_add_pic, R.mipmap.ic_logo);
                btnDel.setVisibility(View.GONE);
                break;
            case R.id.btn_do:
                submitAd();
                break;
            case R.id.img_ad_pic:
                PictureHelper.openImagePickerWithMax(this, 1);
                break;
            case R.id.tv_ad_fee:
                if (priceDialog == null) {
                    priceDialog = new ListDialog(context)
                            .setItems(priceList)
                            .setListener(new ListDialog.OnListItemClickListener() {
                                @Override
                                public void onItemClick(int position, String text) {
                                    // Only the chosen text is kept, not the position; submitAd
                                    // validates it by reading tvAdFee.
                                    tvAdFee.setText(text);
                                }
                            });
                }
                priceDialog.show();
                break;
        }
    }

    /**
     * Requests getBusAdState for this ad, and any non-null result counts as success. It then posts
     * the same BusEvent(14) that checkPayStatus posts after payment and closes the screen; on
     * failure the screen stays open with the message shown.
     */
    private void refundAd() {
        showLoading();
        setRequest(ApiRequests.getBusAdState(adId, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                dismissLoading();
                if (result == null) {
                    showToast("数据异常");
                } else {
                    showToast("退款成功");
                    EventBusHelper.post(new BusEvent(14));
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }

    private void submitAd() {
        // The checks run in order: picture, then fee, then content. For example, an edited ad with
        // fileId "f1", no new pick and some content skips the upload and calls applyAd("f1"). A
        // fresh pick is always uploaded first, and uploadImage then calls applyAd itself.
        if (TextUtils.isEmpty(fileId) && TextUtils.isEmpty(imagePath)) {
            showToast("请添加广告图片");
        } else {
            adContent = tvAdContent.getText().toString();
            adPrice = tvAdFee.getText().toString();
            if (TextUtils.isEmpty(adPrice)) {
                showToast("请选择广告费用");
            } else if (TextUtils.isEmpty(adContent)) {
                showToast("请输入广告内容");
            } else if (!TextUtils.isEmpty(imagePath)) {
                uploadImage(new File(imagePath));
            } else if (TextUtils.isEmpty(fileId)) {
                showToast("请上传广告图");
            } else applyAd(fileId);
        }
    }

    /**
     * ad_id is sent only for an existing ad. The price comes from tvAdFee, the same text that
     * submitAd stored in adPrice for the pay dialog.
     */
    private void applyAd(String fileId) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("file_id", fileId);
        if (adId > 0) params.put("ad_id", String.valueOf(adId));
        params.put("content", adContent);
        params.put("price", tvAdFee.getText().toString());
        params.put("remark", etRemark.getText().toString());
        setRequest(ApiRequests.applyAd(params, new DataCallback<ApplyAdEntity>() {
            @Override
            public void onSuccess(final ApplyAdEntity applyAdEntity) {
                dismissLoading();
                if (applyAdEntity == null) {
                    showToast("数据异常");
                } else {
                    // The dialog only collects the pay type; the order id from this response is
                    // carried into startPay.
                    new PayDialog(context)
                            .setAmount(adPrice)
                            .setListener(new PayDialog.OnPayTypeListener() {
                                @Override
                                public void onPay(boolean wx) {
                                    wxPay = wx;
                                    startPay(applyAdEntity.getOrder_id(), wx);
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }


    private void uploadImage(File file) {
        // A missing file ends the submit with no loading indicator and no toast.
        if (!file.exists()) return;
        showLoading();
        Map<String, RequestBody> fileMap = new HashMap<>();
        RequestBody bodyFiles = RequestBody.create(MediaType.parse("image/*"), file);
        // The key closes the part name and appends a filename attribute. For a file named a.jpg
        // the key is file"; filename="a.jpg, which, placed inside name="..." in a part header,
        // reads name="file"; filename="a.jpg".
        fileMap.put("file\"; filename=\"" + file.getName(), bodyFiles);
        fileMap.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), "ad"));
        setRequest(ApiRequests.uploadFile(fileMap, new DataCallback<FileUploadEntity>() {
            @Override
            public void onSuccess(FileUploadEntity fileUploadEntity) {
                dismissLoading();
                if (fileUploadEntity != null) {
                    // The returned id is stored and applyAd is called straight away, so one submit
                    // tap covers both requests.
                    fileId = fileUploadEntity.getFile_id();
                    applyAd(fileId);
                } else showToast("图片上传异常，请重试");
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }

    /**
     * The pay helpers report back through the bus. Type 0 leads to a status check with the server,
     * type 1 only shows a toast and leaves the form open, and other types are ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            // 支付成功
            case 0:
                checkPayStatus();
                break;
            // 支付失败
            case 1:
                ToastUtils.showToastText("支付失败");
                break;
        }
    }

    /**
     * Only a status of exactly 1 counts as paid, which posts BusEvent(14) and closes the screen.
     * Any other value keeps the screen open with a pay-failed toast.
     */
    private void checkPayStatus() {
        ApiRequests.getPayStatus(String.valueOf(rechargeId), new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                dismissLoading();
                if (integer == 1) {
                    showToast("广告发布成功");
                    EventBusHelper.post(new BusEvent(14));
                    finish();
                } else showToast("支付失败");
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    private void startPay(String orderId, final boolean wx) {
        showLoading();
        setRequest(ApiRequests.getApPay(orderId, wx, new DataCallback<ApPayEntity>() {
            @Override
            public void onSuccess(ApPayEntity result) {
                dismissLoading();
                final ApPayEntity.SignBean sign = result != null ? result.getSign() : null;
                if (result != null) {
                    // A null sign string is replaced by "", so the WeChat params get a non-null
                    // sign and the Alipay branch falls through to the error toast instead.
                    if (sign != null && sign.getSign() == null) sign.setSign("");
                    rechargeId = result.getRecharge_id();
                    // For example, wx true with any sign object goes to WeChat even if its sign
                    // string is empty. wx false needs a non-empty sign string, and that string
                    // alone is passed to the Alipay helper.
                    if (wx && sign != null) {
                        WxPayParamsEntity wxPayParamsEntity = new WxPayParamsEntity();
                        wxPayParamsEntity.setAppid(sign.getAppId());
                        wxPayParamsEntity.setPartnerid(sign.getPartnerId());
                        wxPayParamsEntity.setPrepayid(sign.getPrepayId());
                        wxPayParamsEntity.setPackageX(sign.getPackageX());
                        wxPayParamsEntity.setNoncestr(sign.getNonceStr());
                        wxPayParamsEntity.setTimestamp(sign.getTimeStamp());
                        wxPayParamsEntity.setSign(sign.getSign());
                        WxPayHelper.getInstance().pay(EditMyAdActivity.this, wxPayParamsEntity);
                    } else if (sign != null && !TextUtils.isEmpty(sign.getSign())) {
                        AliPayHelper.getInstance().pay(EditMyAdActivity.this, sign.getSign());
                    } else ToastUtils.showToastText("获取支付参数失败");
                } else showToast("数据异常");
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }
}
