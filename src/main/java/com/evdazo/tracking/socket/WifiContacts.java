/*
 * Server host, and a thumbnail URL built from it once when the class loads.
 */
package com.evdazo.tracking.socket;

public class WifiContacts {

    public static String BASE_IP = "192.168.1.37";

    public static String URL_APP_THUMB = "http://" + BASE_IP + ":3333?cmd=" + CmdCtrlEnum.CMD_PLAY_PREV + "&packageName=";
}
