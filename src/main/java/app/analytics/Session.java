package app.analytics;

/** A usage session that the caller queues for the next report. */
public interface Session {
}
