/*
 * Shows a two-level brand menu: a list of top menus and a three-column grid of sub menus for the
 * selected one. loadMenus fetches the menus for menuId and copies each into a local entity with a
 * selected flag. It marks the first menu selected and shows that menu's sub menus. Clicking
 * another top menu moves the selection and swaps the grid contents. Clicking a sub menu cell opens
 * BrandActivity with menuId, the item's name and its id. Sub menu entries without an image URL use
 * a title layout, and the others use an image cell.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.e.a.decor.RecyclerViewHelper;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.BrandMenuEntity;
import com.norreza.welfarepur.android.entity.BrandMenuLocalEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TBMenuFragment extends BaseRxFragment implements LoadDataLayout.OnReloadListener {

    @BindView(R.id.rcy_list_menu)
    RecyclerViewWithFooter rcyListMenu;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.rcy_list_sub_menu)
    RecyclerView rcyListSubMenu;
    /**
     * Set only by newInstance, and used both in the menu request and in each BrandActivity start.
     */
    int menuId;
    private SubMenuAdapter subMenuAdapter;
    private MenuAdapter menuAdapter;

    public static TBMenuFragment newInstance(int type) {
        TBMenuFragment fragment = new TBMenuFragment();
        fragment.menuId = type;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tbmenu;
    }

    private void loadMenus() {
        addSubscription(ApiRequests.getBrandMenu(menuId, new DataCallback<BrandMenuEntity>() {
            @Override
            public void onSuccess(BrandMenuEntity data) {
                // The list must be non-null and non-empty, because the code below selects and
                // shows element 0. Anything else counts as bad data and shows ERROR with a toast.
                if (null != data && null != data.getList() && data.getList().size() > 0) {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    List<BrandMenuEntity> entityList = data.getList();
                    List<BrandMenuLocalEntity> menus = new ArrayList<>();
                    for (BrandMenuEntity menu : entityList) {
                        // Each menu is copied so it can carry the selected flag that bindMenuItem
                        // and selectItem read and write.
                        BrandMenuLocalEntity localEntity = BrandMenuLocalEntity.cloneToLocalEntity(menu);
                        menus.add(localEntity);
                    }
                    // The first menu starts selected, which matches the sub menus that showMenus
                    // loads from element 0.
                    menus.get(0).setSelected(true);
                    showMenus(menus);
                } else {
                    showToast("数据异常");
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                showToast(message);
                loadDataLayout.setStatus(LoadDataLayout.ERROR);
            }
        }));
    }

    @Override
    protected void initView(View fragmentRootView) {
        // The top menus arrive in one request with no page number, so load-more stays off.
        rcyListMenu.setLoadMoreEnable(false);
        loadDataLayout.setOnReloadListener(this);
        menuAdapter = new MenuAdapter(context);
        rcyListMenu.setAdapter(menuAdapter);
        subMenuAdapter = new SubMenuAdapter(context);
        rcyListSubMenu.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcyListSubMenu.setAdapter(subMenuAdapter);
        loadMenus();
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
    }

    private void showMenus(List<BrandMenuLocalEntity> menus) {
        menuAdapter.replaceMenus(menus);
        // menus must be non-empty here; loadMenus checks this before calling.
        subMenuAdapter.replaceSubMenus(menus.get(0).getSubMenuList());
    }

    @Override
    public void onReload(View view, int resId) {
        loadMenus();
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
    }

    /**
     * Holds the top menu rows in mDatas from the base adapter. The selected flags on those items
     * decide which row is drawn as checked.
     */
    class MenuAdapter extends CommonAdapter<BrandMenuLocalEntity> {
        public MenuAdapter(Context context) {
            super(context, R.layout.layout_item_simple_text, new ArrayList<BrandMenuLocalEntity>());
        }

        public void replaceMenus(List<BrandMenuLocalEntity> menus) {
            // Clearing and then reusing addMenus makes both paths end in one notifyDataSetChanged.
            mDatas.clear();
            addMenus(menus);
        }

        public void addMenus(List<BrandMenuLocalEntity> menus) {
            mDatas.addAll(menus);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, BrandMenuLocalEntity menu, int position) {
            bindMenuItem(holder, menu, position);
        }

        /**
         * The radio button and the selected marker both follow menu.isSelected rather than the
         * button's own state, so each rebind redraws the stored selection.
         */
        protected void bindMenuItem(ViewHolder holder, final BrandMenuLocalEntity menu, final int position) {
            RadioButton radioButton = holder.getView(R.id.rb_title);
            radioButton.setText(menu.getMenuName());
            radioButton.setChecked(menu.isSelected());
            holder.setVisible(R.id.img_selected, menu.isSelected());
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the row that is already selected does nothing, so its grid is
                    // neither reloaded nor scrolled.
                    if (!menu.isSelected()) {
                        selectItem(position);
                        subMenuAdapter.replaceSubMenus(menu.getSubMenuList());
                        // Scrolls back to the top, because the new sub menu list has replaced the
                        // old one in the same view.
                        rcyListSubMenu.smoothScrollToPosition(0);
                    }
                }
            });
        }

        /**
         * Clears every flag before setting one, so exactly one menu is selected, then redraws all
         * rows. For example, picking row 2 while row 0 is selected clears row 0 and checks row 2.
         */
        private void selectItem(int position) {
            for (BrandMenuLocalEntity menu : mDatas) {
                menu.setSelected(false);
            }
            mDatas.get(position).setSelected(true);
            // This is the outer fragment field, which initView sets to this same adapter.
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the sub menus of the selected top menu in its own list. It chooses between two row
     * types by whether an entry has an image URL.
     */
    class SubMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        List<BrandMenuLocalEntity.SubMenu> subMenus;

        public SubMenuAdapter(Context context) {
            this.context = context;
            this.subMenus = new ArrayList<>();
        }

        @Override
        public int getItemViewType(int position) {
            // An empty or null image URL gives the title type. For example, an entry with only a
            // title string binds as a header showing getSubMenuTitle.
            return TextUtils.isEmpty(subMenus.get(position).getSortImgUrl()) ? BrandListFragment.FIRST_TAB_TYPE : BrandListFragment.SECOND_TAB_TYPE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType picks the layout and holder; any type other than
            // the title type gets an image cell.
            return viewType == BrandListFragment.FIRST_TAB_TYPE ? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_sub_title_text, parent, false)) : new SubMenuHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_sub_menu_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Holders are told apart by class, matching the choice made in onCreateViewHolder.
            if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).titleView.setText(subMenus.get(position).getSubMenuTitle());
            } else {
                ((SubMenuHolder) holder).imageView.loadWithPlaceholder(subMenus.get(position).getSortImgUrl(), R.mipmap.ic_logo);
                ((SubMenuHolder) holder).titleView.setText(subMenus.get(position).getSortName());
                ((SubMenuHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the fragment's context and menuId, and reads the item at click time
                        // from subMenus at the bound position.
                        BrandActivity.start(TBMenuFragment.this.context, menuId, subMenus.get(position).getSortName(), subMenus.get(position).getcId());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return subMenus.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Both attach hooks pass the title type to RecyclerViewHelper: this one once for the
            // whole list, and the one below for each attached holder.
            RecyclerViewHelper.setGridSpanForViewType(recyclerView, this, BrandListFragment.FIRST_TAB_TYPE);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            RecyclerViewHelper.setFullSpanForViewType(holder, this, BrandListFragment.FIRST_TAB_TYPE);
        }

        /**
         * addAll copies the entries into subMenus, so later changes to the caller's list do not
         * reach the grid.
         */
        public void replaceSubMenus(List<BrandMenuLocalEntity.SubMenu> subMenuList) {
            subMenus.clear();
            addSubMenus(subMenuList);
        }

        public void addSubMenus(List<BrandMenuLocalEntity.SubMenu> subMenuList) {
            subMenus.addAll(subMenuList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Looks up its child views once at creation, so onBindViewHolder only sets values and
     * listeners.
     */
    class SubMenuHolder extends RecyclerView.ViewHolder {
        GlideImageView imageView;
        TextView titleView;
        View rootView;

        public SubMenuHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.sub_menu_img);
            rootView = itemView.findViewById(R.id.root);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
