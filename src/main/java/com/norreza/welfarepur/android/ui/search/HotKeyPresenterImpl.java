/*
 * Fetches hot search words for a type id and reports them to a bound view. create pairs a new
 * presenter with its view. loadHotKeys sends type_id to the hot-keyword API, turns the returned
 * entries into plain keyword strings and calls showHotKeys. It calls showHotKeysError instead when
 * the response or its word list is null, or when the request fails. The request's Subscription is
 * handed to the view through setRequest.
 */
package com.norreza.welfarepur.android.ui.search;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.DirectSellHotKeyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：查询热词MVP层交互实现
 */
public class HotKeyPresenterImpl implements HotKeyPresenter {
    /**
     * Each create call returns a new presenter bound to its own view, so callbacks reach the
     * view that made the request.
     */
    private HotKeyView view;

    /**
     * The constructor is private, so this is the only way to get an instance, and the view is set
     * before the presenter is returned.
     */
    public static HotKeyPresenter create(HotKeyView view) {
        HotKeyPresenterImpl instance = new HotKeyPresenterImpl();

        instance.view = view;
        return instance;
    }

    private HotKeyPresenterImpl() {
    }

    @Override
    public void loadHotKeys(String typeId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("type_id", typeId);

        Subscription loadRequest = ApiRequests.getHotKeywords(mapParams, new DataCallback<DirectSellHotKeyEntity>() {
            @Override
            public void onSuccess(DirectSellHotKeyEntity data) {
                // Keywords keep the order of the response list; an empty (not null) word list
                // still reaches showHotKeys, as an empty list.
                if(data != null && data.getHotWord() != null){
                    List<String>hotKeys = new ArrayList<>();
                    for(int i = 0; i < data.getHotWord().size(); i++){
                        hotKeys.add(data.getHotWord().get(i).getKeyword());
                    }
                    view.showHotKeys(hotKeys);
                } else {
                    view.showHotKeysError("");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showHotKeysError(msg);
            }

        });

        view.setRequest(loadRequest);
    }

}
