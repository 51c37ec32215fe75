package app.core;

/** The status shown by the last widget click. */
public final class StatusInfo {
}
