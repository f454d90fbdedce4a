/*
 * One command message exchanged with the device, turned into JSON by toString with Gson. cmd holds
 * a CmdCtrlEnum code, and the optional sections carry app, volume, brightness, music and
 * navigation payloads.
 */
package com.evdazo.tracking.socket;

import com.google.gson.Gson;

import java.util.List;

public class CmdCtrl {
    public int cmd;
    public int cmdResult = 0;
    public int screenId = 0;

    public String msg;
    public CmdInfo cmdInfo;
    public MusicInfo musicInfo;
    public List<AppInfo> apps;
    public List<Volume> volumes;
    public Brightness brightness;
    public int buttonCode;

    public static class Volume {
        public int min;
        public int max;
        public int cur;
        public int type;
    }

    public static class Brightness {
        public int min;
        public int max;
        public int cur;
    }

    public static class MusicInfo {
        public String title;
        public String artist;
        public String album;
        public String file;
    }

    public CmdCtrl(int cmd, int cmdResult, String msg) {
        this.cmd = cmd;
        this.cmdResult = cmdResult;
        this.msg = msg;
    }

    public CmdCtrl() {

    }

    /**
     * Gson leaves out null fields by default, so unset sections are absent from the JSON. The int
     * fields are always written, and cmdResult and screenId default to 0.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
