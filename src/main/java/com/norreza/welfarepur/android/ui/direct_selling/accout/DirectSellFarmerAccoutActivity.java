/*
 * Runs a form for creating or editing a direct-selling account. On start it reads the launch
 * extras, takes a presenter from DirectSellAccountModelImpl and asks it to load business info. The
 * result arrives through showBusinessInfo, which fills the form and the product type grid, or
 * through onLoadFailed. The user picks region, service hours, up to three product types and two
 * images through dialogs and the image picker, and onActivityResult routes each picked image by
 * the pickingWxQrcode flag. Submitting checks the fields in a fixed order and then calls
 * submitBusinessInfo or updateBusinessInfo, depending on isNew.
 */
package com.norreza.welfarepur.android.ui.direct_selling.accout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.AppManager;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.dialog.CityPickerDialog;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.GlideLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.DirectSellClassifyAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CallTimeDialog;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.entity.DirectSellBusinessInfoEntity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.FullyGridLayoutManager;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of DirectSellAccountModel; the fields below hold form state that the
 * submit methods read and that showBusinessInfo fills when editing.
 */
public class DirectSellFarmerAccoutActivity extends BaseRxActivity implements DirectSellAccountModel.DirectSellAccountView{

    /**
     * Intent extra keys shared by start, startWithInfo and initData; EXTRA_IS_NEW_ALT carries the
     * accountPic path.
     */
    private static final String EXTRA_IS_NEW = "is_new";
    private static final String EXTRA_NAME = "NAME";
    private static final String EXTRA_IS_NEW_ALT = "account_pic";
    private static final String EXTRA_IS_FARMER = "isFarmer";
    private static final String EXTRA_CODE_ID = "code_id";
    private static final String EXTRA_LINK_MOBILE = "linkMobile";

    DirectSellAccountModel presenter;

