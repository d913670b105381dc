/*
 * Lets the user create or edit a direct-selling listing made of videos and product images, with a
 * maximum count for each that depends on the user's grade. The static launchers put the mode,
 * grade name, limits, and either a parceled entity or a business id into the intent. initData
 * reads these values, fills videoList and picList, and attaches both lists to two-column grid
 * adapters. Dialogs collect each item's explanation and media; a picker result returns through
 * onActivityResult to whichever dialog isPickingVideo selects, and a new or replaced video is
 * compressed before saveVideo stores it. The presenter loads details into showDetail and reports
 * submission through onEditSubmitted, setRightText and showLoadError.
 */
package com.norreza.welfarepur.android.ui.direct_selling.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.StoragePaths;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.ImageEditAdapter;
import com.norreza.welfarepur.android.adapter.VideoEditAdapter;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.UploadProductDialog;
import com.norreza.welfarepur.android.dialog.VideoUploadDialog;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.FullyGridLayoutManager;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.utils.VideoCompressTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the EditListener callbacks further down are how load and submit
 * results reach this screen.
 */
public class DirectSellEditActivity extends BaseRxActivity implements DirectSellEditView.EditListener {
    @BindView(R.id.rv_video) RecyclerView mRvVideo;
    @BindView(R.id.rv_pic) RecyclerView mRvPic;
    @BindView(R.id.tv_type) TextView mTvType;
    @BindView(R.id.iv_uploadVideo) ImageView mIvUploadVideo;
    @BindView(R.id.iv_upload_pic) ImageView mIvUploadPic;
    @BindView(R.id.tv_level) TextView mTvLevle;
    @BindView(R.id.loadDataLayout) LoadDataLayout mLoadData;
    /**
     * Intent extra keys shared by the launchers and initData; an extra that is absent falls back
     * to the default given at its read site.
     */
    private static final String KEY_DET_BEAN = "det_bean";
    private static final String KEY_IS_NEW = "is_new";
    private static final String KEY_VIDEO_NUM = "video_num";
    private static final String KEY_PIC_NUM = "pic_num";
    private static final String KEY_GRADE_NAME = "grade_name";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_BUSSINESS_ID = "bussinessId";
    //编辑 / 新建
    private boolean isNew = true;
    /**
     * Working lists handed to the adapters in initData; every mutation below is followed by
     * notifyDataSetChanged so the grids reflect it.
     */
    List<DirectSellDetEntity.VediosBean> videoList = new ArrayList<>();
    List<DirectSellDetEntity.ImagesBean> picList = new ArrayList<>();
    VideoEditAdapter videoAdapter;
    ImageEditAdapter picAdapter;
    VideoUploadDialog videoDialog;
    UploadProductDialog picDialog;
    /**
     * Only read from the intent in edit mode without an entity; used for the detail request and
     * for each retry after a load error.
     */
    private int businessId = 0;
    //等级对应可发布的数量 最大
    private int maxVideoNum = 0;
    /**
     * With the default of 0, a count check is size < 0, which fails for every size, so uploads
     * stay blocked until a grade supplies real limits.
     */
    private int maxPicNum = 0;

    String gradeName = "";
    int userType = 1;

    DirectSellEditView presenter;
    DirectSellDetEntity detEntity;
    /**
     * Tells onActivityResult where the single picked file goes: true sends it to videoDialog,
     * false to picDialog; it is set just before each picker opens.
     */
    private boolean isPickingVideo = false;
    /**
     * Lazily created dialog that showLoading reuses to display the limit tips.
     */
    CommissionSolveDialog loadingDialog2;

