/*
 * Groups a LeadLayerBean, a road_tile string and a list of LeadListBean items, each with a getter
 * and setter.
 */
package com.ralrario.ygd.bean;

import java.util.List;

public class LeadMapBean {

    private LeadLayerBean layer;
    private String road_tile;
    private List<LeadListBean> info;

    public List<LeadListBean> getInfo() {
        return info;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through getInfo.
     */
    public void setInfo(List<LeadListBean> info) {
        this.info = info;
    }

    public LeadLayerBean getLayer() {
        return layer;
    }

    public void setLayer(LeadLayerBean layer) {
        this.layer = layer;
    }

    public String getRoad_tile() {
        return road_tile;
    }

    public void setRoad_tile(String road_tile) {
        this.road_tile = road_tile;
    }
}
