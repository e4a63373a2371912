package app.events;

import com.amplitude.eventbridge.EventChannel;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Per-channel state: a bounded event queue holding at most 512 events, a replaceable handler, and
 * a lock object.
 */
public final class EventQueue {
    public final EventChannel channel;
    public final ArrayBlockingQueue<Event> queue;
    public EventHandler handler;
    public final Object lock;

    public EventQueue(EventChannel channel) {
        this.channel = channel;
        this.lock = new Object();
        this.queue = new ArrayBlockingQueue<Event>(512);
    }
}
