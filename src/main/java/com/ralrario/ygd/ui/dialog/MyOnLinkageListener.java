/*
 * Callback that receives a picked province together with its city and county entries.
 */
package com.ralrario.ygd.ui.dialog;

import com.ralrario.ygd.bean.AddressJson.AddressBean;

public interface MyOnLinkageListener {
    void onAddressPicked(AddressBean province,
                         AddressBean.ChildrenBean city, AddressBean.ChildrenBean county);

}
