/*
 * Holds a parsed direct-sell product page as getter-only beans: a list of product types plus two
 * BusinessItemsBean blocks that share one item shape, so the same rendering code can show either
 * the matching items or the advice items.
 */
package com.norreza.welfarepur.android.entity;

import java.util.List;

/**
 * One page of direct-sell products: the product types, the matching items and, when nothing
 * matches, the recommended items (advice) in the same shape.
 */
public class DirectSellProductEntity {
    /**
     * Null when the answer carries no product_type, so callers must check it before iterating.
     */
    private List<ProductTypeBean> product_type;
    private BusinessItemsBean business_items;
    private BusinessItemsBean advice;

    public List<ProductTypeBean> getProduct_type() {
        return product_type;
    }

    public BusinessItemsBean getBusiness_items() {
        return business_items;
    }

    public BusinessItemsBean getAdvice() {
        return advice;
    }

    public static class ProductTypeBean {
        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }

    public static class BusinessItemsBean {
        private List<ItemsBeanX> items;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public static class ItemsBeanX {
            private int id;
            private String title;
            private String typename;
            private String grade_details;
            /**
             * Read as an int flag rather than a boolean, so it stays 0 when the value is absent.
             */
            private int is_advice;
            /**
             * A nested object holding only a url; it is null when the item has no vedio, so check
             * it before calling getUrl.
             */
            private VedioBean vedio;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTypename() {
                return typename;
            }

            public String getGrade_details() {
                return grade_details;
            }

            public int getIs_advice() {
                return is_advice;
            }

            public VedioBean getVedio() {
                return vedio;
            }

            public static class VedioBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
