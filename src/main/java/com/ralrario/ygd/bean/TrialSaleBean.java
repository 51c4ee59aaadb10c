/*
 * Wraps a list of TaskDetailBean under task; the list is stored and returned as the same
 * reference.
 */
package com.ralrario.ygd.bean;

import java.util.List;

public class TrialSaleBean {

    private List<TaskDetailBean> task;

    public List<TaskDetailBean> getTask() {
        return task;
    }

    public void setTask(List<TaskDetailBean> task) {
        this.task = task;
    }
}
