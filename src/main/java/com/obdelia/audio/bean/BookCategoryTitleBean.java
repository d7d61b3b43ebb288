/*
 * Category filter options. Each Category pairs a key text with an integer val, plus a select flag.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryTitleBean {
    private List<Category> select = new ArrayList<>();

    public List<Category> getSelect() {
        return select;
    }

    public static class Category {
        private String key;
        private int val;
        private boolean select;

        public String getKey() {
            return key;
        }

        public int getVal() {
            return val;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only field with a setter, so it is the one value that can be toggled after
         * the object is built.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
