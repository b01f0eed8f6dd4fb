/*
 * Wraps a StringBuilder that starts with the given text. Each append returns the same builder so
 * calls can chain, and toString returns the text so far. create is a second name for newBuilder.
 */
package com.huawei.hms.audioeditor.ui.tracks;

/**
 * Builds a log message piece by piece.
 */
public class LogMessageBuilder {
    private final StringBuilder builder;

    private LogMessageBuilder(String start) {
        builder = new StringBuilder(start);
    }

    public static LogMessageBuilder newBuilder(String start) {
        return new LogMessageBuilder(start);
    }

    public static LogMessageBuilder create(String start) {
        return newBuilder(start);
    }

    public LogMessageBuilder append(int value) {
        builder.append(value);
        return this;
    }

    public LogMessageBuilder append(String value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
