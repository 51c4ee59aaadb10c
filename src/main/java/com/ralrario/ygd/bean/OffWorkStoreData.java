/*
 * Read-only holder of one Status, whose nine fields (six ints and three strings) are reachable
 * only through getters.
 */
package com.ralrario.ygd.bean;

public class OffWorkStoreData {
    /**
     * Null until populated, so callers of getStatus must handle null.
     */
    private Status status;

    public Status getStatus() {
        return status;
    }

    /**
     * A non-static inner class, so each Status carries a reference to an enclosing
     * OffWorkStoreData and cannot be created without one.
     */
    public class Status {
        private int clock_id;
        private int is_clock;
        private int is_wifi;
        private int approval_id;
        private int type;
        private int status;
        private String title;
        private String color;
        private String remark;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public int getClock_id() {
            return clock_id;
        }

        public String getRemark() {
            return remark;
        }

        public int getIs_clock() {
            return is_clock;
        }

        public int getApproval_id() {
            return approval_id;
        }

        public int getIs_wifi() {
            return is_wifi;
        }
    }
}
