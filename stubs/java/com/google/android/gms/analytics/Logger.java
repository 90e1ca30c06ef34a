// Stand-in for Google Analytics' Logger: only the log level the app sets.
package com.google.android.gms.analytics;

public class Logger {
    public enum LogLevel { VERBOSE }

    public void setLogLevel(LogLevel level) {
    }
}
