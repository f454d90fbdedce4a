package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after sign-in, binding or a profile change: the followed/attention data may have changed.
 */
public class AttentionChangedEvent {
}
