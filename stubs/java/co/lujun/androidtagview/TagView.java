// Stand-in for co.lujun androidtagview (not served by any registry): one tag of a TagContainerLayout,
// a rounded, bordered text; a tap reports (position, text) to the OnTagClickListener, a long press
// reports onTagLongClick.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * Never called by this stub, which draws no cross; the library calls it when its cross
         * icon is enabled and tapped.
         */
        void onTagCrossClick(int position);
    }

    private OnTagClickListener mListener;

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setStroke((int) density, Color.LTGRAY);
        bg.setCornerRadius(15 * density);
        setBackground(bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTagClick(position(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onTagLongClick(position(), getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    private int position() {
        return getParent() == null ? -1 : ((TagContainerLayout) getParent()).indexOfChild(this);
    }
}
