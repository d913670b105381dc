/*
 * Shows one direct-selling record, fetched by id, and lets the viewer like it, share it, call the
 * merchant, view a QR code, or go on to edit or release. initData builds a RecyclerView whose
 * header holds the media area, text fields and video player, and whose body is ProductWebAdapter
 * fed by detailUrls. It then calls loadDetail, and the model answers through this activity's
 * callback methods. showDetail stores detEntity, and most click handlers do nothing until it is
 * set. Playback uses one GSYVideoOptionBuilder shared by initVideoPlayer and playVideo, while
 * OrientationUtils and the videoStarted and paused flags decide when rotation is handled.
 */
package com.norreza.welfarepur.android.ui.direct_selling.det;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.RecyclerViewDivider;
import com.caltezo.util.DensityUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.DetailVideoAdapter;
import com.norreza.welfarepur.android.adapter.ProductWebAdapter;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.dialog.CustomerServiceDialog;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.dialog.WxQrCodeDialog;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.DirectSellEditActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ShareHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.widget.video.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own DirectSellingDetModel callback, so every model result for loads, likes and
 * release checks comes back to the methods below.
 */
public class DirectSellingDetActivity extends BaseRxActivity implements DirectSellingDetModel.DirectSellingDetCallback {

    /**
     * Intent extra keys that start writes and initData reads back.
     */
    private static final String KEY_DET_ID = "det_id";
    private static final String KEY_IS_CHECKING = "IS_CHECKING";

    /**
     * @param detId 详情id
     * @param isChecking 是否是审核状态
     */
    public static void start(Context fromContext, String detId, boolean isChecking) {
        // If this extra is never put, getStringExtra in initData returns null and replaces the "0"
        // default of detId.
        Intent intent = new Intent(fromContext, DirectSellingDetActivity.class);
        intent.putExtra(KEY_DET_ID, detId);
        intent.putExtra(KEY_IS_CHECKING, isChecking);
        IntentUtils.startActivity(fromContext, intent);
    }

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLaytout;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutOther;

    /**
     * Shows the like count; setZanState sets its icon and color from the like state.
     */
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    /**
     * Made visible only in showDetail, for the record's owner, when the screen was opened with
     * isChecking true.
     */
    @BindView(R.id.tv_checking)
    TextView mTvChecking;


    /**
     * Only one of picsImage and videoContainer is visible at a time; a strip item click decides
     * which.
     */
    private GlideImageView picsImage;

    private View videoContainer;


    /**
     * These header views live in the inflated header, not the activity layout, so bindHeaderViews
     * finds them by hand.
     */
    TextView titleView;
    TextView videoDescView;
    TextView typeView;
    TextView instView;
    TextView addressView;

    TextView mobileView;
    TextView levelView;
    ImageView recommendImage;
    LandLayoutVideo videoPlayer;
    LinearLayout topLayout;
    ImageView backImage;
    ImageView shareImage;
    ProductWebAdapter productWebAdapter;
    DetailVideoAdapter detailVideoAdapter;
    RecyclerView videoRecycler;
    DirectSellingDetModel detModel;
    DirectSellDetEntity detEntity;

