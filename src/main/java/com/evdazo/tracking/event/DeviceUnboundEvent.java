package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after the user's current device was unbound.
 */
public class DeviceUnboundEvent {
}
