package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after a fence was added or changed.
 */
public class FenceChangedEvent {
}