    /**
     * Picks the create or update flow at submit time; initData overwrites it from EXTRA_IS_NEW,
     * which also defaults to true when the extra is absent.
     */
    private boolean isNew = true;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.pic)
    GlideImageView mIvAccountPic;
    @BindView(R.id.iv_wx_zcode)
    ImageView mIvWxZcode;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_mobile)
    EditText mEtLinkMobile;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.et_link_address)
    EditText mEtLinkAddress;
    @BindView(R.id.et_apply_name)
    EditText mEtApplyName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_classfy)
    RecyclerView mRvClassfy;
    @BindView(R.id.iv_next)
    ImageView iv_next;

    DirectSellClassifyAdapter productAdapter;

    /**
     * Shared with productAdapter; each item's isCheck flag is both the selection shown in the grid
     * and the source of productTypeIds at submit time.
     */
    List<DirectSellBusinessInfoEntity.ProductTypeBean> productTypes = new ArrayList<>();



    @BindView(R.id.layout_account_type)
    LinearLayout mLayoutAccountType;
    @BindView(R.id.layout_account_pic)
    LinearLayout mLayoutPic;
    @BindView(R.id.lly_type)
    LinearLayout mLayoutShopType;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_lable)
    TextView mTvAccountTypeLable;

    String applyName = "";//申请者姓名
    /**
     * Set only in the create flow, from the launch extra, and passed unchanged to
     * submitBusinessInfo.
     */
    String accountPicPath = "";//账户照片
    boolean isFarmer = true;
    String codeId = "";
    /**
     * Region codes come from the city picker or from loaded business info; both submit paths
     * reject an empty or "0" province or city, while areaCode is never checked.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";

    String linkMobile = "";

    /**
     * Stay empty unless chosen in CallTimeDialog or loaded in edit mode; neither submit path
     * requires them.
     */
    String serviceStartTime = "";
    String serviceEndTime = "";

    /**
     * Comma-separated ids of the checked product types, rebuilt from scratch on every submit
     * attempt.
     */
    private String productTypeIds = "";//服务分类

    /**
     * Set just before the picker opens, so onActivityResult knows whether the returned image is
     * the QR code or the card image.
     */
    private boolean pickingWxQrcode = true;//true：当前正在上传微信二维码

    /**
     * In the edit flow, lets submitAccountUpdate pass without a newly picked QR image.
     */
    private boolean hasWxQrcode = false;//服务端是否本来就有微信二维码,true表示重修编辑时接口返回了二维码

    /**
     * Like hasWxQrcode, but for the card image, and set only when the loaded card_img is
     * non-empty.
     */
    private boolean hasCardImg = false;


    /**
     * Local paths of images picked in this session; they stay empty until onActivityResult fills
     * them.
     */
    String wxQrcodePath = "";
    String cardImgPath = "";

    /**
     * Sets only EXTRA_IS_NEW, so if isNewAccount is true, initData reads null for the name,
     * picture, code id and mobile extras.
     */
    public static void start(Context context, boolean isNewAccount) {
        Intent intent = new Intent(context, DirectSellFarmerAccoutActivity.class);
        intent.putExtra(EXTRA_IS_NEW, isNewAccount);
        IntentUtils.startActivity(context, intent);

    }

    /**
     * initData reads these extras only when isNewAccount is true; in the edit flow the form is
     * filled from the loaded business info instead.
     */
    public static void startWithInfo(Context context, boolean isNewAccount, String name, String accountPic, String codeId, String linkMobile, boolean isFarmer) {
        Intent intent = new Intent(context, DirectSellFarmerAccoutActivity.class);
        intent.putExtra(EXTRA_IS_NEW, isNewAccount);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_IS_NEW_ALT, accountPic);
        intent.putExtra(EXTRA_IS_FARMER, isFarmer);
        intent.putExtra(EXTRA_CODE_ID, codeId);
        intent.putExtra(EXTRA_LINK_MOBILE, linkMobile);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_sell_farmer_accout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A launch without this extra runs the create flow.
        isNew = getIntent().getBooleanExtra(EXTRA_IS_NEW, true);
        if (isNew) {
            applyName = getIntent().getStringExtra(EXTRA_NAME);
            accountPicPath = getIntent().getStringExtra(EXTRA_IS_NEW_ALT);
            isFarmer = getIntent().getBooleanExtra(EXTRA_IS_FARMER, true);
            codeId = getIntent().getStringExtra(EXTRA_CODE_ID);
            linkMobile = getIntent().getStringExtra(EXTRA_LINK_MOBILE);
            // The mobile box is prefilled only for a non-empty value, so an absent extra leaves it
            // blank.
            if (!TextUtils.isEmpty(linkMobile)) {
                mEtLinkMobile.setText(linkMobile);
            }
            if (isFarmer) {
                mTvAccountType.setText("");
            } else {
                mTvAccountType.setText("");
            }
            mEtApplyName.setText(applyName);
            mIvAccountPic.loadImage(accountPicPath);

            // In the create flow the applicant name, picture row and account type label are locked
            // to the values passed in at launch.
            mEtApplyName.setEnabled(false);
            mLayoutPic.setEnabled(false);
            mTvAccountType.setEnabled(false);
        }


        // The presenter must exist before loadBusinessInfo runs; the reload listener below reuses
        // it, and the result comes back through showBusinessInfo or onLoadFailed.
        presenter = DirectSellAccountModelImpl.getInstance(this);
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadBusinessInfo();


        if (isNew) {
            setTitle("");
        } else {
            setTitle("");
        }

        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the characters after every edit and hands the count and the 150 limit to
                // the counter label's format call.
                int len = editable.toString().length();
                mTvLength.setText(String.format("", len, 150));
            }
        });


        // Product types are laid out three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        mRvClassfy.setLayoutManager(manager);
        productAdapter = new DirectSellClassifyAdapter(this, productTypes);
        mRvClassfy.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a checked item always unchecks it. Checking is refused once three are
                // checked: with 3 already checked, a fourth tap shows a toast and returns before
                // any redraw.
                if (productTypes.get(position).isCheck) {
                    productTypes.get(position).isCheck = false;
                } else {
                    int checkedCount = 0;
                    for (int i = 0; i < productTypes.size(); i++) {
                        if (productTypes.get(i).isCheck) {
                            checkedCount++;
                        }
                    }
                    if (checkedCount >= 3) {
                        ToastUtils.showToastText("支持最多选择3个分类");
                        return;
                    }
                    productTypes.get(position).isCheck = true;
                }

                // Only the tapped row is rebound.
                productAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Retrying after an error repeats the initial load and sets the layout back to LOADING.
        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                presenter.loadBusinessInfo();
            }
        });


    }



    /**
     * One handler serves the submit button, both image pickers, the account type chooser, the
     * service time dialog and the region picker.
     */
    @OnClick({R.id.tv_sub, R.id.layout_account_pic, R.id.tv_account_type, R.id.iv_wx_zcode,
            R.id.layout_call, R.id.layout_address})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.tv_sub:
                if (isNew) {
                    submitNewAccount();
                } else {
                    submitAccountUpdate();
                }

                break;
            case R.id.layout_account_pic: //身份证或营业执照
                // The flag must be set before the picker opens, because onActivityResult reads it
                // to decide where the image goes.
                pickingWxQrcode = false;
                PictureHelper.openSingleCropPicker(this, false);
                break;
            case R.id.tv_account_type:
                showAccountTypeDialog();
                break;
            case R.id.iv_wx_zcode://微信二维码
                pickingWxQrcode = true;
                PictureHelper.openSingleCropPicker(this, true);
                break;
            case R.id.layout_call://服务时间
                final CallTimeDialog callTimeDialog = new CallTimeDialog(this);
                callTimeDialog.show();
                callTimeDialog.setListener(new CallTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String startTime, String endTime) {
                        // Null times become empty strings, so the label never shows "null" and the
                        // time fields stay non-null for submission.
                        if (startTime == null) {
                            startTime = "";
                        }
                        if (endTime == null) {
                            endTime = "";
                        }

                        serviceStartTime = startTime;
                        serviceEndTime = endTime;

                        mTvTime.setText(startTime + "-" + endTime);


                    }
                });

                break;
            case R.id.layout_address: //地址
                CityPickerDialog cityPicker = new CityPickerDialog(this);
                cityPicker.show();
                cityPicker.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onAreaSelected(String first, String second, String third, String type1, String type2, String type3) {
                        // The label joins the three names with no separator, and the three codes
                        // are kept for submission.
                        mTvArea.setText(first + second + third);

                        provinceCode = type1;
                        cityCode = type2;
                        areaCode = type3;
                    }
                });

                break;
        }
    }


    /**
     * Checks shop name, description, region, detailed address, product types, QR image and mobile
     * in that order, stopping with a toast at the first failure. The QR image must be picked in
     * this session, and there is no card image check; type_id is "1" for farmer and "2" otherwise.
     */
    private void submitNewAccount() {
        String type_id = isFarmer?"1":"2";
        String shopName = mEtName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToastText("");
            return;
        }

        String shopDesc = mEtDesc.getText().toString();
        if (TextUtils.isEmpty(shopDesc)) {
            ToastUtils.showToastText("");
            return;
        }

        // For example, provinceCode "0" fails here whatever cityCode holds.
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) ||
                TextUtils.equals(provinceCode, "0") || TextUtils.equals(cityCode, "0")) {
            ToastUtils.showToastText("");
            return;
        }

        String linkAddress = mEtLinkAddress.getText().toString();
        if (TextUtils.isEmpty(linkAddress)) {
            ToastUtils.showToastText("请输入详细地址");
            return;
        }

        // Reset first so ids from an earlier failed attempt are not appended again; with types 4
        // and 9 checked, the result is "4,9".
        productTypeIds = "";
        for (int i = 0; i < productTypes.size(); i++) {
            if (productTypes.get(i).isCheck) {
                if (TextUtils.isEmpty(productTypeIds)) {
                    productTypeIds = productTypes.get(i).getId() + "";
                } else {
                    productTypeIds += "," + productTypes.get(i).getId();
                }
            }
        }
        if (TextUtils.isEmpty(productTypeIds)) {
            ToastUtils.showToastText("");
            return;
        }

        if (TextUtils.isEmpty(wxQrcodePath)) {
            ToastUtils.showToastText("");
            return;
        }

        String linkMobile = mEtLinkMobile.getText().toString();
        if (TextUtils.isEmpty(linkMobile)) {
            ToastUtils.showToastText("");
            return;
        }
        // The wait dialog appears only after every check has passed.
        showWaitDialog();
        // Passes both the linkMobile field from the launch extras and the local linkMobile from
        // the edit box, each in its own argument position.
        presenter.submitBusinessInfo(type_id, provinceCode, cityCode, areaCode, linkAddress, wxQrcodePath, serviceStartTime, serviceEndTime, productTypeIds,this.linkMobile, accountPicPath, applyName,linkMobile,shopName,shopDesc,codeId);
    }

    /**
     * Checks the applicant name and card image first, then the same fields as the create path. A
     * card or QR image already on the server satisfies the image checks, so an empty picked path
     * can be sent.
     */
    private void submitAccountUpdate() {
        String linkName = mEtApplyName.getText().toString();
        if (TextUtils.isEmpty(linkName)) {
            ToastUtils.showToastText("");
            return;
        }

        // Passes when the server already had a card image or one was picked now; the toast text
        // depends on isFarmer.
        if (!hasCardImg && TextUtils.isEmpty(cardImgPath)) {
            ToastUtils.showToastText(isFarmer ? "请上传身份证图片" : "请上传营业执照");
            return;
        }

        String shopName = mEtName.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToastText("");
            return;
        }

        String shopDesc = mEtDesc.getText().toString();
        if (TextUtils.isEmpty(shopDesc)) {
            ToastUtils.showToastText("");
            return;
        }

        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) ||
                TextUtils.equals(provinceCode, "0") || TextUtils.equals(cityCode, "0")) {
            ToastUtils.showToastText("");
            return;
        }

        String linkAddress = mEtLinkAddress.getText().toString();
        if (TextUtils.isEmpty(linkAddress)) {
            ToastUtils.showToastText("请输入联系地址");
            return;
        }

        // Same rebuild as in submitNewAccount: reset, then join the checked ids with commas.
        productTypeIds = "";
        for (int i = 0; i < productTypes.size(); i++) {
            if (productTypes.get(i).isCheck) {
                if (TextUtils.isEmpty(productTypeIds)) {
                    productTypeIds = productTypes.get(i).getId() + "";
                } else {
                    productTypeIds += "," + productTypes.get(i).getId();
                }
            }
        }
        if (TextUtils.isEmpty(productTypeIds)) {
            ToastUtils.showToastText("");
            return;
        }

        if (!hasWxQrcode && TextUtils.isEmpty(wxQrcodePath)) {
            ToastUtils.showToastText("");
            return;
        }

        String linkMobile = mEtLinkMobile.getText().toString();
        if (TextUtils.isEmpty(linkMobile)) {
            ToastUtils.showToastText("");
            return;
        }
        showWaitDialog();
        // The account type goes as 1 for farmer or 2 otherwise, along with the user type from
        // UserInfoHelper.
        presenter.updateBusinessInfo(provinceCode, cityCode, areaCode, linkAddress,
                wxQrcodePath, serviceStartTime, serviceEndTime, productTypeIds, linkMobile, shopName,
                shopDesc, UserInfoHelper.getUserType(),
                isFarmer ? 1 : 2, linkName, cardImgPath);

    }

    /**
     * Closes the loading indicator and hands the message to showToastIfPresent2.
     */
    @Override
    public void setRightText(String message) {
        dismissLoading();
        showToastIfPresent2(message);
    }

    @Override
    public void showBusinessInfo(DirectSellBusinessInfoEntity entity) {

        // Role 2 or 3 locks the account type label and removes its drawables; role 3 also locks
        // the applicant name and picture row and hides iv_next.
        int role = UserInfoHelper.getUserType();
        if (role == 3 || role == 2) {
            mTvAccountType.setEnabled(false);
            mTvAccountType.setCompoundDrawables(null, null, null, null);
            if (role == 3) {
                mEtApplyName.setEnabled(false);
                mLayoutPic.setEnabled(false);
                iv_next.setVisibility(View.GONE);
            }
        }

        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);

        // Form fields are filled only in the edit flow; in the create flow only the product type
        // list below is used.
        if (entity.getBusinessInfo() != null && !isNew) {
            mLayoutAccountType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getBusinessInfo().getTitle())) {
                mEtName.setText(entity.getBusinessInfo().getTitle());
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getBusiness_explain())) {
                mEtDesc.setText(entity.getBusinessInfo().getBusiness_explain());
            }

            // Concatenates the non-empty names with no separator; a missing city name leaves just
            // province plus area.
            String areaName = "";
            if (!TextUtils.isEmpty(entity.getBusinessInfo().getProvince_name())) {
                areaName += entity.getBusinessInfo().getProvince_name();
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getCity_name())) {
                areaName += entity.getBusinessInfo().getCity_name();
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getArea_name())) {
                areaName += entity.getBusinessInfo().getArea_name();
            }
            mTvArea.setText(areaName);
            // The codes are copied as returned, so they may be null or "0", which the submit
            // checks then reject.
            provinceCode = entity.getBusinessInfo().getProvinces();
            cityCode = entity.getBusinessInfo().getCities();
            areaCode = entity.getBusinessInfo().getAreas();

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getAddress())) {
                mEtLinkAddress.setText(entity.getBusinessInfo().getAddress());
            }

            // A non-null QR value is loaded with a placeholder, but only a non-empty one sets
            // hasWxQrcode.
            if (entity.getBusinessInfo().getWeixin_qrcode() != null) {
                GlideLoader.with(mIvWxZcode).loadWithPlaceholder(entity.
                        getBusinessInfo().getWeixin_qrcode(), R.mipmap.ic_add_pic);
                if (!TextUtils.isEmpty(entity.getBusinessInfo().getWeixin_qrcode())) {
                    hasWxQrcode = true;
                }
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getService_phone())) {
                mEtLinkMobile.setText(entity.getBusinessInfo().getService_phone());
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getService_starttime())) {
                serviceStartTime = entity.getBusinessInfo().getService_starttime();
            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getService_endtime())) {
                serviceEndTime = entity.getBusinessInfo().getService_endtime();
            }


            // The time label is set only when both ends are known.
            if (!TextUtils.isEmpty(serviceStartTime) && !TextUtils.isEmpty(serviceEndTime)) {
                mTvTime.setText(serviceStartTime + "-" + serviceEndTime);
            }



            // Type 1 means farmer and type 2 means not; any other value leaves isFarmer and the
            // label unchanged.
            if (entity.getBusinessInfo().getType_id() == 1) {
                isFarmer = true;
                mTvAccountType.setText("");

            } else if (entity.getBusinessInfo().getType_id() == 2) {
                isFarmer = false;
                mTvAccountType.setText("");

            }

            if (!TextUtils.isEmpty(entity.getBusinessInfo().getBusiness_name())) {
                mEtApplyName.setText(entity.getBusinessInfo().getBusiness_name());
            }

            // A non-empty card image both shows in the picture row and sets hasCardImg for the
            // update check.
            if (!TextUtils.isEmpty(entity.getBusinessInfo().getCard_img())) {
                hasCardImg = true;
                GlideLoader.with(mIvAccountPic).loadWithPlaceholder(entity.getBusinessInfo().getCard_img(),R.mipmap.ic_add_pic);
            }


        }


        // Pre-checks each available type whose id, as a string, is found by contains in the
        // business info's product_type; nothing is pre-checked when the business info or its
        // product_type is null.
        if (entity.getProduct_type() != null) {
            if (entity.getBusinessInfo() != null && entity.getBusinessInfo().getProduct_type() != null) {
                for (int i = 0; i < entity.getProduct_type().size(); i++) {
                    String id = entity.getProduct_type().get(i).getId() + "";
                    if (entity
                            .getBusinessInfo().getProduct_type().contains(id)) {
                        entity.getProduct_type().get(i).isCheck = true;
                    }
                }


            }
            // The list is refilled in place, then the adapter redraws every row.
            productTypes.clear();
            productTypes.addAll(entity.getProduct_type());
            productAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onLoadFailed() {
        // Shows the error state; the reload listener set in initData retries the load.
        mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * After a create, clears the clipboard, closes every activity except MainActivity, finishes
     * this one, posts the bus event and opens ReleaseLetterActivity.
     */
    @Override
    public void onCreateSuccess() {

        dismissLoading();
        ClipboardUtils.clear();
        AppManager.getInstance().finishAllExcept(MainActivity.class);
        finishWithAnim(this);
        EventBusHelper.post(new BusEvent(6));
        IntentUtils.startActivity(context, ReleaseLetterActivity.class);

    }

    /**
     * After an edit, shows a success toast and closes everything except MainActivity; there is no
     * navigation onward.
     */
    @Override
    public void onEditSuccess() {

        dismissLoading();
        EventBusHelper.post(new BusEvent(6));
        ClipboardUtils.clear();
        showToast("资料提交成功");
        AppManager.getInstance().finishAllExcept(MainActivity.class);
        EventBusHelper.post(new BusEvent(6));
        finishWithAnim(this);

    }

    private void showSubmitSuccessDialog() {
        CommissionSolveDialog dialog = new CommissionSolveDialog(this);
        dialog.show();
        dialog.updateTitleVisibility("");
        dialog.setContentTextWithGravity("资料提交成功!\n\n等工作人员审核成功后即可发布你的专属介绍", true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppManager.getInstance().finishAllExcept(MainActivity.class);
                EventBusHelper.post(new BusEvent(6));
                finishWithAnim(DirectSellFarmerAccoutActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are read.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() >= 1) {
                    // Uses the first picked item, preferring its compressed path and falling back
                    // to the original path when no compressed path is set.
                    if (pickingWxQrcode) {  //正在上传微信二维码
                        wxQrcodePath = result.get(0).getCompressPath();
                        if (TextUtils.isEmpty(wxQrcodePath)) {
                            wxQrcodePath = result.get(0).getPath();
                        }

                        if (!TextUtils.isEmpty(wxQrcodePath)) {
                            GlideLoader.with(mIvWxZcode).load(wxQrcodePath);
                        }
                    } else {
                        // The card image is stored only in cardImgPath; accountPicPath, which
                        // submitBusinessInfo sends, is left unchanged.
                        cardImgPath = result.get(0).getCompressPath();
                        if (TextUtils.isEmpty(cardImgPath)) {
                            cardImgPath = result.get(0).getPath();
                        }

                        if (!TextUtils.isEmpty(cardImgPath)) {
                            GlideLoader.with(mIvAccountPic).load(cardImgPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Position 0 means farmer and any other position means not; the label text changes with the
     * choice.
     */
    private void showAccountTypeDialog(){
        final String[] accountTypes = {"",""};
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, accountTypes, null);
        actionSheetDialog.isTitleShow(false).titleTextSize_SP(14.5f).show();
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvAccountType.setText(accountTypes[position]);
                if (position == 0) {
                    isFarmer = true;
                } else {
                    isFarmer = false;
                }
                mTvAccountTypeLable.setText(position== 0 ? "" : "上传营业执照");
                actionSheetDialog.dismiss();
            }
        });
    }

}
