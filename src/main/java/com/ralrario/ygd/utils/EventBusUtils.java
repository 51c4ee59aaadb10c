/*
 * Posts a code and a data string, wrapped in an EventBusBean, on the default EventBus.
 */
package com.ralrario.ygd.utils;

import com.ralrario.ygd.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post(int code, String data) {
        EventBus.getDefault().post(new EventBusBean(code, data));
    }
}
