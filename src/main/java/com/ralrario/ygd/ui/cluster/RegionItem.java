/*
 * Holds one map point as an immutable value implementing ClusterItem; every field is final and
 * each getter returns it unchanged. Items come either straight from the constructor or from
 * initWithTheaterItemData, which builds one from a TheaterItemData record or returns null.
 */
package com.ralrario.ygd.ui.cluster;

import com.ralrario.ygd.bean.TheaterItemData;
import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem {

    private final LatLng mLatLng;
    private final String mTitle;
    private final String mImage;
    private final int mBusinessId;
    private final int mTimelyArrivalStatus;
    private final int mIsMember;
    private final String mBusinessAddress;
    private final String mAbbreviation;
    private final String mobile;
    private final String orderColor;
    private final int attribute;
    private final int yc;
    private final int trialSale;
    private final int isCredit;
    private final String borderColor;


    /**
     * Stores each argument as given, with no validation, so null strings pass straight through to
     * the getters.
     */
    public RegionItem(LatLng latLng, String title, String image, int businessId, int timelyArrivalStatus, int isMember,
                      String businessAddress, String abbreviation,String mobile,String orderColor, int attribute, int yc, int trialSale, int isCredit, String borderColor) {
        mLatLng = latLng;
        mTitle = title;
        mImage = image;
        mBusinessId = businessId;
        mTimelyArrivalStatus = timelyArrivalStatus;
        mIsMember = isMember;
        mBusinessAddress = businessAddress;
        mAbbreviation = abbreviation;
        this.mobile = mobile;
        this.orderColor = orderColor;
        this.attribute = attribute;
        this.yc = yc;
        this.trialSale = trialSale;
        this.isCredit = isCredit;
        this.borderColor = borderColor;
    }

    /**
     * Returns null when the record or either coordinate string is null. Otherwise it parses both
     * strings, for example "31.23" and "121.47" give LatLng(31.23, 121.47). Double.parseDouble
     * throws NumberFormatException on empty or non-numeric text, and that exception is not caught
     * here.
     */
    public static RegionItem initWithTheaterItemData(TheaterItemData theaterItemData) {
        if (theaterItemData != null && theaterItemData.getLat() != null && theaterItemData.getLng() != null) {
            double latD = Double.parseDouble(theaterItemData.getLat());
            double lngD = Double.parseDouble(theaterItemData.getLng());
            // Passing false tells the AMap LatLng constructor to skip its range check, so the
            // parsed values are kept as they are.
            LatLng latLng = new LatLng(latD, lngD, false);
            // getAddress fills both the image and the business address, so getmImage and
            // getmBusinessAddress return the same string. getShop_title fills the abbreviation,
            // and getIs_fast fills the timely-arrival status.
            return new RegionItem(latLng, theaterItemData.getTitle(), theaterItemData.getAddress(), theaterItemData.getMerchant_id(),
                    theaterItemData.getIs_fast(), theaterItemData.getIs_member(), theaterItemData.getAddress(), theaterItemData.getShop_title(),
                    theaterItemData.getMobile(), theaterItemData.getOrder_color(), theaterItemData.getAttribute(), theaterItemData.getYc()
                    , theaterItemData.getTrial_sale(), theaterItemData.getIs_credit(), theaterItemData.getBorder_color());
        }
        // Callers must check for null before adding the result to a Cluster.
        return null;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getmImage() {
        return mImage;
    }

    @Override
    public int getmBusinessId() {
        return mBusinessId;
    }

    @Override
    public int getmTimelyArrivalStatus() {
        return mTimelyArrivalStatus;
    }

    @Override
    public int getmIsMember() {
        return mIsMember;
    }

    @Override
    public String getmBusinessAddress() {
        return mBusinessAddress;
    }

    @Override
    public String getmAbbreviation() {
        return mAbbreviation;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getMorder_color() {
        return orderColor;
    }

    @Override
    public int getMattribute() {
        return attribute;
    }

    @Override
    public int getMyc() {
        return yc;
    }

    @Override
    public int getMtrial_sale() {
        return trialSale;
    }

    @Override
    public int getMis_credit() {
        return isCredit;
    }

    @Override
    public String getBorder_color() {
        return borderColor;
    }
}
