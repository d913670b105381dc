/*
 * Shows a paged, pull-to-refresh list of share materials, each holding a grid of poster images or
 * one video, and lets a logged-in user share them. initView wires the refresh, reload and
 * load-more listeners to loadData. loadData tracks the current page in the shared page field and
 * passes results to showAds, and bus events also trigger a refresh. Sharing posters builds one
 * poster file per image and shares them together once all are saved. Sharing a video asks for
 * storage permission, downloads the file into videoDir, saves it to the album and opens the share
 * dialog.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import rx.Subscription;

import com.caltezo.util.FileUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.download.Downloader;
import com.caltezo.util.load.LoadConstant.LoadType;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.entity.SpreadAdEntity;
import com.norreza.welfarepur.android.ui.PlayVideoActivity;
import com.norreza.welfarepur.android.ui.share.OfficialShareCirActivity;
import com.norreza.welfarepur.android.ui.share.PosterBuilder;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpreadMateraiFragment extends BaseRxFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, LoadDataLayout.OnReloadListener {

    @BindView(R.id.rcy_super_list)
    RecyclerViewWithFooter rcySuperList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private SpreadAdAdapter adapter;
    /**
     * The 1-based page of the latest request. loadData sets it before the request, and the failure
     * paths move it back by one page.
     */
    int page;
    /**
     * Folder for downloaded videos; downloadVideo creates it when it is missing.
     */
    static final String videoDir =
            FileUtils.getExternalStorageRoot() + "/welfarepure/video/";
    private CommonAlertDialog loadingDialog3;
    /**
     * Created on first use by showShareDialog and reused after that.
     */
    ShareDialog shareDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_super_counpons;
    }

    @Override
    protected void initView(View root) {


        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        swipeRefreshLayout.setOnRefreshListener(this);
        loadDataLayout.setOnReloadListener(this);
        rcySuperList.setOnLoadMoreListener(this);

        adapter = new SpreadAdAdapter(context);
        rcySuperList.setAdapter(adapter);

        // Registers before the first load so that refresh events are received; onDestroy
        // unregisters.
        EventBusHelper.register(this);
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);

    }


    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            // Event types 2 and 3 reload from page 1; all other types are ignored.
            case 2:
            case 3:
                onRefresh();
                break;
        }
    }


    /**
     * FISTLOAD and REFRESH restart at page 1, and only FISTLOAD shows the full-screen loading
     * state; any other type asks for the next page. For example, on page 2 a load more requests
     * page 3. If that fails, page drops back to 2, so the next load more asks for page 3 again.
     */
    private void loadData(LoadType action) {
        if (action == LoadType.FISTLOAD) {
            page = 1;
            loadDataLayout.setStatus(LoadDataLayout.LOADING);
        } else if (action == LoadType.REFRESH) {
            page = 1;
        } else {
            page++;
        }

        Subscription requestCall =
                ApiRequests.getSpreadAd(page, pageSize, new DataCallback<SpreadAdEntity>() {
                    @Override
                    public void onSuccess(SpreadAdEntity data) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (data != null) {
                            showAds(data.getItem());

                        } else {
                            // A null body on the first page shows the error screen. On later pages
                            // the list already shown stays, and the page counter is rolled back.
                            if (page < 2) {
                                loadDataLayout.setStatus(LoadDataLayout.ERROR);
                            } else {
                                page--;
                                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                            }
                            showToast("数据异常");
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        if (page < 2) {
                            loadDataLayout.setStatus(LoadDataLayout.ERROR);
                        } else {
                            page--;
                            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                        }
                        showToast(error);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onStart() {

                    }
                });

        // Hands the request to the base fragment as a subscription.
        addSubscription(requestCall);

    }

    private void showAds(List<SpreadAdEntity> spreadAdEntityList) {
        // An empty result on page 1 means there are no items at all, and on later pages it means
        // the list has ended. In both cases load more is turned off.
        if (spreadAdEntityList == null || spreadAdEntityList.size() <= 0) {
            if (page < 2) {
                loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            } else {
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            }

            rcySuperList.setLoadMoreEnable(false);
            return;
        }
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        // Page 1 replaces the list, for a first load or a refresh; later pages append to it.
        if (page < 2) {
            adapter.replaceData(spreadAdEntityList);
        } else {
            adapter.addData(spreadAdEntityList);
        }

        // Load more stays on only after a full page. For example, with pageSize 10, a page of 7
        // items ends paging.
        rcySuperList.setLoadMoreEnable(spreadAdEntityList.size() >= pageSize);
    }

    @Override
    public void onReload(View v, int status) {
        // The reload action of the error or empty screen starts over as a first load.
        loadData(LoadType.FISTLOAD);
    }

    @Override
    public void onRefresh() {
        loadData(LoadType.REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadData(LoadType.LOADMORE);
    }

    private void downloadVideo(String url) {
        // The file name is the text after the last slash, so "media/clip.mp4" gives "clip.mp4". A
        // URL with no slash keeps its whole text.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File dir = new File(videoDir);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        showLoading("视频下载中");
        Downloader.getInstance(context).startDownload(url, videoDir, fileName, url, new Downloader.DownloadListener() {
            @Override
            public void onProgress(int progress, String url, String target, String taskUrl) {
                // Below 100 the loading text shows the percent. At 100 or more, the video is saved
                // to the album from videoDir plus the target name, and the share dialog opens.
                if (progress < 100) {
                    showLoading("视频下载中..." +  progress  + "%");
                } else if (progress >= 100){
                    hideLoading();
                    ClipboardUtils.saveVideoToAlbum(videoDir + target, context);
                    showShareDialog();
                }
            }

            @Override
            public void onFailure(String error, String url, String target) {
                hideLoading();
                showToast(error);
            }
        });

    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setSelectListener(new ShareDialog.OnShareSelectListener() {
                @Override
                public void onShareSelect(SHARE_MEDIA media) {
                    shareDialog.dismiss();
                    // YIXIN only closes the dialog; every other platform goes to shareToPlatform.
                    if (media == SHARE_MEDIA.YIXIN) {
                        return;
                    }
                    ClipboardUtils.shareToPlatform(context, media);
                }
            });
        }

        shareDialog.show();

    }
    /**
     * Adapter for the outer list. Each row shows a title, the logo, a picture grid and a share
     * button.
     */
    class SpreadAdAdapter extends BaseListAdapter {

        public SpreadAdAdapter(Context context) {
            super(context, R.layout.layout_spread_materia_item);
        }

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            bindAd(holder, (SpreadAdEntity) item, position);
        }

        protected void bindAd(ViewHolder holder, final SpreadAdEntity ad, int position) {

            RecyclerView rcyList = holder.getView(R.id.rcy_pic_lists);
            rcyList.setVisibility(View.VISIBLE);

            List<String> picLists = new ArrayList<>();
            // Type 1 rows show their posters; any other type shows a single entry holding the
            // video URL.
            if (ad.getType() == 1) {

                if (ad.getPoster() != null) {
                    picLists.addAll(ad.getPoster());
                }
            } else {

                picLists.add(ad.getVideo());

            }

            // Hides the grid when a type 1 row has no posters.
            if (picLists.size() <= 0) {
                rcyList.setVisibility(View.GONE);
            } else {
                // Only type 2 marks the grid as video, which changes the tile marker and what a
                // tap opens.
                setupPics(rcyList, picLists, ad.getType() == 2, ad.getTitle());
            }

            holder.setText(R.id.tv_ad_title, ad.getTitle());
            GlideImageView imageView = holder.getView(R.id.image_ad_logo);
            imageView.loadDrawable(R.mipmap.ic_logo, R.mipmap.ic_logo);

            holder.setOnClickListener(R.id.btn_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs a login. When checkLoginOrRedirect returns false, nothing more
                    // happens here.
                    if (LoginHelper.checkLoginOrRedirect(mContext)) {

                        // Without posters or a video, the title is copied so the user can paste it
                        // into the app chosen in the share dialog.
                        if (ad.getType() == 1) {
                            // 分享图片
                            if (ad.getPoster() != null && ad.getPoster().size() > 0) {
                                shareAd(ad);
                            } else {
                                ClipboardUtils.copyText(mContext, ad.getTitle());
                                showShareDialog();
                            }

                        } else if (ad.getType() == 2) {
                            // 分享视频
                            if (TextUtils.isEmpty(ad.getVideo())) {
                                ClipboardUtils.copyText(mContext, ad.getTitle());
                                showShareDialog();

                            } else {
                                // The video is downloaded only after both storage permissions are
                                // granted, because it is written under videoDir on external
                                // storage.
                                AndPermission.with(getActivity()).runtime()
                                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                downloadVideo(ad.getVideo());
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                hideLoading();
                                                showToast("请勾选sd卡权限");
                                            }
                                        })
                                        .start();

                            }
                        } else {
                            // Types other than 1 and 2 only show a notice.
                            showToast("暂不支持分享");
                        }
                    }


                }
            });


        }
        /**
         * Adapter for one row's picture grid. isVideo and title come from the row and decide what
         * a tap on a tile opens.
         */
        class PicListAdapter extends BaseListAdapter{
            private final boolean isVideo;
            private String title;

            public PicListAdapter(Context context, boolean isVideo) {
                super(context, R.layout.layout_spread_item_pics);
                this.isVideo = isVideo;
            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindPic(holder, (String) item, position);
            }
            protected void bindPic(ViewHolder holder, final String url, final int position) {
                GlideImageView imageView = holder.getView(R.id.image_item_detail);
                // The video marker is shown on every tile of a video row.
                holder.setVisible(R.id.iv_is_video, isVideo);
                imageView.loadCornerImage(url, 10, 0);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video tiles open the player with the row title. Image tiles open a
                        // preview of the whole list, starting at the tapped position.
                        if (isVideo) {
                            PlayVideoActivity.start(mContext, url, title);
                        } else {
                            PictureHelper.previewImageUrls((Activity) mContext, position, mDatas);

                        }
                    }
                });
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }


        /**
         * Shows a share dialog for a poster row and routes the choice by platform.
         */
        private void shareAd(final SpreadAdEntity ad) {
            ShareDialog.create(getActivity())
                    .setClickListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShareClick(final SHARE_MEDIA media) {
                            // YIXIN cancels, and WEIXIN_CIRCLE hands the whole row to
                            // OfficialShareCirActivity. Other platforms copy the title and build
                            // poster files after permission is granted.
                            if (media == SHARE_MEDIA.YIXIN) {
                                showToast("分享取消");
                            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                OfficialShareCirActivity.start(mContext, ad);
                            } else {
                                ClipboardUtils.copyText(mContext, ad.getTitle());
                                showLoading();
                                AndPermission.with(getActivity()).runtime()
                                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // 分享图片
                                                final List<Uri> uris = new ArrayList<>();
                                                // One PosterBuilder per poster URL; each saved file
                                                // path is added to uris as a file URI.
                                                for (String url: ad.getPoster()) {

                                                    PosterBuilder builder = new PosterBuilder(getActivity());

                                                    builder.buildPoster(ad.getTitle(), url, ad.getUrl(), new PosterBuilder.PosterCallback() {
                                                        @Override
                                                        public void onSaved(String filePath) {
                                                            Uri imageUri = Uri.parse("file://" + filePath);
                                                            uris.add(imageUri);
                                                            // Shares only once every poster has been saved. With
                                                            // 3 posters, the third onSaved call triggers the
                                                            // share of all three URIs.
                                                            if (uris.size() == ad.getPoster().size()) {
                                                                hideLoading();
                                                                ClipboardUtils.shareImages(media, getActivity(), uris);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(String error) {
                                                            hideLoading();
                                                            showToast(error);
                                                        }
                                                    });

                                                }
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                hideLoading();
                                                showToast("请勾选sd卡权限");
                                            }
                                        })
                                        .start();

                            }
                        }
                    })
                    .show();

        }

        private void setupPics(final RecyclerView rcyList, List<String> pics, final boolean isVideo, final String title) {

            // A three-column vertical staggered grid. A new layout manager and a new adapter are
            // created on every bind.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

            PicListAdapter picAdapter = new PicListAdapter(mContext, isVideo);
            picAdapter.replaceData(pics);
            // The title is stored so that a video tile can pass it to the player.
            picAdapter.setTitle(title);
            rcyList.setLayoutManager(layoutManager);
            rcyList.setAdapter(picAdapter);

        }



    }

}
