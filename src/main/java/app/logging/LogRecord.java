/*
 * One queued log entry: the raw call arguments and their target logger.
 */
package app.logging;

import logbridge.BridgeLogger;

public final class LogRecord implements LogEvent {
    public Object[] args;
    public BridgeLogger logger;
}
