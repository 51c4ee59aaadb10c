/*
 * Mutable holder of five ints, each with a getter and setter. A field that was never set reads as
 * 0, so 0 cannot be told apart from an absent value here.
 */
package com.ralrario.ygd.bean;

public class ClockStatusData {

    private int status;
    private int last_clock;
    private int is_clock;
    private int approval_id;
    private int clock_id;

    public int getClock_id() {
        return clock_id;
    }

    /**
     * Setters store values as given, with no range checks.
     */
    public void setClock_id(int clock_id) {
        this.clock_id = clock_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLast_clock() {
        return last_clock;
    }

    public void setLast_clock(int last_clock) {
        this.last_clock = last_clock;
    }

    public int getIs_clock() {
        return is_clock;
    }

    public void setIs_clock(int is_clock) {
        this.is_clock = is_clock;
    }

    public int getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(int approval_id) {
        this.approval_id = approval_id;
    }
}
