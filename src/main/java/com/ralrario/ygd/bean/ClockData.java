/*
 * Data holder with three ints and two double arrays; only metre and clock_in_status can be changed
 * through setters.
 */
package com.ralrario.ygd.bean;

public class ClockData {

    private int metre;
    private int clock_in_status;
    private int office_metre;
    private double[] wh_office_position;
    private double[] gz_office_position;

    public int getMetre() {
        return metre;
    }

    public void setMetre(int metre) {
        this.metre = metre;
    }

    public int getClock_in_status() {
        return clock_in_status;
    }

    public void setClock_in_status(int clock_in_status) {
        this.clock_in_status = clock_in_status;
    }

    public int getOffice_metre() {
        return office_metre;
    }

    /**
     * Returns the stored array itself, so writes through it change this object; the other array
     * getter works the same way.
     */
    public double[] getWh_office_position() {
        return wh_office_position;
    }

    public double[] getGz_office_position() {
        return gz_office_position;
    }
}
