/*
 * Shows the invite screen and shares poster images. The invite code arrives through the launching
 * Intent. The presenter's config result fills the shared posters list, which drives both a
 * swipeable banner and a horizontal thumbnail list that mirror each other's selection. The result
 * also sets shareUrl. Tapping share first asks for storage permission. It then turns the banner's
 * current poster plus shareUrl into a bitmap, stores it in MediaStore and opens a share dialog on
 * the resulting Uri. Sharing stays a no-op until a successful load has filled both posters and
 * shareUrl.
 */
package com.norreza.welfarepur.android.ui.user.invited;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.ImageAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.entity.InviteConfigEntity;
import com.norreza.welfarepur.android.ui.share.PosterBuilder2;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.ShareHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.widget.discretescrollview.DiscreteScrollView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends BaseRxActivity implements InviteFriendsPresenter.InviteFriendsView, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    /**
     * Key written by start and read back in initData; both sides must use the same constant.
     */
    private static final String INVITE_CODE_EXTRA = "invite_code";

    /**
     * A null or empty inviteCode is allowed: the code label then keeps its layout text, copying
     * does nothing and nothing is appended to the share URL.
     */
    public static void start(Context context, String inviteCode) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        intent.putExtra(INVITE_CODE_EXTRA, inviteCode);
        IntentUtils.startActivity(context, intent);
    }

    @BindView(R.id.rv_theme)
    RecyclerView mRvTheme;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.btn_share)
    TextView mBtnShare;

    InviteFriendsPresenter presenter;

    ShareDialog shareDialog;
    ShareHelper helper;

    ImageAdapter themeAdapter;

    /**
     * The same list instance is handed to themeAdapter in initData, so onInviteConfigLoaded can
     * clear and refill it and then call notifyDataSetChanged without building a new adapter.
     */
    List<String> posters = new ArrayList<>();
    private String inviteCode = "";
    /**
     * Stays empty until a config arrives; the share click returns early while it is empty.
     */
    private String shareUrl = "";

    /**
     * The height is the sum of the direct children's heights, so the bitmap covers all scrollable
     * content rather than only the visible part; for example, children of 800 and 400 px give a
     * 1200 px bitmap. Children are painted white first because a fresh RGB_565 bitmap has no alpha
     * and starts as black. It must run after layout, since Bitmap.createBitmap throws when the
     * width or height is 0.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("邀请好友");
        setTitleBarAction(com.caltezo.widget.TitleBarLayout.ActionType.LEFT_IMG);
        // May be null when the extra is missing; onInviteConfigLoaded checks for null before
        // appending it.
        inviteCode = getIntent().getStringExtra(INVITE_CODE_EXTRA);

        if (!TextUtils.isEmpty(inviteCode)) {
            mTvCode.setText("邀请码: " + inviteCode);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The adapter is attached before the first request, so the list starts empty and fills
        // when onInviteConfigLoaded refreshes it.
        themeAdapter = new ImageAdapter(this, posters);
        mRvTheme.setLayoutManager(linearLayoutManager);
        mRvTheme.setAdapter(themeAdapter);

        // This activity gets its own presenter, and receives its callbacks.
        presenter = InviteFriendsPresenterImpl.getInstance(this);

        // 加载状态
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        // 获取海报
        presenter.loadInviteConfig();
        // A retry repeats the initial request. Its result clears posters before refilling, so
        // repeated reloads do not duplicate entries.
        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int type) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                presenter.loadInviteConfig();
            }
        });

        // Tapping a thumbnail moves the banner, and the banner's onPageSelected listener selects
        // the same index back, which keeps both views on one poster index.
        themeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                themeAdapter.setSelectedPosition(position);
                banner.getViewPager().setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.btn_share, R.id.tv_getCode})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The share work runs only inside onGranted, because saving the generated poster
                // writes to external image storage.
                com.yanzhenjie.permission.AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        if (posters.size() == 0 || TextUtils.isEmpty(shareUrl)) {
                            return;
                        }
                        // The index is captured before the delay. Swiping during the 500 ms wait
                        // therefore does not change which poster is shared. The bounds check skips
                        // an index outside the list; for example, with 3 posters index 2 is shared
                        // and index 5 does nothing.
                        final int position = banner.getViewPager().getCurrentItem();
                        if (posters.size() > position && !TextUtils.isEmpty(posters.get(position))) {
                            showLoading();
                            mBtnShare.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    List<String> posterList = new ArrayList<>();
                                    posterList.add(posters.get(position));
                                    shareImages(posterList, shareUrl);
                                }
                            }, 500);
                        }
                    }
                })
                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> list) {
                                ToastUtils.showToastText("请开启文件存储权限");
                            }
                        })
                        .start();
                break;
            case R.id.tv_getCode:
                // Copying is skipped when no code was passed in, so the clipboard is never set to
                // null or an empty string.
                if (!TextUtils.isEmpty(inviteCode)) {
                    ClipboardUtils.copyText(this, inviteCode);
                    showToast("复制成功");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can complete the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on every successful load. The indicator is hidden, each page is built by a new
     * PosterHolder, and page changes select the matching thumbnail.
     */
    public void showBanner(List<String> posters) {
        banner.setIndicatorVisible(false);
        banner.setPages(posters, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
            @Override
            public com.zhouwei.mzbanner.holder.MZViewHolder createViewHolder() {
                return createPosterHolder();
            }

            public PosterHolder createPosterHolder() {
                return new PosterHolder();
            }
        });
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                themeAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    /**
     * The message text is ignored. The ERROR state exposes the reload listener set in initData,
     * which retries the request.
     */
    @Override
    public void showMessage(String s) {
        mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
    }

    /**
     * A null entity or an empty poster list shows EMPTY. Otherwise the posters fill the banner and
     * thumbnails, and the first poster also goes into mIv.
     */
    @Override
    public void onInviteConfigLoaded(InviteConfigEntity items) {
        posters.clear();
        if (items == null || items.getPoster() == null || items.getPoster().size() == 0) {
            mLoadDataLayout.setStatus(LoadDataLayout.EMPTY);
        } else {
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            posters.addAll(items.getPoster());
            showBanner(posters);
            themeAdapter.notifyDataSetChanged();
            loadPosterImage(posters.get(0));
        }
        // shareUrl is set whenever an entity arrives, even with no posters. A url "A" with code
        // "B7" gives "AB7", and a null code appends nothing.
        if (items != null) {
            shareUrl = items.getUrl() + (inviteCode == null ? "" : inviteCode);
        }
    }

    public void loadPosterImage(String url) {
        GlideLoader.with(mIv).load(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogUtils.onPageResume(this, getLocalClassName());
    }

    /**
     * createView inflates the item and keeps its ImageView. onBind then loads that page's URL into
     * the kept view, so createView must run first for each holder.
     */
    public static class PosterHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<String> {
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gallery, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            GlideLoader.with(imageView).load(data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Each URL gets its own PosterBuilder2, which combines the image with the share URL into a
     * bitmap. MediaStore.insertImage returns a content Uri string, or null when saving fails; on
     * null or a builder error the loading indicator is dismissed and no dialog opens. The dialog
     * opens only when the count of saved Uris reaches the count of images. With the single-image
     * list passed from onClickView, the first successful save opens it.
     */
    private void shareImages(final List<String> images, final String shareUrl) {
        final ArrayList<Uri> uris = new ArrayList<>();
        for (final String url : images) {
            new PosterBuilder2(this).createPoster(url, shareUrl, new PosterBuilder2.PosterListener() {
                @Override
                public void onBitmapCreated(Bitmap bitmap) {
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), bitmap, null, null);
                    if (path == null) {
                        dismissLoading();
                        return;
                    }
                    Uri uri = Uri.parse(path);
                    uris.add(uri);
                    // 所有海报都生成后再弹出分享
                    if (uris.size() == images.size()) {
                        showShareDialog(uris);
                    }
                }
                @Override
                public void onError(String msg) {
                    dismissLoading();
                    showToast(msg);
                }
            });
        }
    }

    /**
     * A new dialog is built on each call; this local variable hides the shareDialog field. Picking
     * YIXIN only shows a toast, while any other platform passes the saved Uris to
     * ClipboardUtils.shareImages.
     */
    private void showShareDialog(final ArrayList<Uri> uris) {
        dismissLoading();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(SHARE_MEDIA share_media) {
                if (share_media == SHARE_MEDIA.YIXIN) {
                    showToast("分享取消");
                } else {
                    ClipboardUtils.shareImages(share_media, InviteFriendsActivity.this, uris);
                }
            }
        }).show();
    }
}
