package com.norreza.welfarepur.android.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand menu as the menu screen shows it: its name, whether it is selected, and its groups
 * flattened into one list (a title row per group followed by its categories).
 */
public class BrandMenuLocalEntity {
    private String menuName;
    private List<SubMenu> subMenuList;
    private boolean selected;

    /**
     * Copies a menu of the server's category tree: each group becomes a title row (no image),
     * followed by one row per category of the group.
     */
    public static BrandMenuLocalEntity cloneToLocalEntity(BrandMenuEntity menu) {
        BrandMenuLocalEntity localEntity = new BrandMenuLocalEntity();
        localEntity.menuName = menu.getName();
        localEntity.subMenuList = new ArrayList<>();
        if (menu.getList() != null) {
            for (BrandMenuEntity group : menu.getList()) {
                SubMenu title = new SubMenu();
                title.subMenuTitle = group.getName();
                localEntity.subMenuList.add(title);
                if (group.getList() != null) {
                    for (BrandMenuEntity category : group.getList()) {
                        SubMenu subMenu = new SubMenu();
                        subMenu.sortName = category.getName();
                        subMenu.sortImgUrl = category.getImg();
                        subMenu.cId = category.getCid();
                        localEntity.subMenuList.add(subMenu);
                    }
                }
            }
        }
        return localEntity;
    }

    public String getMenuName() {
        return menuName;
    }

    public List<SubMenu> getSubMenuList() {
        return subMenuList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class SubMenu {
        private String subMenuTitle;
        private String sortImgUrl;
        private String sortName;
        private String cId;

        public String getcId() {
            return cId;
        }

        public String getSubMenuTitle() {
            return subMenuTitle;
        }

        public String getSortImgUrl() {
            return sortImgUrl;
        }

        public String getSortName() {
            return sortName;
        }
    }
}
