package app.events;

import com.amplitude.eventbridge.EventChannel;

/**
 * Takes an event and the EventChannel to send it on.
 */
public interface EventSender {
    void send(EventChannel channel, Event event);
}
