package com.evdazo.tracking.event;

/**
 * EventBus event. Posted after a local picture was deleted.
 */
public class PictureDeletedEvent {
}
