/*
 * Dialog at 90% of the width that lists service entries in a vertical RecyclerView, with a close
 * icon that dismisses it. showServices shows the dialog, copies a non-empty list into the services
 * field, and attaches a ServiceAdapter that is built once over that same list.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.ServiceAdapter;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceDialog extends BaseDialog<CustomerServiceDialog> {

    RecyclerView recyclerView;

    public CustomerServiceDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View view = View.inflate(mContext, R.layout.dialog_customer_service, null);
        recyclerView = view.findViewById(R.id.rv);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    ServiceAdapter adapter;
    @Override
    public void setUiBeforShow() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
    }

    /**
     * Owned by this dialog; the adapter reads this list, and it is refilled rather than replaced
     * so that reference stays valid.
     */
    List<StartParamsEntity.ServiceBean> services = new ArrayList<>();
    public void showServices(List<StartParamsEntity.ServiceBean> serviceBeen) {
        show();
        // A null or empty list leaves the previous entries and adapter untouched.
        if (null != serviceBeen && serviceBeen.size() > 0) {
            services.clear();
            services.addAll(serviceBeen);
            // The adapter is created only on the first non-empty call. Later calls refill services
            // and pass the same adapter to setAdapter again.
            if (null == adapter) {
                adapter = new ServiceAdapter(mContext, services);
            }
            recyclerView.setAdapter(adapter);
        }
    }
}
