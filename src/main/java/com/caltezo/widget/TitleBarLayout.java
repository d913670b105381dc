package com.caltezo.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * The title bar above every screen: a back button on the left, a close button beside it (hidden
 * unless a screen shows it), the title in the middle and, depending on the ActionType, a text or
 * an image button on the right.
 */
public class TitleBarLayout extends RelativeLayout {

    /**
     * What the bar shows besides the back button and the title.
     */
    public enum ActionType {
        LEFT_IMG,
        LEFT_IMG_RIGHT_TXT,
        LEFT_IMG_RIGHT_IMG
    }

    private TextView leftView;
    private ImageView closeView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        leftView = findViewById(R.id.titlebar_left);
        closeView = findViewById(R.id.titlebar_close);
        titleView = findViewById(R.id.titlebar_title);
        rightTextView = findViewById(R.id.titlebar_right_txt);
        rightImageView = findViewById(R.id.titlebar_right_img);
        setActionType(ActionType.LEFT_IMG_RIGHT_TXT);
    }

    public void setActionType(ActionType actionType) {
        rightTextView.setVisibility(actionType == ActionType.LEFT_IMG_RIGHT_TXT ? VISIBLE : GONE);
        rightImageView.setVisibility(actionType == ActionType.LEFT_IMG_RIGHT_IMG ? VISIBLE : GONE);
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
    }

    public void setRightTextString(String text) {
        rightTextView.setText(text);
    }

    public void setRightDrawable(int drawableRes) {
        rightImageView.setImageResource(drawableRes);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnCloseRClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /**
     * Both right-hand buttons report to this listener; the ActionType decides which one shows.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);
    }

    public void setLeftSideTxtColor(int colorRes) {
        leftView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleTxtColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightSideTxtColor(int colorRes) {
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
