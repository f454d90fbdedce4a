package com.evdazo.tracking.event;

/**
 * EventBus event. Posted when the notice list is opened.
 */
public class InfoNoticeEvent {
}
