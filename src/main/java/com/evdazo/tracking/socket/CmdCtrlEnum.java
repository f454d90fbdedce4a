/*
 * Numeric command codes carried in CmdCtrl.cmd, numbered upward from 2000.
 */
package com.evdazo.tracking.socket;

public interface CmdCtrlEnum {
    /**
     * The socket handler answers heartbeats itself with cmdResult 0, and they never reach message
     * listeners.
     */
    int CMD_HEART = 2000;
    int CMD_AUTH = 2001;
    int CMD_APP_LIST = 2002;
    int CMD_APP_OPEN = 2003;
    int CMD_APP_CLOSE = 2004;
    int CMD_PLAY_PREV = 2005;
    int CMD_PLAY_NEXT = 2006;
    int CMD_NAVI = 2007;
    int CMD_VOLUME = 2008;
    int CMD_BRIGHTNESS = 2009;
    int CMD_OPEN_SPLIT_SCREEN = 2010;
    int CMD_CLOSE_SPLIT_SCREEN = 2011;
    int CMD_PLAY_PLAY = 2012;
    int CMD_PLAY_PAUSE = 2013;
    int CMD_COMMON_BUTTON = 2014;
}
