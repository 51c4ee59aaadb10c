package com.ralrario.ygd.utils;

import android.content.Context;
import android.text.TextUtils;

public class RegistUtils {

    /**
     * 检查输入手机号
     */
    public static boolean checkPhone(Context context, String phone) {
        // Only emptiness is checked, null or "". No format or length rule applies.
        if (TextUtils.isEmpty(phone)) {
            MyToastUtil.show("请输入手机号");
            return false;
        }
        return true;
    }


    /**
     * 检查输入密码
     */
    public static boolean checkPwd(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            MyToastUtil.show("请输入密码");
            return false;
        }

        return true;
    }


    /**
     * 检查输入验证码
     */
    public static boolean checkCode(Context context, String yanzhengma) {
        if (TextUtils.isEmpty(yanzhengma)) {
            MyToastUtil.show("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * The sense is inverted from the check methods: this returns true, after toasting message, when
     * text is null or empty.
     */
    public static boolean isNull(String text, String message){
        if (TextUtils.isEmpty(text)){
            MyToastUtil.show(message);
            return true;
        }else {
            return false;
        }
    }
}
