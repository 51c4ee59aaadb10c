/*
 * Turns a picked place (AdderssData) into a field map with province, city and district names and
 * codes, taken from the region tree in assets/address.json. getEncoding2 walks that tree from the
 * top down and searches each level only among the children of the level above. It takes the parsed
 * list as an argument, so one parse can serve many lookups.
 */
package com.ralrario.ygd.utils;

import com.ralrario.ygd.bean.AdderssData;
import com.ralrario.ygd.bean.AddressJson.AddressProvinceBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市区编码表（assets/address.json）
 */
public class AddressJson {

    /**
     * Reads and parses the whole asset on every call.
     */
    public static List<AddressProvinceBean> getAddressJson() {
        return GsonUtils.fromJson(ResourceUtils.readAssets2String("address.json"),
                GsonUtils.getListType(AddressProvinceBean.class));
    }

    /**
     * 选中的地点加上省市区编码；按名称查找，名称为空时按adcode查找
     */
    public static Map<String, Object> getEncoding2(List<AddressProvinceBean> list, AdderssData data) {
        // A null adcode becomes an empty string, so prefixCode can call length() on it.
        String adcode = CommonUtils.checkEmpty(data.getAdcode());
        AddressProvinceBean province = find(list, data.getProvince(), prefixCode(adcode, 2));
        AddressProvinceBean city = province == null ? null : find(province.getChildren(), data.getCity(), prefixCode(adcode, 4));
        // Each level is searched only if the level above was found, so one miss leaves every lower
        // level unmatched.
        AddressProvinceBean district = city == null ? null : find(city.getChildren(), data.getDistrict(), prefixCode(adcode, 6));

        // A LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", data.getName());
        map.put("address", data.getAddress());
        map.put("area_name", data.getArea_name());
        map.put("lat", data.getLat());
        map.put("lng", data.getLng());
        // An unmatched level keeps the place's own name and gets an empty code.
        map.put("province", province == null ? data.getProvince() : province.getName());
        map.put("province_code", province == null ? "" : province.getCode());
        map.put("city", city == null ? data.getCity() : city.getName());
        map.put("city_code", city == null ? "" : city.getCode());
        map.put("district", district == null ? data.getDistrict() : district.getName());
        map.put("district_code", district == null ? "" : district.getCode());
        return map;
    }

    private static AddressProvinceBean find(List<AddressProvinceBean> list, String name, String code) {
        if (list == null) {
            return null;
        }
        for (AddressProvinceBean bean : list) {
            // A name match or a code match is enough; the first bean in list order that matches
            // either one wins.
            if (bean.getName().equals(name) || bean.getCode().equals(code)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 6位adcode的省、市、区编码，如340104取4位得340100；不是6位返回空
     */
    private static String prefixCode(String adcode, int length) {
        if (adcode.length() != 6) {
            return "";
        }
        // For 340104, length 4 gives "3401" + "00" = 340100, length 2 gives 340000, and length 6
        // returns the code unchanged.
        return adcode.substring(0, length) + "000000".substring(length);
    }
}
