/*
 * Stores the two corner lists by reference, as passed; no method here reads them back.
 */
package com.ralrario.ygd.bean;

import java.util.List;

/**
 * 画框的左上角与右下角，各为 [经度, 纬度]
 */
public class MapCanvasBean {

    private List<Double> top_left;
    private List<Double> bottom_right;

    public MapCanvasBean(List<Double> top_left, List<Double> bottom_right) {
        this.top_left = top_left;
        this.bottom_right = bottom_right;
    }
}
