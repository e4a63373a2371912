package app.events;

import com.amplitude.eventbridge.EventChannel;

/**
 * Callback taking an EventChannel and an Event.
 */
public interface EventHandler {
    void handle(EventChannel channel, Event event);
}
