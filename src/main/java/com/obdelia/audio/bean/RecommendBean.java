/*
 * Container for RecommendContentBean, a named section with a description, two color strings and a
 * list of ContentBean items that starts empty. The outer class has no fields of its own, and the
 * section type is static, so a section can be built on its own.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class RecommendBean {
    public static class RecommendContentBean {
        private String name;
        private String desc;
        private String left_color;
        private String right_color;
        private List<ContentBean> content = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLeft_color() {
            return left_color;
        }

        public String getRight_color() {
            return right_color;
        }

        public List<ContentBean> getContent() {
            return content;
        }
    }
}
