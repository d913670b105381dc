/*
 * Runs the ad application form: a draft kept in the shared UserPrefs instance fills the fields,
 * and the ad info loaded from the server fills only the shop fields whose draft slot is empty. The
 * user picks a logo, a video or up to nine pictures; pickTarget is set before each picker opens
 * and read in onActivityResult to decide where the result goes. Save writes every field back into
 * the prefs slots. Next does the same, then validates and opens AdPayActivity with the loaded
 * price info. PicAdapter keeps an empty-string tile at the end of its list while fewer than nine
 * pictures are held.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.dialog.CityPickerDialog;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.AdInfoEntity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.UserPrefs;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditMyAdUpdateActivity extends BaseRxActivity {

    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ed_shop_address_det)
    EditText edShopAddressDet;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_ad_title)
    EditText etAdTitle;
    @BindView(R.id.iv_add_logo)
    GlideImageView ivAddLogo;
    @BindView(R.id.tv_yh_none)
    TextView tvYhNone;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_default_logo)
    TextView tvDeLogo;
    @BindView(R.id.et_cut_num)
    EditText etCutNum;
    @BindView(R.id.et_ad_det)
    EditText etAdDet;
    @BindView(R.id.iv_add_video)
    GlideImageView ivAddVideo;
    @BindView(R.id.iv_is_video)
    ImageView ivIsVideo;
    @BindView(R.id.rcy_add_pic)
    RecyclerViewWithFooter rcyAddPic;
    @BindView(R.id.btn_del_video)
    View btnDelVideo;
    @BindView(R.id.btn_del_logo)
    View btnDelLogo;

    private CityPickerDialog addressPicker;
    /**
     * Region ids chosen in the picker, restored from the draft or taken from the server detail;
     * submitAd stores them joined as "province,city,area".
     */
    private String provinceId,cityId,areaId;

    /**
     * Either a local file path, the literal marker "default" for the bundled default poster, or
     * empty when no logo is set.
     */
    private String logoPath;//当前logo
    private String videoPath;//当前视频
    private PicAdapter picAdapter;//图片集


    /**
     * Draft store whose unrelated slots (token, avatar, nickname and so on) each hold one form
     * field; restoreDraft and submitAd must read and write the same slot for each field.
     */
    UserPrefs adDraft;//草稿

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_ad_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("广告申请");
        adDraft = UserPrefs.getInstance();
        loadAdInfo();
        rcyAddPic.setStaggeredGridLayoutManager(3);
        picAdapter = new PicAdapter(context);
        rcyAddPic.setAdapter(picAdapter);
        // Starts in "no discount" mode with the amount box locked; restoreDraft switches it when a
        // saved amount exists.
        tvYhNone.setSelected(true);
        tvYh.setSelected(false);
        etCutNum.setEnabled(false);
        restoreDraft();
        // When the draft gave no pictures, adding an empty list still appends the trailing empty
        // tile, so the add button shows.
        if (picAdapter.getItemCount() == 0) {
            List<String> paths = new ArrayList<>();
            picAdapter.addData(paths);
        }
        addressPicker = new CityPickerDialog(context)
                .setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onAreaSelected(String provinceName, String cityName, String areaName, String provinceId, String cityId, String areaId) {
                        // Ids are stored on the activity so submitAd can save them with the
                        // displayed name.
                        EditMyAdUpdateActivity.this.provinceId = provinceId;
                        EditMyAdUpdateActivity.this.cityId = cityId;
                        EditMyAdUpdateActivity.this.areaId = areaId;
                        tvShopAddress.setText(String.format("%s%s%s", provinceName, cityName, areaName));
                    }
                });
    }

    /**
     * 数据填充
     */
    private void restoreDraft() {
        // Each widget reads back the slot that submitAd wrote for it: shop name from token,
        // address text from avatar, detail address from mobile, phone from userName, title from
        // email, and description from address.
        etShopName.setText(adDraft.getToken());
        tvShopAddress.setText(adDraft.getAvatar());
        // Nickname holds the three region ids written as "a,b,c"; index 0 is the province, 1 the
        // city and 2 the area.
        if (!TextUtils.isEmpty(adDraft.getNickname())) {
            provinceId = adDraft.getNickname().split(",")[0];
            cityId = adDraft.getNickname().split(",")[1];
            areaId = adDraft.getNickname().split(",")[2];
        }
        edShopAddressDet.setText(adDraft.getMobile());
        etTel.setText(adDraft.getUserName());
        etAdTitle.setText(adDraft.getEmail());
        etAdDet.setText(adDraft.getAddress());
        String cutNum = adDraft.getBirthday();
        etCutNum.setText(cutNum);
        // A saved amount means the discount option was chosen, so it is selected and the amount
        // box unlocked; otherwise "no discount" stays selected.
        if (TextUtils.isEmpty(cutNum)) {
            tvYh.setSelected(false);
            tvYhNone.setSelected(true);
        } else {
            tvYh.setSelected(true);
            tvYhNone.setSelected(false);
            etCutNum.setEnabled(true);
        }
        logoPath = adDraft.getGender();
        // A saved logo is kept only if its file still exists or it is the "default" marker;
        // anything else clears logoPath, so validation asks for a poster again.
        if (!TextUtils.isEmpty(logoPath) && new File(logoPath).exists()) {
            ivAddLogo.loadWithPlaceholder(logoPath,R.mipmap.ic_logo);
            btnDelLogo.setVisibility(View.VISIBLE);
        } else if ("default".equals(logoPath)) {
            ivAddLogo.loadDrawable(R.mipmap.pic_ad_default,R.mipmap.ic_logo);
            btnDelLogo.setVisibility(View.VISIBLE);
            tvDeLogo.setVisibility(View.GONE);
        } else {
            logoPath = "";
        }

        String videoFile = adDraft.getRealName();
        if (!TextUtils.isEmpty(videoFile) && new File(videoFile).exists()) {
            videoPath = videoFile;
            ivAddVideo.loadWithPlaceholder(videoPath,R.mipmap.ic_logo);
            btnDelVideo.setVisibility(View.VISIBLE);
            ivIsVideo.setVisibility(View.VISIBLE);
        }
        // Pictures were saved comma-joined with a trailing comma, e.g. "a.jpg,b.jpg,". split drops
        // the trailing empty piece, and paths whose files are gone are skipped.
        String picPaths = adDraft.getCity();
        if (!TextUtils.isEmpty(picPaths)) {
            List<String> list = new ArrayList<>();
            if (picPaths.contains(",")) {
                String[] pics = picPaths.split(",");
                for (String pic : pics) {
                    if (new File(pic).exists()) {
                        list.add(pic);
                    }
                }
            } else {
                list.add(picPaths);
            }
            picAdapter.addData(list);
        }

    }

    /**
     * 图片或视频变更
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled. pickTarget, set when the picker was opened, decides
        // whether the first item becomes the video or the logo, or whether all items are appended
        // to the picture grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (pickTarget == videoType) {
                            videoPath = selectList.get(0).getPath();
                            ivAddVideo.loadWithPlaceholder(videoPath,R.mipmap.ic_logo);
                            ivIsVideo.setVisibility(View.VISIBLE);
                            btnDelVideo.setVisibility(View.VISIBLE);
                        } else if (pickTarget == logoType) {
                            // Prefers the compressed (cropped) file and falls back to the original
                            // path when no compressed path was produced.
                            logoPath = selectList.get(0).getCompressPath();
                            if (TextUtils.isEmpty(logoPath)) {
                                logoPath = selectList.get(0).getPath();
                            }
                            ivAddLogo.loadWithPlaceholder(logoPath,R.mipmap.ic_logo);
                            btnDelLogo.setVisibility(View.VISIBLE);
                        } else {
                            String compressPath = selectList.get(0).getCompressPath();
                            List<String> datas = new ArrayList<>();
                            // The first item's compress path decides for the whole batch: either
                            // every compressed path is used or every original path is.
                            if (TextUtils.isEmpty(compressPath)) {
                                for (LocalMedia media : selectList) {
                                    datas.add(media.getPath());
                                }
                            } else {
                                for (LocalMedia media : selectList) {
                                    datas.add(media.getCompressPath());
                                }
                            }
                            picAdapter.addData(datas);

                        }

                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_del_logo, R.id.iv_add_logo, R.id.tv_yh_none, R.id.tv_yh
            , R.id.tv_default_logo, R.id.tv_shop_address
            , R.id.iv_add_video, R.id.btn_del_video
            , R.id.btn_save, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                submitAd(false);
                break;
            case R.id.btn_next:
                submitAd(true);
                break;
            case R.id.iv_add_logo:
                // An empty logo opens the crop picker, and a real file is previewed; the "default"
                // marker does nothing, so it can only be replaced after deleting it.
                if (TextUtils.isEmpty(logoPath)) {
                    pickTarget = logoType;
                    PictureHelper.openSingleCropPicker((Activity)context,false);
                } else if(!"default".equals(logoPath)) {
                    List<String> list = new ArrayList<>();
                    list.add(logoPath);
                    PictureHelper.previewImageUrls((Activity)context,0,list);
                }
                break;
            case R.id.iv_add_video:
                // The video can only be picked when none is set; replacing one requires the delete
                // button first.
                if (TextUtils.isEmpty(videoPath)) {
                    pickTarget = videoType;
                    PictureHelper.openVideoPicker((Activity)context);
                }
                break;
            case R.id.btn_del_logo:
                logoPath = "";
                ivAddLogo.loadDrawable(R.mipmap.ic_add_pic,R.mipmap.ic_logo);
                btnDelLogo.setVisibility(View.GONE);
                tvDeLogo.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_del_video:
                videoPath = "";
                ivAddVideo.loadDrawable(R.mipmap.ic_video_record,R.mipmap.ic_logo);
                ivIsVideo.setVisibility(View.GONE);
                btnDelVideo.setVisibility(View.GONE);
                break;
            case R.id.tv_default_logo:
                // Sets the marker string instead of a path; restoreDraft and the logo click both
                // check for the exact value "default".
                ivAddLogo.loadDrawable(R.mipmap.pic_ad_default,R.mipmap.ic_logo);
                btnDelLogo.setVisibility(View.VISIBLE);
                tvDeLogo.setVisibility(View.GONE);
                logoPath = "default";
                break;
            case R.id.tv_yh:
                tvYhNone.setSelected(false);
                tvYh.setSelected(true);
                // Switching between discount modes always clears the amount, so a stale value is
                // never saved under the other mode.
                etCutNum.setText("");
                etCutNum.setEnabled(true);
                break;
            case R.id.tv_yh_none:
                tvYhNone.setSelected(true);
                tvYh.setSelected(false);
                etCutNum.setEnabled(false);
                etCutNum.setText("");
                break;
            case R.id.tv_shop_address:
                addressPicker.show();
                break;
        }
    }

    /**
     * 价格信息
     */
    private AdInfoEntity.PriceBean priceInfo;
    private String adUrl;

    /**
     * Shows a loader and closes the screen on a failed or empty response, because the Next step
     * needs the price info and url set in showAdInfo.
     */
    private void loadAdInfo(){
        showLoading();
        addSubscription(ApiRequests.getAdInfo(new DataCallback<AdInfoEntity>() {
            @Override
            public void onSuccess(AdInfoEntity data) {
                dismissLoading();
                if (data != null) {
                    showAdInfo(data);
                } else {
                    showToast("数据异常");
                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoading();
                showToast(errMsg);
                finish();
            }
        }));
    }

    /**
     * 填充可编辑此信息
     */
    private void showAdInfo(AdInfoEntity data) {
        AdInfoEntity.DetailBean detailBean = data.getDetail();
        adUrl = data.getUrl();
        priceInfo = data.getPrice();

        // Checks the draft slot rather than the widget, so any saved draft value takes precedence
        // over the server detail for that field.
        if (TextUtils.isEmpty(adDraft.getToken())) {
            etShopName.setText(detailBean.getBusiness_name());
        }
        if (TextUtils.isEmpty(adDraft.getAvatar())) {
            tvShopAddress.setText(String.format("%s%s%s", detailBean.getProvince_name()
                    , detailBean.getCity_name()
                    , detailBean.getArea_name()));
            // Region ids come from the server only together with the address text, keeping the
            // displayed name and the saved ids in step.
            provinceId = detailBean.getProvinces();
            cityId = detailBean.getCities();
            areaId = detailBean.getAreas();
        }
        if (TextUtils.isEmpty(adDraft.getMobile())) {
            edShopAddressDet.setText(detailBean.getAddress());
        }
        if (TextUtils.isEmpty(adDraft.getUserName())) {
            etTel.setText(detailBean.getService_phone());
        }
    }

    /**
     * 存入草稿
     */
    private void submitAd(boolean isNext) {
        // Every field is written to the draft before branching, so both Save and Next persist the
        // current form.
        adDraft.setToken(etShopName.getText().toString());
        adDraft.setAvatar(tvShopAddress.getText().toString());
        adDraft.setNickname(provinceId + "," + cityId + "," + areaId);
        adDraft.setMobile(edShopAddressDet.getText().toString());
        adDraft.setUserName(etTel.getText().toString());
        adDraft.setEmail(etAdTitle.getText().toString());
        adDraft.setGender(logoPath);
        adDraft.setBirthday(etCutNum.getText().toString());
        adDraft.setAddress(etAdDet.getText().toString());
        adDraft.setRealName(videoPath);
        StringBuffer sb = new StringBuffer();
        // The joined string always ends with a comma, e.g. ["a","b"] gives "a,b,", which
        // restoreDraft handles through split.
        List<String> paths = picAdapter.getPaths();
        for (String path : paths) {
            sb.append(path).append(",");
        }
        adDraft.setCity(sb.toString());
        if (isNext) {

            //验证
            if (!validateDraft()) {
                return;
            }

            // When the price info has not loaded, Next saves but opens nothing.
            if (priceInfo != null) {
                AdPayActivity.startActivity(context
                        , priceInfo.getExchange_rate()
                        ,  priceInfo.getRate()
                        , priceInfo.getBuy_min_gold()
                        , priceInfo.getGet_min_gold()
                        , priceInfo.getSetting()
                        , adUrl);
            }
        } else {
            showToast("保存成功");
        }
    }

    /**
     * 广告草稿有效性验证
     */
    private boolean validateDraft() {
        // Checks run in form order and only the first missing field is reported; the discount
        // amount, video and pictures are not required.
        boolean isOk = false;
        if (TextUtils.isEmpty(adDraft.getToken())) {
            showToast("请输入店铺名");
        } else if (TextUtils.isEmpty(adDraft.getAvatar())) {
            showToast("请选择店铺地址");
        } else if (TextUtils.isEmpty(adDraft.getMobile())) {
            showToast("请输入店铺详细地址");
        } else if (TextUtils.isEmpty(adDraft.getUserName())) {
            showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(logoPath)) {
            showToast("请选择海报");
        } else if (TextUtils.isEmpty(adDraft.getEmail())) {
            showToast("请输入广告标题");
        } else if (TextUtils.isEmpty(adDraft.getAddress())) {
            showToast("请输入广告说明");
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * 选择媒体类型
     */
    int pickTarget;//选择目标
    /**
     * Tags stored in pickTarget before a picker opens and compared in onActivityResult.
     */
    final int logoType = 1;//logo
    final int videoType = 2;//视频
    final int picType = 3;//图片集
    class PicAdapter extends BaseListAdapter<String> {
        /**
         * Upper bound on held pictures; the trailing empty tile is added only while the list is
         * below this size.
         */
        private int maxCount = 9;

        public PicAdapter(Context context) {
            super(context, R.layout.layout_pic_item);
        }

        @Override
        protected void convert(ViewHolder holder, String o, int position) {
            bindItem(holder, o, position);
        }

        /**
         * 添加默认图片位
         */
        @Override
        public void addData(List datas) {
            // Drops the trailing empty tile before appending so it stays last. Example: 8 paths
            // plus "" and one new path gives 9 paths and no tile.
            if (mDatas.size() > 0 && TextUtils.isEmpty(mDatas.get(mDatas.size() - 1))) {
                mDatas.remove(mDatas.size() - 1);
            }
            mDatas.addAll(datas);
            if (mDatas.size() < maxCount) {
                mDatas.add("");
            }
            notifyDataSetChanged();
        }

        protected void bindItem(ViewHolder holder, final String path, final int position) {
            GlideImageView imgVideo = holder.getView(R.id.img_video);
            holder.setVisible(R.id.btn_del, !TextUtils.isEmpty(path));
            holder.setOnClickListener(R.id.img_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(path)) {
                        pickTarget = picType;
                        // The picker limit counts the empty tile back in: 3 paths plus the tile
                        // gives size 4, so 9 - 4 + 1 = 6 more can be picked.
                        PictureHelper.openImagePickerWithMax((Activity)mContext,maxCount - mDatas.size() + 1);
                    } else {
                        // position indexes getPaths, which matches the adapter position because
                        // the empty tile is always last.
                        PictureHelper.previewImageUrls((Activity)mContext,position,getPaths());
                    }
                }
            });
            holder.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(position);
                }
            });
            if (TextUtils.isEmpty(path)) {
                imgVideo.loadDrawable(R.mipmap.ic_pic_edit,R.mipmap.ic_logo);
            } else {
                imgVideo.loadWithPlaceholder(path,R.mipmap.ic_logo);
            }
        }

        public List<String> getPaths() {
            // Returns a subList view of the backing list without the trailing tile, so later
            // changes to mDatas show through it.
            return TextUtils.isEmpty(mDatas.get(mDatas.size() - 1)) ? mDatas.subList(0, mDatas.size() - 1) : mDatas;
        }

        private void removeItem(int position) {
            if (mDatas.size() > 0 && mDatas.size() > position) {
                mDatas.remove(position);
            }
            // Restores the empty tile once a full grid drops below the limit, e.g. 9 paths minus
            // one leaves 8 paths plus "".
            if (!TextUtils.isEmpty(mDatas.get(mDatas.size() - 1)) && mDatas.size() < maxCount) {
                mDatas.add("");
            }
            notifyDataSetChanged();
        }
    }

}
