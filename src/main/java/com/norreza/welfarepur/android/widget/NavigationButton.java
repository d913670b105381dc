package com.norreza.welfarepur.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;

/**
 * One tab of the bottom navigation: an icon over a label. It names the fragment class its tab
 * shows and holds that fragment once it exists. Selecting the button selects the icon and label
 * too, so state-list icons and the label colour follow.
 */
public class NavigationButton extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private Fragment fragment;
    private Class<?> clx;
    private String tag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(0, padding, 0, padding);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(24), dp(24)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{getResources().getColor(R.color.nav_text_selected), getResources().getColor(R.color.nav_text_normal)}));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        addView(titleView, titleParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the icon and the label, and the fragment class the tab shows; the class name is the
     * tag the fragment is added under.
     */
    public void init(@DrawableRes int drawableRes, @StringRes int stringRes, Class<?> clx) {
        iconView.setImageResource(drawableRes);
        titleView.setText(stringRes);
        this.clx = clx;
        this.tag = clx.getName();
    }

    public Class<?> getClx() {
        return clx;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
