/*
 * Lets the user buy gold for an ad and pay for it. The price and service fee update as the gold
 * amount is typed. The pay button checks the form, uploads stored files one at a time, submits the
 * application, then fetches pay parameters and hands them to WxPayHelper or AliPayHelper. The
 * uploads run on a background thread that loops while request callbacks advance the shared
 * volatile uploadIndex, uploadReady and uploadFailed fields, and submitApplication is posted back
 * to the UI thread only when every item has finished. A BusEvent of type 0 after paying triggers
 * checkPayStatus, which uses the rechargeId saved from the pay-parameter reply.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.TitleBarLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.AdInfoEntity;
import com.norreza.welfarepur.android.entity.ApPayEntity;
import com.norreza.welfarepur.android.entity.ApplyAdEntity;
import com.norreza.welfarepur.android.entity.FileUploadEntity;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.utils.UserPrefs;
import com.norreza.welfarepur.android.utils.VideoCompressTask;
import com.norreza.welfarepur.android.utils.WxPayHelper;
import com.norreza.welfarepur.android.utils.alipay.AliPayHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdPayActivity extends BaseRxActivity {

    @BindView(R.id.tv_bit_corn)
    EditText tvBitCorn;
    @BindView(R.id.tv_sub_bit_corn)
    TextView tvSubBitCorn;
    @BindView(R.id.tv_per_read_coin)
    EditText tvPerReadCoin;
    @BindView(R.id.tv_per_share_coin)
    EditText tvPerShareCoin;
    @BindView(R.id.tv_show_days)
    EditText tvShowDays;
    @BindView(R.id.lly_ad_pay_det)
    LinearLayout llyAdPayDet;
    @BindView(R.id.tv_pay_select_ali)
    TextView tvPaySelectAli;
    @BindView(R.id.btn_pay_ali)
    RelativeLayout btnPayAli;
    @BindView(R.id.tv_pay_select_wx)
    TextView tvPaySelectWx;
    @BindView(R.id.btn_pay_wx)
    RelativeLayout btnPayWx;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_sever_fee)
    TextView tvSeverFee;

    /**
     * Gold-to-money rate, parsed in initData from the string extra. For example, 1000 gold at 0.01
     * gives a price of 10.00.
     */
    double exchangeRate;
    /**
     * Fee fraction applied to the gold price. With a rate of 0.06 and a price of 10.00 the fee is
     * 0.60, so the total shown is 10.60.
     */
    double feeRate;
    /**
     * Lower bound checked when pay is clicked. This and minTakenGoldNum both fall back to 0 when
     * their extras do not parse.
     */
    int minGoldNum;
    int minTakenGoldNum;
    /**
     * Last non-empty value parsed from tvBitCorn. It starts at 0, so the show-days field rejects
     * input until a gold amount has been entered.
     */
    private Integer totalGold = 0;

    private UserPrefs userPrefs;
    /**
     * Position in the upload list of the next item to send. Only upload callbacks advance it, and
     * the background loop reads it, so it is volatile.
     */
    private volatile int uploadIndex;
    private String shopVideoId = "";
    private String shopPosterId = "";
    /**
     * Sized to the number of image paths. Each slot is filled using the index that the server
     * echoes back in the upload response.
     */
    private String[] shopImageIds;
    /**
     * False while an upload is in flight. The loop starts the next item only once a callback sets
     * it true again.
     */
    private volatile boolean uploadReady = true;
    /**
     * Set by any upload failure. It ends the background loop and stops submitApplication from
     * being posted.
     */
    private volatile boolean uploadFailed;
    private int uploadCount;
    /**
     * Chosen by the pay-method buttons. The default of false matches the Ali option that initData
     * selects.
     */
    private boolean payByWx;

    /**
     * Filled by requestPayParams before the pay SDK is launched, so the later status check in
     * checkPayStatus asks about this recharge.
     */
    private int rechargeId;
    /**
     * Tiers pairing a gold threshold with a day count. If the list is null or empty, initData
     * closes the screen.
     */
    private ArrayList<AdInfoEntity.SettingBean> settingBeans;

    /**
     * The doubles travel as strings under the keys "exchangeRat" and "feeRat", which initData
     * reads back by the same names. The list is stored so initData can read it with
     * getParcelableArrayListExtra.
     */
    public static void startActivity(Context context, double exchangeRate,
                                     double feeRate, String minGoldNum, String minTakenGoldNum,
                                     ArrayList<AdInfoEntity.SettingBean> settingBeans, String descUrl) {
        Intent intent = new Intent(context, AdPayActivity.class);
        intent.putExtra("exchangeRat", String.valueOf(exchangeRate));
        intent.putExtra("feeRat", String.valueOf(feeRate));
        intent.putExtra("minGoldNum", minGoldNum);
        intent.putExtra("minTakenGoldNum", minTakenGoldNum);
        intent.putExtra("settingBean", settingBeans);
        intent.putExtra("desc_url", descUrl);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_pay;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the description page from the desc_url extra, with the right title-bar text as the
        // trigger.
        BrowserActivity.start(this, "说明", getIntent().getStringExtra("desc_url"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("广告申请");
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getTitleBar().setRightTextString("规则说明");
        userPrefs = UserPrefs.getInstance();
        tvPaySelectAli.setSelected(true);
        // The outer catch closes the screen when a rate fails to parse. The inner catch below only
        // resets the minimums to 0 instead.
        try {
            exchangeRate = Double.valueOf(getIntent().getStringExtra("exchangeRat"));
            feeRate = Double.valueOf(getIntent().getStringExtra("feeRat"));
            String minGoldStr = getIntent().getStringExtra("minGoldNum");
            String minTakenGoldNumStr = getIntent().getStringExtra("minTakenGoldNum");
            try {
                minGoldNum = Integer.valueOf(minGoldStr);
                minTakenGoldNum = Integer.valueOf(minTakenGoldNumStr);
            } catch (NumberFormatException e) {
                minGoldNum = 0;
                minTakenGoldNum = 0;
            }
            settingBeans = getIntent().getParcelableArrayListExtra("settingBean");
            tvBitCorn.setHint(String.format("购买的最小金币为%d", minGoldNum));
            tvPerReadCoin.setHint(String.format("领取的最小金币为%d", minTakenGoldNum));
        } catch (NumberFormatException e) {
            showToast("数据异常");
            finishWithAnim(context);
            return;
        }

        // The watchers and the event-bus registration are set up only when setting tiers exist.
        // Otherwise the screen shows a toast and finishes.
        if (settingBeans != null && settingBeans.size() > 0) {
            tvBitCorn.addTextChangedListener(new TextWatcher() {
                private String goldPrice;
                private String serviceFeeText;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Parses the whole text into totalGold and formats the price and fee to two
                // decimals. For example, 500 gold at rate 0.02 with fee 0.05 gives "10.00" and
                // "0.50". Empty text leaves totalGold and both strings at their previous values.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        totalGold = Integer.valueOf(s.toString());
                        goldPrice = new DecimalFormat("0.00")
                                .format(totalGold * exchangeRate);
                        serviceFeeText = new DecimalFormat("0.00")
                                .format(totalGold * exchangeRate * feeRate);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvSubBitCorn.setText(String.format("%s", goldPrice));
                    tvSeverFee.setText(String.format("￥%s", serviceFeeText));
                    tvPayPrice.setText(
                            String.format("￥%s", new DecimalFormat("0.00").format(
                                    Double.valueOf(goldPrice) + Double.valueOf(serviceFeeText))));
                }
            });
            tvPerReadCoin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        if (Double.valueOf(s.toString()) < minTakenGoldNum) {
                            showToast("阅读赚领取的最小金币为" + minTakenGoldNum);
                            tvPerReadCoin.setText("" + minTakenGoldNum);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tvShowDays.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        if (totalGold == 0) {
                            showToast("请先输入购买金币");
                            tvShowDays.setText("");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                // Walks the tiers in list order and takes the day count of the first tier whose
                // gold is above totalGold. Tiers that fail to parse are skipped, and if no tier
                // matches, maxDays stays 0. For example, with tiers (1000, 7) and (5000, 30) and
                // totalGold 2000, maxDays is 30, and any larger entry is reset to 30.
                private void checkShowDays(int days) {
                    int maxDays = 0;
                    for (AdInfoEntity.SettingBean settingBean : settingBeans) {
                        String goldStr = settingBean.getGold();
                        try {
                            int gold = Integer.valueOf(goldStr);
                            if (totalGold < gold) {
                                maxDays = Integer.valueOf(settingBean.getDay());
                                break;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    if (maxDays < days) {
                        showToast("您输入周期超过最大可展示周期");
                        tvShowDays.setText(String.valueOf(maxDays));
                    }
                }
            });
            // Registration lets onEventMainThread receive pay results. onDestroy unregisters.
            EventBusHelper.register(this);
        } else {
            showToast("数据异常");
            finishWithAnim(context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.btn_pay, R.id.btn_pay_ali, R.id.btn_pay_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (totalGold < minGoldNum) {
                    showToast(String.format("购买的金币数，不得小于%d金币", minGoldNum));
                } else if (TextUtils.isEmpty(tvPerReadCoin.getText().toString())) {
                    showToast("请设置阅读赚金币");
                } else if (TextUtils.isEmpty(tvPerShareCoin.getText().toString())) {
                    showToast("请设置分享赚金币");
                } else if (TextUtils.isEmpty(tvShowDays.getText().toString())) {
                    showToast("请设置周期");
                } else {
                    uploadFilesAndSubmit();
                }
                break;
            case R.id.btn_pay_ali:
                tvPaySelectAli.setSelected(true);
                tvPaySelectWx.setSelected(false);
                payByWx = false;
                break;
            case R.id.btn_pay_wx:
                tvPaySelectAli.setSelected(false);
                tvPaySelectWx.setSelected(true);
                payByWx = true;
                break;
        }
    }

    /**
     * Builds the upload list from UserPrefs. A gender value other than "default" is added as type
     * 1 (poster), the realName value as type 2 (video), and the city value as type 3 images.
     * Previous image ids are dropped first so a retry starts clean.
     */
    private void uploadFilesAndSubmit() {
        uploadIndex = 0;
        shopImageIds = null;
        List<UploadItem> items = new ArrayList<>();
        String gender = userPrefs.getGender();
        if (!TextUtils.isEmpty(gender) && !"default".equals(gender))
            items.add(new UploadItem(1, gender, -1));
        String realName = userPrefs.getRealName();
        if (!TextUtils.isEmpty(realName))
            items.add(new UploadItem(2, realName, -1));
        String city = userPrefs.getCity();
        if (!TextUtils.isEmpty(city)) {
            // Drops the last character before splitting on commas. For example, "a.jpg,b.jpg,"
            // yields two items with indexes 0 and 1 and a shopImageIds array of length 2.
            String imageUrl = city.substring(0, city.length() - 1);
            if (imageUrl.contains(",")) {
                String[] paths = imageUrl.split(",");
                shopImageIds = new String[paths.length];
                int i = 0;
                for (String path : paths) {
                    UploadItem item = new UploadItem(3, path, i);
                    items.add(item);
                    i++;
                }
            } else {
                shopImageIds = new String[1];
                UploadItem item = new UploadItem(3, imageUrl, 0);
                items.add(item);
            }
        }
        // Resetting both flags keeps a failure from an earlier attempt from stopping this run.
        uploadFailed = false;
        uploadReady = true;
        if (items.size() > 0) {
            showLoading();
            uploadCount = items.size();
            // Created on the calling UI thread, so the posted submitApplication runs there and may touch
            // views.
            final Handler handler = new Handler();
            // 依次上传文件，全部完成后提交申请
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starts an upload only when the previous one has finished and items remain.
                    // uploadItem clears uploadReady before sending, so the same item is not
                    // started twice. The loop exits when uploadIndex reaches uploadCount or a
                    // failure is flagged.
                    while (true) {
                        if (uploadReady && uploadIndex < uploadCount) {
                            uploadItem(items.get(uploadIndex));
                        }
                        if (uploadCount == uploadIndex || uploadFailed) {
                            break;
                        }
                    }
                    if (!uploadFailed) {
                        // The Handler was created on the UI thread, so submitApplication runs
                        // there and can read the EditText views.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                submitApplication();
                            }
                        });
                    }
                }
            }).start();
        } else {
            // With nothing to upload, the form is submitted straight away on the calling UI
            // thread.
            submitApplication();
        }
    }

    /**
     * Compresses the file with VideoCompressTask, then uploads the result as a multipart part with
     * type "vedio". A non-null response stores the file id and advances uploadIndex. A null
     * response only re-arms uploadReady, so the loop sends the same item again.
     */
    private void uploadVideo(File file) {
        new VideoCompressTask(context)
                .setCallback(new VideoCompressTask.CompressCallback() {
                    @Override
                    public void onSuccess(File resultFile) {
                        Map<String, RequestBody> map = new HashMap<>();
                        RequestBody requestBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), resultFile);
                        // The key embeds the file name so that the part is sent as a file named
                        // after resultFile.
                        map.put("file\"; filename=\"" + resultFile.getName(), requestBody);
                        RequestBody type = RequestBody.create(
                                MediaType.parse("multipart/form-data"), "vedio");
                        map.put("type", type);
                        Subscription call = ApiRequests.uploadFile(map, new DataCallback<FileUploadEntity>() {
                            @Override
                            public void onSuccess(FileUploadEntity entity) {
                                if (entity != null) {
                                    uploadIndex++;
                                    shopVideoId = entity.getFile_id();
                                }
                                uploadReady = true;
                            }

                            @Override
                            public void onFailure(String msg) {
                                uploadFailed = true;
                                dismissLoading();
                                showToast(msg);
                                // Cancels the requests still registered through setRequest once
                                // the upload has failed.
                                unsubscribeAll();
                            }
                        });
                        setRequest(call);
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        uploadFailed = true;
                        dismissLoading();
                        showToast(failMsg);
                    }
                })
                .execute(new String[]{"file://" + file.getAbsolutePath()});
    }

    private void uploadItem(final UploadItem item) {
        uploadReady = false;
        File file = new File(item.path);
        if (file.exists()) {
            // 视频
            if (item.type == 2) {
                uploadVideo(file);
            } else {
                Map<String, RequestBody> map = new HashMap<>();
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                map.put("file\"; filename=\"" + file.getName(), requestBody);
                RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "ad");
                map.put("type", type);
                Subscription call = ApiRequests.uploadFileWithIndex(map, item.getIndex(), new DataCallback<FileUploadEntity>() {
                    @Override
                    public void onSuccess(FileUploadEntity entity) {
                        if (entity != null) {
                            // Type 1 fills the poster id. Any other type writes into the image
                            // slot named by the response index.
                            if (item.type == 1) {
                                shopPosterId = entity.getFile_id();
                            } else {
                                shopImageIds[entity.getIndex()] = entity.getFile_id();
                            }
                            uploadIndex++;
                            uploadReady = true;
                        } else {
                            uploadFailed = true;
                            dismissLoading();
                            showToast("图片上传异常，请重试");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        uploadFailed = true;
                        showToast(msg);
                    }
                });
                setRequest(call);
            }
        } else {
            // Runs on the upload thread: the failure stops its loop, and the toast goes to the UI.
            uploadFailed = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    showToast("文件不存在，请重新选择");
                }
            });
        }
    }

    /**
     * Event type 0 means the pay SDK reported success, so the server is asked to confirm. Type 1
     * only shows a toast, and other types are ignored.
     */
    public void onEventMainThread(BusEvent busEvent) {
        switch (busEvent.getEventType()) {
            case 0:
                // 支付成功
                checkPayStatus();
                break;
            case 1:
                // 支付失败
                ToastUtils.showToastText("支付失败");
                break;
        }
    }

    /**
     * Asks the server about rechargeId. A status of 1 clears UserPrefs, posts BusEvent 14, opens
     * SaleEditActivity at page 1 and finishes. Any other status is reported as a failed payment.
     */
    private void checkPayStatus() {
        Subscription call = ApiRequests.getPayStatus(String.valueOf(rechargeId), new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer responseEntity) {
                dismissLoading();
                if (responseEntity == 1) {
                    showToast("广告发布成功");
                    userPrefs.clear();
                    EventBusHelper.post(new BusEvent(14));
                    SaleEditActivity.startAtPage(context, 1);
                    finish();
                } else {
                    showToast("支付失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
        setRequest(call);
    }

    /**
     * Builds the application form from UserPrefs values under the server's field names. The
     * nickname value must split on commas into at least three parts, used as province, city and
     * area.
     */
    private void submitApplication() {
        Map<String, String> map = new HashMap<>();
        map.put("shop_name", userPrefs.getToken());
        map.put("shop_address", userPrefs.getMobile());
        String[] nicknames = userPrefs.getNickname().split(",");
        map.put("province", nicknames[0]);
        map.put("city", nicknames[1]);
        map.put("area", nicknames[2]);
        map.put("mobile", userPrefs.getUserName());
        map.put("shop_poster", shopPosterId);
        // A non-empty birthday value sets is_activity to 1 and is sent as the discount. Otherwise
        // both fields are sent as 0.
        map.put("is_activity", TextUtils.isEmpty(userPrefs.getBirthday()) ? "0" : "1");
        map.put("discount", TextUtils.isEmpty(userPrefs.getBirthday()) ? "0" : userPrefs.getBirthday());
        map.put("title", userPrefs.getEmail());
        map.put("ad_content", userPrefs.getAddress());
        map.put("shop_video", shopVideoId);
        // Joins the image ids with commas and removes the trailing comma. For example, ids x and y
        // become "x,y".
        if (shopImageIds != null && shopImageIds.length > 0) {
            StringBuffer shopImageId = new StringBuffer();
            for (String id : shopImageIds) {
                shopImageId.append(id).append(",");
            }
            map.put("shop_image",
                    shopImageId.toString().substring(0, shopImageId.toString().length() - 1));
        }
        map.put("total_gold", totalGold+"");
        // The per-read gold, share gold and days are sent exactly as typed.
        map.put("get_gold", tvPerReadCoin.getText().toString());
        map.put("share_gold", tvPerShareCoin.getText().toString());
        map.put("days", tvShowDays.getText().toString());
        Subscription call = ApiRequests.applyAd(map, new DataCallback<ApplyAdEntity>() {
            @Override
            public void onSuccess(ApplyAdEntity responseEntity) {
                dismissLoading();
                if (responseEntity == null) {
                    showToast("数据异常");
                } else {
                    // The order id moves on to payment using the pay method selected at this
                    // moment.
                    requestPayParams(responseEntity.getOrder_id(), payByWx);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
        setRequest(call);
    }

    /**
     * Fetches the signed pay parameters for the order. Loading is shown again because submitApplication
     * dismissed it.
     */
    private void requestPayParams(String orderId, final boolean isByWx) {
        showLoading();
        Subscription call = ApiRequests.getApPay(orderId, isByWx, new DataCallback<ApPayEntity>() {

            @Override
            public void onSuccess(ApPayEntity responseEntity) {
                dismissLoading();
                // A sign bean whose inner sign is null gets "" instead. WxPayParamsEntity then
                // receives a non-null sign, and the Ali isEmpty check treats it as missing.
                ApPayEntity.SignBean sign = responseEntity != null ? responseEntity.getSign() : null;
                if (responseEntity != null) {
                    if (sign != null && responseEntity.getSign().getSign() == null) {
                        responseEntity.getSign().setSign("");
                    }
                    rechargeId = responseEntity.getRecharge_id();
                    // The Wx path needs the whole sign bean for its fields. The Ali path needs
                    // only a non-empty sign string.
                    if (isByWx && sign == null) {
                        ToastUtils.showToastText("获取支付参数失败");
                    } else if (isByWx) {
                        WxPayParamsEntity wxPayParamsEntity = new WxPayParamsEntity();
                        wxPayParamsEntity.setAppid(sign.getAppId());
                        wxPayParamsEntity.setPartnerid(sign.getPartnerId());
                        wxPayParamsEntity.setPrepayid(sign.getPrepayId());
                        wxPayParamsEntity.setPackageX(sign.getPackageX());
                        wxPayParamsEntity.setNoncestr(sign.getNonceStr());
                        wxPayParamsEntity.setTimestamp(sign.getTimeStamp());
                        wxPayParamsEntity.setSign(sign.getSign());
                        WxPayHelper.getInstance().pay(AdPayActivity.this, wxPayParamsEntity);
                    } else {
                        if (sign == null || TextUtils.isEmpty(sign.getSign())) {
                            ToastUtils.showToastText("获取支付参数失败");
                        } else {
                            AliPayHelper.getInstance().pay(AdPayActivity.this, sign.getSign());
                        }
                    }
                } else {
                    showToast("数据异常");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
        setRequest(call);
    }

    /**
     * One pending upload. Type 1 is the poster, type 2 the video and type 3 a shop image. index is
     * the shopImageIds slot for images and -1 for the others.
     */
    class UploadItem {
        int type;
        String path;
        int index;

        public UploadItem(int type, String path, int index) {
            this.type = type;
            this.path = path;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

}
