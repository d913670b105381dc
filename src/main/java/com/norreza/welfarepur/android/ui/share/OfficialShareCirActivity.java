/*
 * Lets the user pick one image from a three-column grid and share it as a generated poster. The
 * screen is opened through one of two start overloads, and each one puts a single extra. initData
 * checks which extra is present to set shareMode and to fill PicPickAdapter with image URLs. On
 * the share button, the adapter's selected index picks the matching entity or poster, the title is
 * copied to the clipboard, and PosterBuilder renders a poster whose saved file is shared to
 * WEIXIN_CIRCLE.
 */
package com.norreza.welfarepur.android.ui.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.SpreadAdEntity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OfficialShareCirActivity extends BaseRxActivity {
    public static final String EXTRA_SHARE_ENTITY = "shareentity";
    public static final String EXTRA_AD_ENTITY = "adentity";
    public static final int REQUEST_CODE = 0x7B;
    @BindView(R.id.rcy_list)
    RecyclerViewWithFooter rcyList;
    //0 广告推广，1 商品分享
    int shareMode;
    private PicPickAdapter adapter;
    private SpreadAdEntity adEntity;
    private ArrayList<ShareEntity> shareEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_share_cir;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("");
        // The whole image list arrives in the intent, so paging is turned off.
        rcyList.setLoadMoreEnable(false);
        rcyList.setStaggeredGridLayoutManager(3);
        adapter = new PicPickAdapter(context);
        adEntity = getIntent().getParcelableExtra(EXTRA_AD_ENTITY);
        // A missing ad extra means the screen was opened with the ShareEntity list, and that extra
        // must then be present because the loop reads it directly.
        if (adEntity == null) {
            shareMode = 1;
            shareEntities = getIntent().getParcelableArrayListExtra(EXTRA_SHARE_ENTITY);
            // URLs are added in list order, so adapter position n maps back to
            // shareEntities.get(n) in onViewClicked.
            List<String> traverList = new ArrayList<>();
            for (ShareEntity shareEntity : shareEntities) {
                traverList.add(shareEntity.getPict_url());
            }
            adapter.replaceData(traverList);
        } else {
            shareMode = 0;
            adapter.replaceData(adEntity.getPoster());
        }
        rcyList.setAdapter(adapter);
    }

    /**
     * Both overloads start for a result with REQUEST_CODE and put only one of the two extras,
     * which is how initData tells the modes apart.
     */
    public static void start(Context context, SpreadAdEntity entity) {
        Intent intent = new Intent(context, OfficialShareCirActivity.class);
        intent.putExtra(EXTRA_AD_ENTITY, entity);
        IntentUtils.startActivityForResult(context, intent, REQUEST_CODE);
    }

    public static void start(Context context, ArrayList<ShareEntity> shareEntities) {
        Intent intent = new Intent(context, OfficialShareCirActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SHARE_ENTITY, shareEntities);
        IntentUtils.startActivityForResult(context, intent, REQUEST_CODE);
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        showLoading();
        String shareTitle, shareUrl, pictUrl;
        if (shareMode == 1) {
            // selectedPosition starts at 0, so with no tap the first image is used. For example,
            // after tapping the third tile it is 2, and the third entity's title, image and URL
            // are shared.
            ShareEntity shareEntity = shareEntities.get(adapter.getSelectedPosition());
            shareTitle = shareEntity.getTitle();
            pictUrl = shareEntity.getPict_url();
            shareUrl = shareEntity.getUrl();
        } else {
            shareTitle = adEntity.getTitle();
            pictUrl = adEntity.getPoster().get(adapter.getSelectedPosition());
            shareUrl = adEntity.getUrl();
        }
        // The title is placed on the clipboard, while only the image is passed to the share call.
        ClipboardUtils.copyText(context, shareTitle);
        PosterBuilder posterBuilder = new PosterBuilder(this);
        final ArrayList<Uri> uris = new ArrayList<>();
        posterBuilder.buildPoster(shareTitle, pictUrl, shareUrl, new PosterBuilder.PosterCallback() {
            @Override
            public void onSaved(String path) {
                Uri photo = Uri.parse("file://" + path);
                uris.add(photo);
                ClipboardUtils.shareImages(SHARE_MEDIA.WEIXIN_CIRCLE, context, uris);
                dismissLoading();
            }

            @Override
            public void onFailed(String reason) {
                dismissLoading();
                showToast(reason);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replaces the title copied in onViewClicked whenever the activity comes back to the
        // foreground.
        ClipboardUtils.copyText(this, "");
    }

    /**
     * Single-choice image adapter. Its items must be String URLs because convert casts each one.
     */
    class PicPickAdapter extends BaseListAdapter {
        private int selectedPosition;

        @Override
        protected void convert(ViewHolder holder, Object o, int position) {
            bindPicture(holder, (String) o, position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public PicPickAdapter(Context context) {
            super(context, R.layout.layout_share_pic_pick);
        }

        protected void bindPicture(ViewHolder holder, String pictureUrl, final int position) {
            GlideImageView image = holder.getView(R.id.glimg_pics);
            TextView tvState = holder.getView(R.id.tv_state);
            // Only the row whose position equals selectedPosition shows tvState as selected.
            tvState.setSelected(selectedPosition == position);
            image.loadImage(pictureUrl);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind-time position is stored and every row is rebound, so the previous
                    // choice loses its selected state.
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
