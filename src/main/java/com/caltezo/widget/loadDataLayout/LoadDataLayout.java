package com.caltezo.widget.loadDataLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * Switches a screen between its content and three status pages: loading (10), content (11),
 * empty (12) and error (13). The content is whatever the layout puts inside; a status page covers
 * it. Tapping the empty or the error page asks the OnReloadListener to load again.
 */
public class LoadDataLayout extends FrameLayout {

    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private TextView emptyTextView;
    private int status = SUCCESS;
    private OnReloadListener onReloadListener;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStatusViews();
    }

    private void ensureStatusViews() {
        if (loadingView != null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.layout_load_loading, this, false);
        emptyView = inflater.inflate(R.layout.layout_load_empty, this, false);
        errorView = inflater.inflate(R.layout.layout_load_error, this, false);
        emptyTextView = emptyView.findViewById(R.id.tv_load_empty);
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v, status);
                }
            }
        };
        emptyView.setOnClickListener(reload);
        errorView.setOnClickListener(reload);
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        showStatusView();
    }

    /**
     * One of LOADING, SUCCESS, EMPTY, ERROR.
     */
    public void setStatus(int status) {
        this.status = status;
        ensureStatusViews();
        showStatusView();
    }

    /**
     * The status pages lie above the content (added last, opaque, taking the touches), so the
     * content's own views keep the visibility the screen gave them.
     */
    private void showStatusView() {
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(status == EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(status == ERROR ? VISIBLE : GONE);
        if (status != SUCCESS) {
            View shown = status == LOADING ? loadingView : status == EMPTY ? emptyView : errorView;
            shown.bringToFront();
        }
    }

    public void setEmptyText(String text) {
        ensureStatusViews();
        emptyTextView.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public interface OnReloadListener {
        /**
         * @param status the status shown when the page was tapped: EMPTY or ERROR
         */
        void onReload(View v, int status);
    }
}
