package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after the session ended on a 401.
 */
public class LogoutEvent {
}
