/*
 * Square frame holding a center-cropped content image with a delete icon pinned to its top-right
 * corner. Both child images are built only after inflation, so a view created in code has neither.
 * The setters check for null before use, and the getters may return null. Click listeners and
 * images are routed to the matching child.
 */
package com.norreza.welfarepur.android.widget.dragpictures.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norreza.welfarepur.android.R;

public class ActionImageView extends FrameLayout {

    private ImageView contentView; //内容图片
    private ImageView actionView; //触发图片

    public ActionImageView(Context context) {
        this(context, null);
    }

    public ActionImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both dimensions are measured from the width spec and then forced to the measured width, so
     * the view is always square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());//宽高一致
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are added here, after XML inflation finishes, so a view constructed directly in
        // code never gets them.
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        contentView = new ImageView(getContext());
        contentView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        actionView = new ImageView(getContext());
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_delete_pic);
        actionView.setImageDrawable(drawable);

        // Half the icon width becomes the content's top and right inset, so the icon overlaps the
        // image corner by about half its size; e.g. a 40-pixel icon gives insets of 20 on top and
        // 30 on the right.
        int size = drawable.getIntrinsicWidth();

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, size / 2, size / 2 + 10, 0);

        addView(contentView, params);

        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // Added after the content view, so it is drawn above it.
        addView(actionView, params);

    }

    /**
     * Both listener setters do nothing if called before inflation has finished.
     */
    public void setOnContentClickListener(OnClickListener listener) {
        if (contentView != null) {
            contentView.setOnClickListener(listener);
        }
    }

    public void setOnActionClickListener(OnClickListener listener) {
        if (actionView != null) {
            actionView.setOnClickListener(listener);
        }
    }

    //获取内容View
    public ImageView getContentView() {
        return contentView;
    }

    //获取触发View
    public ImageView getActionView() {
        return actionView;
    }

    public void setContentImageView(Bitmap bitmap) {
        if (contentView != null) {
            contentView.setImageBitmap(bitmap);
        }
    }

    public void setContentImageView(int resId) {
        if (contentView != null) {
            contentView.setImageResource(resId);
        }
    }

}
