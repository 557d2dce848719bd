/*
 * A log sink that only queues entries and never writes them itself. Each logging method wraps its
 * arguments in an array and passes it to enqueue. enqueue wraps that array and the current writer
 * in a LogRecord and adds it to pending. pending must be assigned before any call.
 */
package app.logging;

import logapi.LogSink;
import logbridge.BridgeLogger;

import java.util.Date;
import java.util.Queue;

public final class QueueLogger implements LogSink {
    public Queue<LogRecord> pending;
    public BridgeLogger writer;

    @Override
    public void error(String message) {
        LogLevel level = LogLevel.ERROR;
        enqueue(new Object[]{message});
    }

    @Override
    public void error(String message, Throwable throwable) {
        LogLevel level = LogLevel.ERROR;
        // The array keeps the message first and the throwable second, so a reader can tell the
        // overloads apart by length and position.
        enqueue(new Object[]{message, throwable});
    }

    @Override
    public void warn(String message) {
        LogLevel level = LogLevel.ERROR;
        enqueue(new Object[]{message});
    }

    @Override
    public void info(String message) {
        LogLevel level = LogLevel.ERROR;
        enqueue(new Object[]{message});
    }

    @Override
    public void debug(String message) {
        LogLevel level = LogLevel.ERROR;
        enqueue(new Object[]{message});
    }

    @Override
    public void trace(String message) {
        LogLevel level = LogLevel.ERROR;
        enqueue(new Object[]{message});
    }

    @Override
    public void log(Date date, String message) {
        LogLevel level = LogLevel.ERROR;
        // Here the date comes first and the message second, the reverse of the other overloads'
        // shape.
        enqueue(new Object[]{date, message});
    }

    public final void enqueue(Object[] args) {
        LogRecord record = new LogRecord();
        System.currentTimeMillis();
        // The record keeps whatever writer is assigned at enqueue time.
        record.logger = writer;
        record.args = args;
        Thread.currentThread().getName();
        // If pending is a bounded queue that is full, Queue.add throws IllegalStateException
        // rather than dropping the record.
        pending.add(record);
    }
}
