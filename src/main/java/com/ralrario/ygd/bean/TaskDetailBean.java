/*
 * Read-only title and finish_day, both kept as strings.
 */
package com.ralrario.ygd.bean;

public class TaskDetailBean {

    private String title;
    private String finish_day;

    public String getTitle() {
        return title;
    }

    public String getFinish_day() {
        return finish_day;
    }
}
