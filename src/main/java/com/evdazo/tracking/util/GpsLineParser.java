/*
 * Splits the line into key=value pairs, then parses the four known keys. Any failure makes the
 * whole result null rather than a partly filled bean.
 */
package com.evdazo.tracking.util;

import com.evdazo.tracking.mvp.model.bean.GpsInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads one line of a track file, "lat=22.5,long=113.9,speed=12.5,time=1690000000000" (time in
 * ms), into a GpsInfoBean whose time is "yyyy/MM/dd HH:mm:ss", so the text sorts by time and can
 * be shown as it is.
 */
public class GpsLineParser {

    /** null when a key is missing or a value is not a number. */
    public static GpsInfoBean parse(String line) {
        Map<String, String> map = new HashMap<>();
        for (String param : line.trim().split(",")) {
            String[] pair = param.split("=");
            // A pair without exactly one "=" is ignored, and a repeated key keeps its last value.
            if (pair.length == 2) {
                map.put(pair[0].trim(), pair[1].trim());
            }
        }
        try {
            GpsInfoBean info = new GpsInfoBean();
            // A missing key gives null here, which the parse methods reject with a
            // NullPointerException or NumberFormatException; the catch below handles both.
            info.latitude = Double.parseDouble(map.get("lat"));
            info.longitude = Double.parseDouble(map.get("long"));
            info.speed = Float.parseFloat(map.get("speed"));
            info.time = DateUtils.formatDateTime(Long.parseLong(map.get("time")));
            return info;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
