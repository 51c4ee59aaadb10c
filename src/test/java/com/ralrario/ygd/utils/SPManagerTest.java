/*
 * Each test writes through SPManager's static setters and reads the value straight back, starting
 * from the login that login() stores.
 */
package com.ralrario.ygd.utils;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.GsonUtils;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.bean.LoginData;

import org.junit.Test;

/** SPManager's rules: a login saved without a token keeps the stored one; a non-number H5 version reads 0. */
public class SPManagerTest extends AppTest {

    @Test
    public void loginSavedWithoutTokenKeepsStoredToken() {
        String token = login().getToken();
        // A missing token field and an empty one both count as no token, so the stored token
        // survives.
        for (String json : new String[]{"{\"id\":1,\"name\":\"张伟\"}", "{\"id\":1,\"token\":\"\"}"}) {
            SPManager.setLoginData(GsonUtils.fromJson(json, LoginData.class));
            assertEquals(token, SPManager.getLoginData().getToken());
        }
        // A non-empty token replaces the stored one.
        SPManager.setLoginData(GsonUtils.fromJson("{\"id\":1,\"token\":\"t2\"}", LoginData.class));
        assertEquals("t2", SPManager.getLoginData().getToken());
    }

    @Test
    public void h5VersionReadsNonNumberAsZero() {
        assertEquals(0, SPManager.getH5VersinV());
        SPManager.setH5Versin("3");
        assertEquals(3, SPManager.getH5VersinV());
        // "3" reads as 3, but "3.1" is not a whole number and reads 0, as does no stored value at
        // all.
        SPManager.setH5Versin("3.1");
        assertEquals(0, SPManager.getH5VersinV());
    }
}
