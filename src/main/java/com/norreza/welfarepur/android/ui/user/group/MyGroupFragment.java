/*
 * Shows one level of team members in a RecyclerView with pull-to-refresh and a load-state overlay.
 * newInstance stores the level in the arguments, and initView reads it back, builds the adapter
 * over teamList and starts loadTeams. The level-1 instance also starts loadTeamCount. Results are
 * routed into showTeams, showEmpty or showLoadError, each of which stops the refresh spinner.
 * Count results are passed up to the host MyGroupActivity. teamList is shared with the adapter, so
 * it is cleared and refilled in place.
 */
package com.norreza.welfarepur.android.ui.user.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.widget.RecyclerViewDivider;
import com.caltezo.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.TeamListAdapter;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.TeamCount;
import com.norreza.welfarepur.android.entity.TeamsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description : 团队Fragment
 */
public class MyGroupFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TYPE_KEY = "type";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRv;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadView;

    /**
     * Set in onAttach by casting the context, so the fragment must be attached to a
     * MyGroupActivity or the cast throws ClassCastException.
     */
    MyGroupActivity activity;
    TeamListAdapter adapter;
    /**
     * Stays 1 unless initView reads another level from the arguments.
     */
    private int type = 1;
    /**
     * The same instance is given to the adapter, which is why showTeams mutates it instead of
     * replacing it.
     */
    List<TeamsEntity.ListBean> teamList = new ArrayList<>();

    /**
     * The level goes into the arguments Bundle rather than a field, and initView reads it from
     * there.
     */
    public static MyGroupFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        MyGroupFragment fragment = new MyGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MyGroupActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_group;
    }

    @Override
    protected void initView(View view) {
        // A missing argument falls back to level 1.
        type = getArguments().getInt(TYPE_KEY, 1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 1.0F)));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The boolean passed to TeamListAdapter is true only for level 1.
        if (type == 1) {
            adapter = new TeamListAdapter(context, true, teamList);
        } else {
            adapter = new TeamListAdapter(context, false, teamList);
        }
        mRv.setAdapter(adapter);

        // The spinner is started before the first request, and each result path stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        // Only the level-1 tab requests counts on first load, so the activity's bottom panel is
        // filled once rather than by both tabs.
        if (type == 1) {
            loadTeams(1);
            loadTeamCount();
        } else {
            loadTeams(2);
        }

        // A reload from the overlay shows the loading state and refetches the same level; it does
        // not refetch counts.
        mLoadView.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // 10: loading
                mLoadView.setStatus(LoadDataLayout.LOADING);
                loadTeams(type);
            }
        });

    }

    /**
     * Pull-to-refresh refetches this tab's list and also the team counts.
     */
    @Override
    public void onRefresh() {
        loadTeams(type);
        loadTeamCount();
    }

    /**
     * Stops the spinner and switches the overlay to its error state.
     */
    public void showLoadError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadView.setStatus(LoadDataLayout.ERROR);
    }

    /**
     * Expects a non-null list; the callback routes null to showEmpty. Three items give SUCCESS,
     * and an empty list gives EMPTY. The adapter is notified after the shared list is refilled.
     */
    public void showTeams(List<TeamsEntity.ListBean> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        teamList.clear();
        teamList.addAll(list);
        if (teamList.size() > 0) {
            mLoadView.setStatus(LoadDataLayout.SUCCESS);
        } else {
            mLoadView.setStatus(LoadDataLayout.EMPTY);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Used when the response or its list is null; it also sets the empty text, which showTeams
     * does not.
     */
    public void showEmpty() {
        mLoadView.setStatus(LoadDataLayout.EMPTY);
        mLoadView.setEmptyText("暂无团队成员");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Forwards only when a host has been attached.
     */
    public void updateTeamCount(TeamCount teamCount) {
        if (activity != null){
            activity.updateTeamCount(teamCount);
        }
    }

    /**
     * The level is sent as the string parameter "level", so 2 becomes "2"; the request is
     * registered through addSubscription.
     */
    public void loadTeams(int level) {
        Map<String, String> params = new HashMap<>();
        params.put("level", "" + level);

        addSubscription(ApiRequests.getTeams(params, new DataCallback<TeamsEntity>(){
            @Override
            public void onSuccess(TeamsEntity data) {
                if (null != data && null != data.getList()) {
                    showTeams(data.getList());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onStart() {

            }
        }));
    }

    public void loadTeamCount() {
        // Sends an empty parameter map. A null result and any failure are both ignored, so the
        // activity panel keeps its previous state.
        addSubscription(ApiRequests.getTeamCount(new HashMap<String, String>(),new DataCallback<TeamCount>() {
            @Override
            public void onSuccess(TeamCount data) {
                if (data != null) {
                    updateTeamCount(data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onStart() {

            }
        }));
    }
}
