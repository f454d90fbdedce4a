package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after a new car position was shown.
 */
public class LocationUpdateEvent {
}
