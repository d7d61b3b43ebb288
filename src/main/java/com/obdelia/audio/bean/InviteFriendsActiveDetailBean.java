/*
 * A three-level nested description: a rule text, and a task_info whose sub_task entries each carry
 * a name, an amount string and a second_list. Each second_list holds named items with an integer
 * relation_type. Every list starts empty and no class here has setters, so the tree cannot be
 * changed through these classes once it is built.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActiveDetailBean {
    private String rule;
    private TaskInfoBean task_info;

    public String getRule() {
        return rule;
    }

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    /**
     * The nested classes are static, so each level can be created without an instance of the
     * enclosing class.
     */
    public static class TaskInfoBean {
        private String name;
        private List<SubTaskBean> sub_task = new ArrayList<>();

        public String getName() {
            return name;
        }

        public List<SubTaskBean> getSub_task() {
            return sub_task;
        }

        public static class SubTaskBean {
            private String name;
            private String amount;
            private List<SecondBean> second_list = new ArrayList<>();

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public List<SecondBean> getSecond_list() {
                return second_list;
            }

            public static class SecondBean {
                private String name;
                private int relation_type;

                public String getName() {
                    return name;
                }

                public int getRelation_type() {
                    return relation_type;
                }
            }
        }
    }
}
