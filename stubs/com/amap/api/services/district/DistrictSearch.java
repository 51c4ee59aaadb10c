// Stand-in for the AMap SDK's DistrictSearch (the district server): looks the keyword up in
// districts.json beside this class and answers on the main thread, code 1000 when found.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistrictSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NO_DATA = 1800;
    private static List<District> districts;

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(1001, "context 为空");
        }
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /**
     * A district matches when its name is the keyword or starts with it ("合肥" finds "合肥市").
     */
    public void searchDistrictAsyn() {
        // The lookup, including the first read of districts.json, runs on the calling thread, and
        // only the listener call is posted to the main thread; the SDK's searchDistrictAsyn does
        // its work in the background.
        DistrictResult result = search(query);
        OnDistrictSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onDistrictSearched(result);
            }
        });
    }

    private static DistrictResult search(DistrictSearchQuery query) {
        String keywords = query == null ? null : query.keywords;
        List<DistrictItem> found = new ArrayList<>();
        if (keywords != null && !keywords.trim().isEmpty()) {
            for (District d : load()) {
                if (d.name.equals(keywords.trim()) || d.name.startsWith(keywords.trim())) {
                    String[] rings = query.showBoundary && d.boundary != null ? d.boundary.toArray(new String[0]) : new String[0];
                    found.add(new DistrictItem(rings));
                }
            }
        }
        if (found.isEmpty()) {
            return new DistrictResult(found, new AMapException(CODE_NO_DATA, "无数据"));
        }
        return new DistrictResult(found, new AMapException(CODE_SUCCESS, "success"));
    }

    private static synchronized List<District> load() {
        if (districts == null) {
            try (InputStream in = DistrictSearch.class.getResourceAsStream("districts.json")) {
                if (in == null) {
                    districts = Collections.emptyList();
                } else {
                    Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                    districts = new Gson().fromJson(reader, new TypeToken<List<District>>() {
                    }.getType());
                }
            } catch (Exception e) {
                districts = Collections.emptyList();
            }
        }
        return districts;
    }

    private static class District {
        String name;
        List<String> boundary;
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
