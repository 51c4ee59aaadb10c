/*
 * Area query result from getMapArea: a city label plus the merchants found, each with id, shop
 * title, address, mobiles and coordinates.
 */
package com.ralrario.ygd.bean;

import java.util.List;

public class MapRangeBean {

    private String city_text;
    private List<MerchantListsBean> merchant_lists;

    public String getCity_text() {
        return city_text;
    }

    public List<MerchantListsBean> getMerchant_lists() {
        return merchant_lists;
    }

    /**
     * Static nested, so it can be created without an outer MapRangeBean. Ids and coordinates stay
     * strings and must be parsed before any numeric use.
     */
    public static class MerchantListsBean {
        private String id;
        private String shop_title;
        private String address;
        private String mobiles;
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getAddress() {
            return address;
        }

        public String getMobiles() {
            return mobiles;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
