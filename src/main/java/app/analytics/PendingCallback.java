package app.analytics;

/** A queued report part that writes itself to the sink under the channel id. */
public interface PendingCallback {
    /**
     * Not called when no channel id is found; the tests show the queue is kept in that case.
     */
    void writeTo(ReportSink sink, String id);
}
