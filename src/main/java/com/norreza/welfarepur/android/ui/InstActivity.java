/*
 * Shows one of seven help pages, chosen by the position extra that start puts in the intent.
 * initData sets a title and a background image for that page. The share-coupons page (position 2)
 * also reveals two more image views.
 */
package com.norreza.welfarepur.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;

public class InstActivity extends BaseRxActivity{
    private static final String EXTRA_POSITION = "position";
    /**
     * Defaults to 0, the feature-introduction page, when the extra is missing.
     */
    private int position = 0;

    /**
     * Three stacked image views; the single-image pages fill only mIvBg.
     */
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_bg2)
    ImageView mIvBg2;
    @BindView(R.id.iv_bg3)
    ImageView mIvBg3;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, InstActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inst;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra(EXTRA_POSITION,0);
        // Positions outside 0 to 6 match no case, so no title or image is set.
        switch (position){
            case 0:
                setTitle("福力购功能介绍");
                mIvBg.setBackgroundResource(R.mipmap.ic_inst);
                break;
            case 1:
                setTitle("如何搜索优惠券");
                mIvBg.setBackgroundResource(R.mipmap.ic_search_coupons);
                break;
            // Only this page uses mIvBg2 and mIvBg3, setting their images and making them visible.
            case 2:
                setTitle("如何分享优惠劵赚钱");
                mIvBg.setBackgroundResource(R.mipmap.ic_share_coupons1);
                mIvBg2.setBackgroundResource(R.mipmap.ic_share_coupons2);
                mIvBg3.setBackgroundResource(R.mipmap.ic_share_coupons3);
                mIvBg2.setVisibility(View.VISIBLE);
                mIvBg3.setVisibility(View.VISIBLE);
                break;
            case 3:
                setTitle("如何加入农户直销");
                mIvBg.setBackgroundResource(R.mipmap.ic_apply_inst);
                break;
            case 4:
                setTitle("农户如何发布宣传页");
                mIvBg.setBackgroundResource(R.mipmap.ic_release_inst);
                break;
            case 5:
                setTitle("如何升级会员/合伙人");
                mIvBg.setBackgroundResource(R.mipmap.ic_member_inst);
                break;
            case 6:
                setTitle("收益和提现说明");
                mIvBg.setBackgroundResource(R.mipmap.ic_income_inst);
                break;
        }
    }
}
