/*
 * Read-only task record with an integer id; name, desc, amount, task_status and type are all
 * strings. task_status is text, so comparing it to a number first needs a parse.
 */
package com.obdelia.audio.bean;

public class TaskBean {
    private int id;
    private String name;
    private String desc;
    private String amount;
    private String task_status;
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getType() {
        return type;
    }
}
