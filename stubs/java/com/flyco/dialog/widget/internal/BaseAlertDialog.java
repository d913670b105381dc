// Stand-in for FlycoDialog (not served by any registry): an alert dialog built in code: an optional
// title, the content text and a row of btnNum buttons (texts from btnText, default 取消/确定).
// Listeners handed to setOnBtnClickL go to the buttons in order, the last listener always to the last
// (confirming) button; they are read at click time, so they may be set after show(). A button without
// a listener dismisses the dialog.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected String mTitle;
    protected float mTitleTextSize = 17;
    protected String mContent;
    protected float mContentTextSize = 15;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定"};
    protected float mBtnTextSize = 15;
    protected OnBtnClickL[] mBtnClickLs = new OnBtnClickL[0];
    protected boolean mTitleCentered;

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        root.setBackground(bg);
        int pad = (int) dp(20);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setPadding(pad, pad, pad, 0);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.DKGRAY);
        mTvContent.setPadding(pad, pad, pad, pad);
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mLlBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setGravity(mTitleCentered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
            btn.setTextColor(i == mBtnNum - 1 ? Color.parseColor("#FF4081") : Color.DKGRAY);
            btn.setText(i < mBtnTexts.length ? mBtnTexts[i] : "");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnBtnClickL l = listenerFor(index);
                    if (l != null) {
                        l.onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private OnBtnClickL listenerFor(int index) {
        int n = mBtnClickLs.length;
        if (n == 0) {
            return null;
        }
        if (index == mBtnNum - 1) {
            return mBtnClickLs[n - 1];
        }
        return index < n - 1 ? mBtnClickLs[index] : null;
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextSize(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return (T) this;
    }

    /**
     * Any count is accepted here: 0 leaves the button row empty, and buttons past the end of
     * btnText show blank text. FlycoDialog throws IllegalStateException for a count outside 1 to
     * 3.
     */
    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        mBtnNum = btnNum;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnTextSize(float btnTextSize) {
        mBtnTextSize = btnTextSize;
        return (T) this;
    }

    /**
     * Any number of listeners is kept here, none included. FlycoDialog throws
     * IllegalStateException unless one to three are given.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    protected float dp(float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }
}
