/*
 * Search entry screen with a text box, clear and search buttons, a tag list of saved history and a
 * tag list of hot keywords loaded through HotKeyPresenter. Typing toggles the delete icon, the
 * search button and the radio indicator. A search by button, Enter key or tag tap saves the term
 * to preferences, redraws the history and opens SearchResultActivity with the term and the
 * data_type given to startSearch. Hot-key loading moves loadDataLayout from LOADING to SUCCESS on
 * both success and error, and a reload repeats the request.
 */
package com.norreza.welfarepur.android.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.KeyboardUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;

import java.util.List;

public class SearchActivity extends BaseRxActivity implements TextWatcher,
    TagView.OnTagClickListener, LoadDataLayout.OnReloadListener ,
    HotKeyPresenter.HotKeyView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_delete)
    ImageView btn_delete;
    @BindView(R.id.rb_search)
    RadioButton rbSearch;
    @BindView(R.id.btn_search)
    View btn_search;
    @BindView(R.id.tag_container_hot_search)
    TagContainerLayout tagContainerHotSearch;
    @BindView(R.id.tag_container_history_search)
    TagContainerLayout tagContainerHistorySearch;
    @BindView(R.id.lly_history)
    LinearLayout llyHistory;
    @BindView(R.id.lly_search_hot)
    LinearLayout llyhot;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private CommonAlertDialog confirmDialog;

    /**
     * Tracks the box text through onTextChanged; searchKeyword sets it to the submitted term.
     */
    String keyword;

    HotKeyPresenter searchPresenter;

    /**
     * The data type is passed on to every result screen opened from here; without this extra,
     * searches use 0.
     */
    public static void startSearch(Context context, int dataType){
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("data_type", dataType);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        showSearchHistory();
        searchPresenter = HotKeyPresenterImpl.create(this);
        // Set to loading before the request, so whichever callback comes first, success or error,
        // can switch it to SUCCESS.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        tagContainerHistorySearch.setOnTagClickListener(this);
        tagContainerHotSearch.setOnTagClickListener(this);
        btn_search.setEnabled(false);
        etSearch.addTextChangedListener(this);
        loadDataLayout.setOnReloadListener(this);
        searchPresenter.loadHotKeys("");
        showKeyboard(etSearch);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // if keyCode=enter and keyUp
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // hide the keyboard
                    KeyboardUtils.hideKeyboard(SearchActivity.this);
                    searchKeyword();
                }
                // Returning false leaves the key event to the EditText's own handling after the
                // search has started.
                return false;
            }
        });
    }

    private void showSearchHistory() {
        List<String> list = preferences.getSearchHistoryGoods();
        // A null or empty history hides the whole section instead of showing an empty tag
        // container.
        if (list == null || list.size() <= 0) {
            llyHistory.setVisibility(View.GONE);
        } else {
            llyHistory.setVisibility(View.VISIBLE);
            // Shows at most the first 20 entries: with 25 stored, entries 0 to 19 appear, in
            // whatever order preferences return them.
            if (list.size() > 20) {
                tagContainerHistorySearch.setTags(list.subList(0, 20));
            } else {
                tagContainerHistorySearch.setTags(list);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_clear_history, R.id.btn_delete, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onLeftClick();
                break;
            case R.id.btn_clear_history:
                // The dialog is created on first use and reused on later clicks.
                if (confirmDialog == null) {
                    confirmDialog = new CommonAlertDialog(context);
                }
                confirmDialog.showDialog("","");
                // Confirming clears the stored history and reruns showSearchHistory, so the
                // section reflects whatever preferences now return.
                confirmDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                    @Override public void onCancel() {

                    }
                    @Override public void onConfirm() {
                      preferences.clearSearchHistoryGoods();
                      showSearchHistory();
                    }
                });
                break;
            case R.id.btn_delete:
                // Clearing the text fires onTextChanged, which disables search and hides this
                // delete icon.
                etSearch.setText("");
                break;
            case R.id.btn_search:
                searchKeyword();
                break;
        }
    }

    /**
     * Empty text only shows a toast. A non-empty term opens the results first, then is added to
     * history and the tags are redrawn.
     */
    private void searchKeyword() {
      String s_key_word = etSearch.getText().toString();
      if (TextUtils.isEmpty(s_key_word)) {
        showToast("");
      } else {
        keyword = s_key_word;
        Intent intent = new Intent(context,SearchResultActivity.class);
        int type = getIntent().getIntExtra("data_type",0);
        intent.putExtra("keywords",keyword);
        intent.putExtra("data_type",type);
        IntentUtils.startActivity(context,intent);
        preferences.addSearchHistoryGoods(keyword);
        showSearchHistory();
      }
    }

    @Override
    public void onTagClick(int position, String text) {
      preferences.addSearchHistoryGoods(text);
      showSearchHistory();
      Intent intent = new Intent(context,SearchResultActivity.class);
      int type = getIntent().getIntExtra("data_type",0);
      intent.putExtra("data_type",type);
      intent.putExtra("keywords",text);
      IntentUtils.startActivity(context,intent);
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for typing and also for setText calls such as the delete button's, keeping the search
     * button, indicator, delete icon and keyword in step with the box.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (TextUtils.isEmpty(s)) {
        rbSearch.setChecked(false);
        btn_search.setEnabled(false);
        keyword = "";
        btn_delete.setVisibility(View.GONE);
      } else {
        keyword = s.toString();
        btn_search.setEnabled(true);
        rbSearch.setChecked(true);
        btn_delete.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showHotKeysError(String errMsg) {
      // On error, only the hot section is hidden; the layout still moves to SUCCESS so the loading
      // state ends.
      loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
      llyhot.setVisibility(View.GONE);
    }

    @Override
    public void showHotKeys(List<String> keys) {
      loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
      llyhot.setVisibility(View.VISIBLE);
      // setTags replaces the tags from an earlier load, for example after a reload.
      tagContainerHotSearch.setTags(keys);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    public void onReload(View view, int type) {
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        searchPresenter.loadHotKeys("");
    }

  /**
   * The 100 ms delay gives the view time to be attached and focused; a showSoftInput call made at
   * once can be ignored.
   */
  private void showKeyboard(final View view) {
    view.postDelayed(new Runnable() {
      public void run() {
        ((InputMethodManager) view.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
            0);
      }
    }, 100);
  }
}
