/*
 * Contract for loading hot search words for a type id, whose view receives either the keyword
 * strings or an error message.
 */
package com.norreza.welfarepur.android.ui.search;

import com.norreza.welfarepur.android.base.BaseView;

import java.util.List;

/**
 * description：查询热词MVP层交互
 */
public interface HotKeyPresenter extends BaseView {

    void loadHotKeys(String typeId);

    interface HotKeyView extends BaseView.ViewActions {

        void showHotKeys(List<String> items);

        void showHotKeysError(String errMsg);

    }
}
