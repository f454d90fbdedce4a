/*
 * Catch-all debug listener: because onEvent takes Object, EventBus hands it every posted event
 * type, and it does nothing but log the class name.
 */
package com.evdazo.tracking.event;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Registered on the default EventBus by CollisionLogActivity; logs every event posted while it is
 * registered. EventBus refuses to register an object without a @Subscribe method.
 */
public class EventSubscriber {

    @Subscribe
    public void onEvent(Object event) {
        Timber.d("event %s", event.getClass().getSimpleName());
    }
}
