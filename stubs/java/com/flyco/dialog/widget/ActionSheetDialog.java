// Stand-in for FlycoDialog (not served by any registry): a bottom sheet listing the given items, with
// an optional title and a 取消 button; a tapped item goes to the OnOperItemClickL (the sheet stays
// open for it to dismiss), without a listener the tap only dismisses.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private boolean mTitleShow = true;
    private String mTitle = "提示";
    private float mTitleTextSize = 14.5f;
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTvTitle;

    /**
     * animateView is ignored in this stub, unlike FlycoDialog, where the bottom dialog animates
     * that view along with the sheet.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    @Override
    public View onCreateView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.GRAY);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(mContext);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
