package com.evdazo.tracking.event;

/**
 * EventBus event. Posted when the user's bound device list has changed.
 */
public class DeviceListUpdateEvent {
}
