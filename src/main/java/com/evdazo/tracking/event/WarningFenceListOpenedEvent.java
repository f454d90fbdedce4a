package com.evdazo.tracking.event;

/**
 * EventBus event. Posted when the fence warning list is opened.
 */
public class WarningFenceListOpenedEvent {
}