    /**
     * Passed to the option builder both in initVideoPlayer and again in playVideo.
     */
    private boolean cacheWithPlay = true;
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged skips the player while it is
     * true.
     */
    private boolean paused;
    private OrientationUtils orientationUtils;
    /**
     * Set on the first onPrepared and never reset, so later rotations are forwarded even after
     * playback ends.
     */
    private boolean videoStarted;
    /**
     * Kept as one instance so that onDestroy can remove the exact callback that playVideo posted.
     */
    private final Runnable startPlayRunnable = new Runnable() {
        @Override
        public void run() {
            videoPlayer.startPlayLogic();
        }
    };
    private GSYVideoOptionBuilder optionBuilder;
    /**
     * The URL that the next playVideo builds with; the strip click and the cover click both write
     * it, and the cover click writes currentVideo's URL just before playing.
     */
    private String videoUrl = "";
    /**
     * Handed to DetailVideoAdapter at construction and afterwards only cleared and refilled in
     * place, each time followed by notifyDataSetChanged.
     */
    private List<DirectSellDetEntity.ImagesBean> imageList = new ArrayList<>();
    /**
     * First entry of getVedios from the last showDetail; while it is null the cover click does
     * nothing.
     */
    private DirectSellDetEntity.VediosBean currentVideo;
    /**
     * After showDetail it holds exactly one entry, the detail URL, which may be null.
     */
    private List<String> detailUrls = new ArrayList<>();
    private String detId = "0";
    private boolean isChecking = false;
    /**
     * Local like state, first taken from getIs_zan() == 1 and then flipped by each
     * onRemoveSuccess.
     */
    private boolean isZan = false;
    /**
     * Set whenever a share is launched, whatever its outcome; the next onResume shows the
     * share-success dialog once and clears it.
     */
    private boolean needShareResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_selling_det;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        // Both values come from the extras written by start.
        detId = getIntent().getStringExtra(KEY_DET_ID);
        isChecking = getIntent().getBooleanExtra(KEY_IS_CHECKING, false);
        // Paired with unregister in onDestroy; events arrive in onEventMainThread.
        EventBusHelper.register(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mRv.addItemDecoration(new RecyclerViewDivider(context, 1, DensityUtils.dp2px(context, 1)));
        // Inflated with mRv as parent but not attached, so it gets RecyclerView layout params
        // while the wrapper adds it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_direct_sell_det, mRv, false);
        // Must run before loadDetail below, because showDetail writes into the header views found
        // here.
        bindHeaderViews(headerView);
        productWebAdapter = new ProductWebAdapter(this, detailUrls);
        // The wrapper puts the header at position 0 and shifts ProductWebAdapter's items after it.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(productWebAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        mRv.setAdapter(headerAndFooterWrapper);
        detModel = DirectSellingDetModelImpl.getInstance(this);
        // Stays LOADING until showDetail sets SUCCESS or onLoadFailed sets ERROR.
        mLoadDataLaytout.setStatus(LoadDataLayout.LOADING);
        detModel.loadDetail(detId);
        // Retries with the same detId; the model reports back through the same callbacks as the
        // first load.
        mLoadDataLaytout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                mLoadDataLaytout.setStatus(LoadDataLayout.LOADING);
                detModel.loadDetail(detId);
            }
        });


    }


    private void bindHeaderViews(View headerView) {
        picsImage = headerView.findViewById(R.id.glimg_pics);
        videoContainer = headerView.findViewById(R.id.fly_video_container);
        backImage = headerView.findViewById(R.id.iv_back);
        shareImage = headerView.findViewById(R.id.iv_share);
        // The dialog hands the chosen platform to shareDetail.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog dialog = new ShareDialog(DirectSellingDetActivity.this);
                dialog.show();
                dialog.setSelectListener(new ShareDialog.OnShareSelectListener() {
                    @Override
                    public void onShareSelect(SHARE_MEDIA share_media) {
                        shareDetail(share_media);
                    }
                });
            }
        });
        // coverImage is declared further down the class. A click plays currentVideo and hides the
        // cover for good, since nothing here shows it again.
        coverImage = headerView.findViewById(R.id.iv_cover);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideo != null) {
                    // A null URL becomes "", so playVideo never builds with null.
                    videoUrl = currentVideo.getUrl() == null ? "" : currentVideo.getUrl();
                    String explain = currentVideo.getExplain();
                    if (TextUtils.isEmpty(explain)) {
                        explain = "";
                    }
                    videoDescView.setText(explain);
                    coverImage.setVisibility(View.GONE);
                    // playVideo reads the videoUrl field set above, so that assignment has to come
                    // first.
                    playVideo(explain);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnim(DirectSellingDetActivity.this);
            }
        });
        videoPlayer = headerView.findViewById(R.id.detail_player);
        topLayout = headerView.findViewById(R.id.layout_top);
        // Same id as the lookup above, so it yields the same view and the share listener set there
        // stays in place.
        shareImage = headerView.findViewById(R.id.iv_share);
        videoRecycler = headerView.findViewById(R.id.rv_video);
        typeView = headerView.findViewById(R.id.tv_type);
        instView = headerView.findViewById(R.id.tv_inst);
        addressView = headerView.findViewById(R.id.tv_address);
        mobileView = headerView.findViewById(R.id.tv_mobile);
        videoDescView = headerView.findViewById(R.id.tv_video_desc);

        titleView = headerView.findViewById(R.id.tv_title);
        recommendImage = headerView.findViewById(R.id.iv_recomand);
        levelView = headerView.findViewById(R.id.tv_level);
        // Horizontal strip of the record's images, with at most one video appended by showDetail.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecycler.setLayoutManager(linearLayoutManager);
        detailVideoAdapter = new DetailVideoAdapter(this, imageList);
        videoRecycler.setAdapter(detailVideoAdapter);
        // A click only swaps which media view is visible and updates videoUrl; it never starts
        // playback, which happens only from the cover click.
        detailVideoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes imageList directly; the strip's adapter has no header.
                DirectSellDetEntity.ImagesBean imagesBean = imageList.get(position);
                videoUrl = imagesBean.getUrl() == null ? "" : imagesBean.getUrl();
                if (imagesBean.isVideo()) {
                    videoContainer.setVisibility(View.VISIBLE);
                    picsImage.setVisibility(View.GONE);
                } else {
                    videoContainer.setVisibility(View.GONE);
                    picsImage.setVisibility(View.VISIBLE);
                    picsImage.loadWithPlaceholder(imagesBean.getUrl(), R.mipmap.ic_video_placehold);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Must come after detail_player is found above, because initVideoPlayer configures
        // videoPlayer.
        initVideoPlayer();
    }

    /**
     * Does nothing until showDetail has stored detEntity. The ShareHelper is created once and
     * reused, and its callback is set again on every share.
     */
    private void shareDetail(SHARE_MEDIA share_media) {
        if (detEntity != null) {
            if (shareHelper == null) {
                shareHelper = new ShareHelper();
            }
            needShareResult = true;
            // All four outcomes, including start, only dismiss the loading view.
            shareHelper.setCallback2(new ShareHelper.ShareCallback() {
                @Override
                public void onShareResult(SHARE_MEDIA share_media) {
                    finishLoadingAfterShare();
                }

                @Override
                public void onShareCancel() {
                    finishLoadingAfterShare();
                }

                @Override
                public void onShareError() {
                    finishLoadingAfterShare();
                }

                @Override
                public void onShareStart() {
                    finishLoadingAfterShare();
                }
            });
            // Shares the record's title, business explanation and URL as a web page to the chosen
            // platform.
            shareHelper.shareWebPage(this, share_media, detEntity.getTitle(), detEntity.getBusiness_explain(), detEntity.getUrl(), "");
        }
    }

    private void finishLoadingAfterShare() {
        dismissLoading();
    }

    private void initVideoPlayer() {
        // Runs before the player is configured, so the inline player never shows its own title or
        // back button.
        hideVideoTitleAndBack();
        // Rotation stays disabled until the overridden callback onPrepared runs. That callback enables
        // rotation and sets videoStarted, which onConfigurationChanged checks.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        // Kept in a field so playVideo can reuse it. No detail is loaded yet here, so videoUrl is
        // still "".
        optionBuilder = new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(cacheWithPlay)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);
                        orientationUtils.setEnable(true);
                        videoStarted = true;
                    }


                    // On leaving fullscreen, portrait orientation is restored.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                });

        optionBuilder.build(videoPlayer);
        // The click rotates through OrientationUtils first, then opens the full-window player.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(DirectSellingDetActivity.this, true, true);
            }
        });
        // While the player is locked, rotation stays off; unlocking turns it back on.
        videoPlayer.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    @OnClick({R.id.layout_zan, R.id.tv_scan, R.id.tv_release, R.id.tv_edit, R.id.tv_contact, R.id.layout_complaint})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_zan:
                // Liking needs a login. The result arrives in onRemoveSuccess or onRemoveFailed,
                // and both dismiss the wait dialog.
                if (LoginHelper.checkLoginOrRedirect(this)) {
                    showWaitDialog();
                    detModel.removeBusiness(detId);
                }
                break;
            // The QR dialog is created once and reused; it shows the record's Weixin QR code.
            case R.id.tv_scan:
                if (detEntity != null) {
                    if (wxQrCodeDialog == null) {
                        wxQrCodeDialog = new WxQrCodeDialog(this);
                    }
                    wxQrCodeDialog.showQrCode(detEntity.getWeixin_qrcode());
                }
                break;
            // Release and edit both ask the model to check permission. The boolean comes back as
            // isRelease in showCheckResult, which hands it to DirectSellEditActivity.
            case R.id.tv_release:
                if (LoginHelper.checkLoginOrRedirect(this)) {
                    if (detEntity != null) {
                        showWaitDialog();
                        detModel.checkRelease(true);
                    }
                }
                break;
            case R.id.tv_edit:
                if (LoginHelper.checkLoginOrRedirect(this)) {
                    if (detEntity != null) {
                        showWaitDialog();
                        detModel.checkRelease(false);
                    }
                }
                break;
            // An empty phone only shows a toast. Otherwise a reused confirm dialog shows the
            // number, and confirming calls callPhone with the phone of the current detEntity.
            case R.id.tv_contact:
                if (detEntity != null) {
                    if (TextUtils.isEmpty(detEntity.getService_phone())) {
                        ToastUtils.showToastText("商家未设置联系电话");
                        return;
                    } else {
                        if (alertDialog == null) {
                            alertDialog = new CommonAlertDialog(this);
                        }
                        alertDialog.showDialog("联系商家", detEntity.getService_phone());
                        alertDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                ClipboardUtils.callPhone(DirectSellingDetActivity.this, detEntity.getService_phone());
                            }
                        });
                    }

                }
                break;
            // A new dialog is built on every click, listing the services from ClipboardUtils.
            case R.id.layout_complaint:
                new CustomerServiceDialog(context).showServices(ClipboardUtils.getCustomerServices());
                break;
        }
    }


    /**
     * The message is dropped. The ERROR state offers a reload, which fires the listener set in
     * initData.
     */
    @Override
    public void onLoadFailed(String msg) {
        mLoadDataLaytout.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Runs for the first load, for each reload, and for bus events 2 and 3, so every step here
     * resets its views instead of appending to them.
     */
    @Override
    public void showDetail(DirectSellDetEntity detEntity) {
        this.detEntity = detEntity;
        mLoadDataLaytout.setStatus(LoadDataLayout.SUCCESS);
        // Owner check: the owner gets fly_do and an editable web adapter, while others get
        // mLayoutOther. fly_do is only ever made visible here.
        if (LoginHelper.isLoggedIn() && detEntity.getUser_id() == LoginHelper.getUserId()) {
            fly_do.setVisibility(View.VISIBLE);
            productWebAdapter.setEditable(true);
            mLayoutOther.setVisibility(View.GONE);
            if (isChecking) {
                mTvChecking.setVisibility(View.VISIBLE);
            } else {
                mTvChecking.setVisibility(View.GONE);
            }
        } else {
            mTvChecking.setVisibility(View.GONE);
            productWebAdapter.setEditable(false);
            mLayoutOther.setVisibility(View.VISIBLE);
        }
        isZan = detEntity.getIs_zan() == 1;
        // Empty fields leave whatever text the view already had.
        if (!TextUtils.isEmpty(detEntity.getTitle())) {
            titleView.setText(detEntity.getTitle());
        }
        if (!TextUtils.isEmpty(detEntity.getAddress())) {
            addressView.setText(detEntity.getAddress());
        }
        if (!TextUtils.isEmpty(detEntity.getService_phone())) {
            mobileView.setText("联系电话:" + detEntity.getService_phone());
        }
        if (!TextUtils.isEmpty(detEntity.getBusiness_explain())) {
            instView.setText(detEntity.getBusiness_explain());
        }
        if (detEntity.getGrade_details() != null && !TextUtils.isEmpty(detEntity.getGrade_details().getGrade_name())) {
            typeView.setText(detEntity.getGrade_details().getGrade_name());
        }
        // Only getIs_advice() == 1 shows the recommend badge.
        recommendImage.setVisibility(detEntity.getIs_advice() == 1 ? View.VISIBLE : View.GONE);
        setZanState(isZan, detEntity.getZan_count());
        // The strip is rebuilt from scratch: images first, then at most one video at the end.
        imageList.clear();
        if (detEntity.getImages() != null) {
            imageList.addAll(detEntity.getImages());
        }
        detailVideoAdapter.notifyDataSetChanged();
        detailUrls.clear();
        detailUrls.add(detEntity.getDetail_url());
        productWebAdapter.setVisibleCount(detEntity.getIs_hidden());
        productWebAdapter.notifyDataSetChanged();
        // The picture area starts on the first image. If there are no images, nothing is loaded
        // here.
        if (!imageList.isEmpty()) picsImage.loadWithPlaceholder(imageList.get(0).getUrl(), R.mipmap.ic_video_placehold);
        // Only the first video is used. It is copied into an ImagesBean flagged as video, so a
        // strip click shows the video container; with 3 images and 2 videos the strip has 4 items,
        // and index 3 is the video.
        if (detEntity.getVedios() != null) {
            if (detEntity.getVedios().size() > 0) {
                currentVideo = detEntity.getVedios().get(0);
                DirectSellDetEntity.ImagesBean imagesBean = new DirectSellDetEntity.ImagesBean();
                imagesBean.setExplain(currentVideo.getExplain());
                imagesBean.setId(currentVideo.getId());
                imagesBean.setUrl(currentVideo.getUrl());
                imagesBean.setVideo(true);
                imageList.add(imagesBean);
                detailVideoAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Reached after removeBusiness succeeds. It flips the like state and derives the new count
     * from the label. Example: the label reads 12 and the record was not liked, so isZan becomes
     * true and 13 is shown. Text that does not parse counts as 0 before the step.
     */
    @Override
    public void onRemoveSuccess() {
        dismissLoading();
        if (isZan) {
            showToastIfPresent("已取消点赞");
            isZan = false;
        } else {
            isZan = true;
            showToastIfPresent("点赞成功");
        }
        String zan = mTvZan.getText().toString();
        if (TextUtils.isEmpty(zan)) {
            zan = "0";
        }
        int zanInt = 0;
        try {
            zanInt = Integer.parseInt(zan);
        } catch (Exception e) {
        }
        if (isZan) {
            zanInt++;
        } else {
            zanInt--;
        }
        setZanState(isZan, zanInt);
    }

    /**
     * Reached when removeBusiness fails; like state and count stay as they were.
     */
    @Override
    public void onRemoveFailed(String msg) {
        dismissLoading();
        showToastIfPresent2(msg);
    }

    /**
     * Status 1 opens the edit screen with the loaded record. Status 2 opens ReleaseLetterActivity.
     * Status 3 shows a reused dialog with the server message or a fixed fallback text. A null bean
     * or any other status only dismisses the loading view.
     */
    @Override
    public void showCheckResult(boolean isRelease, CheckReleaseBean bean) {
        dismissLoading();
        if (bean != null) {
            switch (bean.getStatus()) {
                case 1:
                    DirectSellEditActivity.startEdit(this, detEntity, isRelease);
                    break;
                case 2:
                    startActivityOf(ReleaseLetterActivity.class);
                    break;
                case 3://弹出提示
                    if (solveDialog == null) {
                        solveDialog = new CommissionSolveDialog(context);
                    }
                    solveDialog.show();
                    solveDialog.updateTitleVisibility("");
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        solveDialog.setContentText(bean.getMsg());
                    } else {
                        solveDialog.setContentText("您暂时不能发布，如有疑问请联系客服");
                    }
                    break;
            }
        }
    }

    /**
     * An empty message dismisses the loading view without a toast.
     */
    @Override
    public void onCheckFailed(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastText(msg);
        }
    }

    /**
     * Forwards results to UMShareAPI so the share SDK receives what the platform app it launched
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound by ButterKnife like the fields at the top; the dialogs and helper below are created
     * lazily on first use.
     */
    @BindView(R.id.fly_do)
    View fly_do;
    CommissionSolveDialog solveDialog;
    CommonAlertDialog alertDialog;
    ShareHelper shareHelper;
    WxQrCodeDialog wxQrCodeDialog;

    ImageView coverImage;

    /**
     * Sets the icon, color and count of the like label together.
     */
    private void setZanState(boolean zan, int zanNum) {
        if (zan) {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the icon has no size.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_zan_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvZan.setCompoundDrawables(null, drawable, null, null);
            mTvZan.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_zan_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvZan.setCompoundDrawables(null, drawable, null, null);
            mTvZan.setTextColor(Color.parseColor("#777777"));
        }
        // This text is what onRemoveSuccess parses back as the current like count, so it must
        // stay a bare integer.
        mTvZan.setText(zanNum + "");
    }

    /**
     * Runs on every back press.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Portrait is restored first. If GSYVideoManager.backFromWindowFull(this) returns true the back press is consumed and
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses the full-window player if one is showing, otherwise the inline one.
     */
    @Override
    protected void onPause() {
        getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * Resumes the same player that onPause chose, then shows any pending share-success dialog.
     */
    @Override
    protected void onResume() {
        getCurrentPlayer().onVideoResume();
        super.onResume();
        paused = false;
        if (needShareResult) {
            DialogUtils.showShareSuccess(this);
            needShareResult = false;
        }
    }

    /**
     * Unregisters from the event bus first, so no event reaches the activity while it is being
     * torn down.
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
        // Any pending delayed start is dropped and the player is released.
        videoPlayer.removeCallbacks(startPlayRunnable);
        getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Forwarded only after the video has been prepared once and while the activity is in the
     * foreground.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoStarted && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }


    /**
     * The full-window player exists only during fullscreen, so lifecycle calls always reach
     * whichever player is on screen.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * Releases the current playback, rebuilds the shared builder with the new URL and title, and
     * starts playback 1000 ms later through startPlayRunnable.
     */
    private void playVideo(String title) {
        videoPlayer.release();
        optionBuilder
                .setUrl(videoUrl)
                .setCacheWithPlay(cacheWithPlay)
                .setVideoTitle(title)
                .build(videoPlayer);

        optionBuilder.build(videoPlayer);

        videoPlayer.postDelayed(startPlayRunnable, 1000);
    }

    private void hideVideoTitleAndBack() {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Event 2 or 3 reloads the detail; 15 asks for login, then runs receiveCoin; 16 runs
     * deleteBusiness; 7 closes the screen. Any other type is ignored.
     */
    public void onEventMainThread(BusEvent busEvent) {
        switch (busEvent.getEventType()) {
            case 2:
            case 3:
                detModel.loadDetail(detId);
                break;
            case 15://领取金币
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    receiveCoin();
                }
                break;
            case 16://删除
                deleteBusiness();
                break;
            case 7:
                finishWithAnim(this);
                break;
        }
    }

    /**
     * On success it shows a toast, finishes, then posts event 7, which any registered instance of
     * this screen handles by closing. On failure it shows the server message and stays open.
     */
    private void deleteBusiness() {
        showLoading();
        setRequest(ApiRequests.cancelItem(detId, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoading();
                // The server sends no data here, so the result is always null.
                showToast("删除成功");
                finish();
                EventBusHelper.post(new BusEvent(7));
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        }));
    }

    /**
     * Sends detId through submitByString. Success shows a toast, and failure shows the server
     * message; either way the screen stays as it is.
     */
    private void receiveCoin() {
        showLoading();
        setRequest(ApiRequests.submitByString(detId, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoading();
                // As with deletion, the result is always null.
                showToast("金币领取成功");
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
            }
        }));
    }


}