    /**
     * Puts no entity and no business id in the intent, so initData takes the type, grade name and
     * both limits from these extras.
     */
    public static void startNew(Context context, boolean isNew, int type, String levelName, int videoNum, int picNum) {
        Intent intent = new Intent(context, DirectSellEditActivity.class);
        intent.putExtra(KEY_IS_NEW, isNew);
        intent.putExtra(KEY_GRADE_NAME, levelName);
        intent.putExtra(KEY_VIDEO_NUM, videoNum);
        intent.putExtra(KEY_PIC_NUM, picNum);
        intent.putExtra(KEY_USER_TYPE, type);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Same extras plus the business id; when isNew is false and there is no entity, initData
     * requests the detail for this id.
     */
    public static void startNewWithBusiness(Context context, boolean isNew, int type, String levelName, int videoNum, int picNum, int id) {
        Intent intent = new Intent(context, DirectSellEditActivity.class);
        intent.putExtra(KEY_IS_NEW, isNew);
        intent.putExtra(KEY_GRADE_NAME, levelName);
        intent.putExtra(KEY_VIDEO_NUM, videoNum);
        intent.putExtra(KEY_PIC_NUM, picNum);
        intent.putExtra(KEY_USER_TYPE, type);
        intent.putExtra(KEY_BUSSINESS_ID, id);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Sends only the parceled entity and the mode; initData then takes type, grade and limits from
     * the entity and ignores the other extras.
     */
    public static void startEdit(Context context, DirectSellDetEntity entity, boolean isNew) {
        Intent intent = new Intent(context, DirectSellEditActivity.class);
        intent.putExtra(KEY_IS_NEW, isNew);
        intent.putExtra(KEY_DET_BEAN, entity);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_sell_edit;
    }

    @Override
    public void initData(Bundle bundle) {
        // Starts as SUCCESS; only the branch that fetches the detail switches the layout to
        // LOADING.
        mLoadData.setStatus(LoadDataLayout.SUCCESS);
        isNew = getIntent().getBooleanExtra(KEY_IS_NEW, true);
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG);
        getTitleBar().setRightDrawable(R.mipmap.ic_setting_g);
        detEntity = getIntent().getParcelableExtra(KEY_DET_BEAN);
        presenter = DirectSellEditPresenter.getInstance(this);
        //处理传入的数据
        if (detEntity != null) {
            // type_id 2 shows the merchant label and any other value shows the farmer label; the
            // same test picks the title further down.
            mTvType.setText(detEntity.getType_id() == 2 ?"商户直销":"农户直销");
            // Limits are copied only when the grade has a non-empty name; otherwise both stay 0
            // and every upload check fails.
            if (detEntity.getGrade_details() != null && !TextUtils.isEmpty(detEntity.getGrade_details().getGrade_name())) {
                mTvLevle.setText(detEntity.getGrade_details().getGrade_name());
                gradeName = detEntity.getGrade_details().getGrade_name();
                maxVideoNum = detEntity.getGrade_details().getVedio_num();
                maxPicNum = detEntity.getGrade_details().getProduct_num();
            }
        } else {
            // Without an entity the extras supply everything: a missing type gives 1, a missing
            // grade name gives null, and missing limits give 0.
            userType = getIntent().getIntExtra(KEY_USER_TYPE, 1);
            mTvType.setText(userType == 2 ?"商户直销":"农户直销");
            gradeName = getIntent().getStringExtra(KEY_GRADE_NAME);
            maxVideoNum = getIntent().getIntExtra(KEY_VIDEO_NUM, 0);
            maxPicNum = getIntent().getIntExtra(KEY_PIC_NUM, 0);
            if (!TextUtils.isEmpty(gradeName)) {
                mTvLevle.setText(gradeName);
            }
        }
        //初始化 编辑 / 新建 title
        if (isNew) {
            setTitle("新建发布");
        } else {
            // Edit mode with no entity: the lists start empty and the layout shows LOADING until
            // showDetail or showLoadError is called; "" + businessId turns 42 into "42".
            if (detEntity == null) {
                userType = getIntent().getIntExtra(KEY_USER_TYPE, 1);
                businessId = getIntent().getIntExtra(KEY_BUSSINESS_ID, 0);
                mLoadData.setStatus(LoadDataLayout.LOADING);
                presenter.loadDetail("" + businessId);
                setTitle(userType == 2 ? "商户发布" : "农户发布");
            } else {
                // Copies the entity's type so showLimitTip picks the matching farmer or merchant
                // wording.
                userType = detEntity.getType_id();
                setTitle(detEntity.getType_id() == 2 ? "商户发布" : "农户发布");
                if (detEntity.getVedios() != null) {
                    videoList.addAll(detEntity.getVedios());
                }
                if (detEntity.getImages() != null) {
                    picList.addAll(detEntity.getImages());
                }
            }
        }
        //初始化视频、图片列表
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2);
        // Each grid needs its own layout manager, because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 2);
        mRvVideo.setLayoutManager(manager);
        mRvPic.setLayoutManager(manager1);
        videoAdapter = new VideoEditAdapter(this, videoList, true);
        picAdapter = new ImageEditAdapter(this, picList, false);
        mRvPic.setAdapter(picAdapter);
        mRvVideo.setAdapter(videoAdapter);
        //列表的编辑、删除、点击事件
        setupAdapterListeners();
        //根据个数变换 添加数量状态
        if (!checkPicCount(picList.size(), false)) {
            // Only the gray state is set here. Example: maxPicNum 3 and an entity with 3 images
            // gives 3 < 3, which is false, so the icon turns gray.
            mIvUploadPic.setImageResource(R.mipmap.ic_up_gray);
        }
        if (!checkVideoCount(videoList.size(), false)) {
            mIvUploadVideo.setImageResource(R.mipmap.ic_up_gray);
        }

        // Retry after showLoadError repeats the same detail request with the stored businessId.
        mLoadData.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View btn, int type) {
                mLoadData.setStatus(LoadDataLayout.LOADING);
                presenter.loadDetail("" + businessId);

            }
        });
    }

    /**
     * Adds edit, delete and click handling to both adapters; each delete recomputes the upload
     * icon from the new count.
     */
    private void setupAdapterListeners() {
        videoAdapter.setListener(new VideoEditAdapter.OnVideoActionListener() {
            @Override
            public void onEdit(final int position, DirectSellDetEntity.VediosBean bean) {
                // The same dialog serves the add path in onClickView, so each setListener call
                // here replaces the listener that path installed.
                if (videoDialog == null) {
                    videoDialog = new VideoUploadDialog(DirectSellEditActivity.this);
                }
                videoDialog.showWithoutLabel();
                videoDialog.setVideo(bean);
                videoDialog.setListener(new VideoUploadDialog.VideoUploadListener() {
                    @Override
                    public void onConfirm(boolean isIndex, String explain, String thumb) {
                        videoDialog.dismiss();
                        // No new video picked: only the title and the index flag change.
                        if (TextUtils.isEmpty(thumb)) {
                            saveVideo(false, position, isIndex, explain, bean.getUrl());
                            return;
                        }
                        // mkdirs returns false when the directory already exists, so isDirectory
                        // covers that case; if neither call succeeds, no compression runs and
                        // nothing is saved.
                        File dir = new File(StoragePaths.documentDir);
                        final String url = "file://" + thumb;
                        if (dir.mkdirs() || dir.isDirectory()) {
                            // Compression runs asynchronously, so the list changes only when
                            // onSuccess calls saveVideo with the compressed file's path.
                            new VideoCompressTask(DirectSellEditActivity.this.context).setCallback(new VideoCompressTask.CompressCallback() {
                                @Override
                                public void onSuccess(File compressFile) {
                                    saveVideo(false, position, isIndex, explain, compressFile.getPath());
                                }

                                @Override
                                public void onFailure(String msg) {
                                    showToast(msg);
                                }
                            }).execute(url);
                        }
                    }

                    @Override
                    public void onUploadClick() {
                        // Marks the next picker result for videoDialog.
                        isPickingVideo = true;
                        PictureHelper.openVideoPicker(DirectSellEditActivity.this);
                    }
                });
            }

            @Override
            public void onDelete(int position, DirectSellDetEntity.VediosBean bean) {
                // Guards against a position that no longer exists in the list before removing the
                // item.
                if (videoList.size() > position) {
                    videoList.remove(position);
                    videoAdapter.notifyDataSetChanged();
                    // Example: with maxVideoNum 2, deleting one of 2 videos leaves 1 < 2, so the
                    // icon goes back to green.
                    if (!checkVideoCount(videoList.size(), false)) {
                        mIvUploadVideo.setImageResource(R.mipmap.ic_up_gray);
                    } else {
                        mIvUploadVideo.setImageResource(R.mipmap.ic_up_green);
                    }

                }
            }
        });
        picAdapter.setListener(new ImageEditAdapter.OnImageDeleteListener() {
            @Override
            public void onDelete(int position, DirectSellDetEntity.ImagesBean bean) {
                if (picList.size() > position) {
                    picList.remove(position);
                    picAdapter.notifyDataSetChanged();
                    if (!checkPicCount(picList.size(), false)) {
                        mIvUploadPic.setImageResource(R.mipmap.ic_up_gray);
                    }
                    else {
                        mIvUploadPic.setImageResource(R.mipmap.ic_up_green);
                    }
                }
            }
        });
        videoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping a video plays its url in PictureSelector's external video player.
                PictureSelector.create(DirectSellEditActivity.this)
                        .externalPictureVideo(videoList.get(position).getUrl());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * A single handler for the six bound views. The upload cases check the limit with showTip
     * true, so a full list shows the limit tip instead of a dialog.
     */
    @OnClick({R.id.iv_uploadVideo, R.id.iv_upload_pic, R.id.tv_rule, R.id.tv_submit,
            R.id.tv_video_desc, R.id.tv_pic_desc})
    public void onClickView(final View view) {
        switch (view.getId()) {
            case R.id.iv_uploadVideo:
                //视频上传
                if (checkVideoCount(videoList.size(), true)) {
                    if (videoDialog == null) {
                        videoDialog = new VideoUploadDialog(DirectSellEditActivity.this);
                    }
                    videoDialog.showWithoutLabel();
                    // The cast picks the VediosBean overload of setVideo for the null argument.
                    videoDialog.setVideo((DirectSellDetEntity.VediosBean) null);
                    videoDialog.setListener(new VideoUploadDialog.VideoUploadListener() {
                        @Override
                        public void onConfirm(boolean isIndex, String explain, String thumb) {
                            videoDialog.dismiss();
                            //压缩视频
                            File dir = new File(StoragePaths.documentDir);
                            final String url = "file://" + thumb;
                            if (dir.mkdirs() || dir.isDirectory()) {
                                new VideoCompressTask(DirectSellEditActivity.this.context).setCallback(new VideoCompressTask.CompressCallback() {
                                    @Override
                                    public void onSuccess(File compressFile) {
                                        // isNew true appends the video, so the position argument
                                        // is ignored.
                                        saveVideo(true, 0, isIndex, explain, compressFile.getPath());
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        showToast(msg);
                                    }
                                }).execute(url);
                            }
                        }

                        @Override
                        public void onUploadClick() {
                            isPickingVideo = true;
                            PictureHelper.openVideoPicker(DirectSellEditActivity.this);
                        }
                    });
                } else {
                    return;
                }
                break;

            case R.id.iv_upload_pic:
                //图片上传
                if (checkPicCount(picList.size(), true)) {
                    if (picDialog == null) {
                        picDialog = new UploadProductDialog(DirectSellEditActivity.this);
                    }
                    picDialog.reset();
                    picDialog.setListener(new UploadProductDialog.UploadListener() {
                        @Override
                        public void onSubmit(String explain, String image) {
                            // New images get id 0, the same id saveVideo gives new videos; items
                            // from the entity keep their own ids.
                            DirectSellDetEntity.ImagesBean bean = new DirectSellDetEntity.ImagesBean();
                            bean.setExplain(explain);
                            bean.setId(0);
                            bean.setUrl(image);
                            picList.add(bean);
                            picAdapter.notifyDataSetChanged();
                            if (!checkPicCount(picList.size(), false)) {
                                mIvUploadPic.setImageResource(R.mipmap.ic_up_gray);
                            }
                            else {
                                mIvUploadPic.setImageResource(R.mipmap.ic_up_green);
                            }
                        }

                        @Override
                        public void onImageClick() {
                            isPickingVideo = false;
                            // Marks the next picker result for picDialog and opens the
                            // single-image crop picker.
                            PictureHelper.openSingleCropPicker(DirectSellEditActivity.this, false);
                        }
                    });
                }
                break;

            case R.id.tv_rule:
                startActivityOf(UpgradeActivity.class);
                break;

            case R.id.tv_submit:
                //提交审批
                if (videoList.size() < 1) {
                    ToastUtils.showToastText("请添加视频介绍");
                    return;
                }
                if (picList.size() < 1) {
                    ToastUtils.showToastText("请添加产品介绍");
                    return;
                }
                showWaitDialog();
                presenter.submitEdit(videoList, picList);
                break;
            case R.id.tv_video_desc:
                // Both description links show the tip with the current limit without checking any
                // count.
                showLimitTip(true, maxVideoNum);
                break;
            case R.id.tv_pic_desc:
                showLimitTip(false, maxPicNum);
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right title-bar icon set in initData opens the account screen, passing false.
        DirectSellFarmerAccoutActivity.start(this, false);
    }

    /**
     * True while size is below the limit. Example: with maxVideoNum 2, size 1 returns true; size 2
     * returns false and also shows the tip when showTip is set.
     */
    public boolean checkVideoCount(int size, boolean showTip) {
        if (size < maxVideoNum) {
            return true;
        }
        if (showTip) {
            showLimitTip(true, maxVideoNum);
        }
        return false;
    }

    /**
     * Same rule for images against maxPicNum; callers use the result both to gate uploads and to
     * choose the icon color.
     */
    public boolean checkPicCount(int size, boolean showTip) {
        if (size < maxPicNum) {
            return true;
        }
        if (showTip) {
            showLimitTip(false, maxPicNum);
        }
        return false;
    }

    /**
     * Reuses one dialog instance, so a later tip replaces the previous text instead of stacking
     * dialogs.
     */
    private void showLoading(String content) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new CommissionSolveDialog(this);
        }
        loadingDialog2.show();
        loadingDialog2.setContentText(content);
    }

    public void showLimitTip(boolean isVideo, int count) {
        // Concatenating a null String would print "null", so a missing grade name becomes empty
        // text.
        if (gradeName == null) {
            gradeName = "";
        }
        String content = "";
        if (isVideo) {
            //视频提示
            if (userType == 1) {//农户
                content = gradeName + "等级农户支持最多发布" + count + "个视频,每个视频大小不超过10M,时长不超过20s";
            } else {//商户
                content = gradeName + "等级商户支持最多发布" + count + "个视频,每个视频大小不超过10M,时长不超过20s";
            }
        } else {
            //图片
            if (userType == 1) {
                content = gradeName + "等级农户支持最多发布" + count + "个产品图片";
            } else {//商户
                content = gradeName + "等级商户支持最多发布" + count + "个产品图片";
            }
        }
        showLoading(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled, and only the first selected
        // item is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (isPickingVideo) {
                            String videoPath = selectList.get(0).getPath();
                            // The target dialog may never have been created, so a null dialog just
                            // drops the result.
                            if (videoDialog != null) {
                                videoDialog.setVideoUrl(videoPath);
                            }
                        } else {
                            // Prefers the compressed path and falls back to the original path when
                            // the compressed one is empty.
                            String path = selectList.get(0).getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = selectList.get(0).getPath();
                            }
                            if (picDialog != null) {
                                picDialog.showImage(path);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void setRightText(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showDetail(DirectSellDetEntity entity) {
        mLoadData.setStatus(LoadDataLayout.SUCCESS);
        detEntity = entity;
        if (entity != null && entity.getGrade_details() != null && !TextUtils.isEmpty(entity.getGrade_details().getGrade_name())) {
            gradeName = entity.getGrade_details().getGrade_name();
        }
        if (detEntity.getVedios() != null) {
            videoList.addAll(detEntity.getVedios());
        }
        if (detEntity.getImages() != null) {
            picList.addAll(detEntity.getImages());
        }
        picAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        // Recomputes the gray state for the loaded counts, just as initData does.
        if (!checkPicCount(picList.size(), false)) {
            mIvUploadPic.setImageResource(R.mipmap.ic_up_gray);
        }
        if (!checkVideoCount(videoList.size(), false)) {
            mIvUploadVideo.setImageResource(R.mipmap.ic_up_gray);
        }
    }

    @Override
    public void showLoadError() {
        mLoadData.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void onEditSubmitted() {
        dismissLoading();
        EventBusHelper.post(new BusEvent(7));
        ToastUtils.showToastText("已提交审核");
        ClipboardUtils.clear();
        finishWithAnim(this);
    }

    /**
     * isNew true appends a bean with id 0 and updates the icon; false edits the item at position
     * in place. Setting isIndex on an edit clears the flag on every other video. Example: three
     * videos, editing position 1 with isIndex gives flags 0, 1, 0.
     */
    public void saveVideo(boolean isNew, int position, boolean isIndex, String explain, String path) {
        if (isNew) {
            DirectSellDetEntity.VediosBean bean = new DirectSellDetEntity.VediosBean();
            bean.setIs_index(isIndex ? 1 : 0);
            bean.setUrl(path);
            bean.setExplain(explain);
            bean.setId(0);
            videoList.add(bean);

            videoAdapter.notifyDataSetChanged();
            if (!checkVideoCount(videoList.size(), false)) {
                mIvUploadVideo.setImageResource(R.mipmap.ic_up_gray);
            }
            else {
                mIvUploadVideo.setImageResource(R.mipmap.ic_up_green);
            }
        } else {
            // A stale position is skipped without any change.
            if (videoList.size() > position) {
                videoList.get(position).setExplain(explain);
                videoList.get(position).setUrl(path);
                //是否为首页展示
                if (isIndex) {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (position == i) {
                            videoList.get(i).setIs_index(1);
                        } else {
                            videoList.get(i).setIs_index(0);
                        }
                    }
                } else {
                    videoList.get(position).setIs_index(0);
                }
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

}
