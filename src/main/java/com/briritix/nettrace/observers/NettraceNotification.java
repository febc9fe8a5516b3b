/*
 * Carries one event from a Nettrace component to observers: a category, the socket identity it
 * concerns and a free-text message, all set once at construction and read back through getters.
 */
package com.briritix.nettrace.observers;

import com.briritix.nettrace.connections.socketConnections.SocketConnection;

public class NettraceNotification {

    /**
     * Categories of event, where each constant holds a readable label for display.
     */
    public enum NettraceNotificationType {
        MESSAGE_DECODED("Message Decoded"),
        SINK_OVERFLOWED("Sink Overflowed"),
        CONNECTION_OPENED("Connection Opened"),
        CONNECTION_CLOSED("Connection Closed"),
        ENGINE_SWITCHED("Decoder Engine Switched"),
        OTHER("Other");

        private final String name;

        private NettraceNotificationType(String name) {
            this.name = name;
        }

        /**
         * Returns the readable label, so MESSAGE_DECODED prints as "Message Decoded" rather than
         * its constant name.
         */
        public String toString() {
            return name;
        }
    };

    private final NettraceNotificationType type;
    private final SocketConnection.SocketIdentity origin;
    private final String message;

    /**
     * Stores the arguments as given without checks, so any of them may be null.
     */
    public NettraceNotification(NettraceNotificationType type,SocketConnection.SocketIdentity origin, String message) {
        this.type = type;
        this.origin = origin;
        this.message = message;
    }

    public NettraceNotificationType getType() {
        return type;
    }

    public SocketConnection.SocketIdentity getOrigin() {
        return origin;
    }

    public String getMessage() {
        return message;
    }
}
