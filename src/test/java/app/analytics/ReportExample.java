/*
 * Asserts nothing and only prints, so its output can be compared with the rules
 * ReportCollectorTest checks. The first count is 3, and both callbacks print the id "local". The
 * session queued beside them is not printed. The second count is 1, and that lone session is
 * printed.
 */
package app.analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example run under Robolectric, like the app's start: a caller queues two callbacks and a
 * session, then reports to a sink that prints what it gets; a second report has only a session.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportExample {

    /**
     * Prints only session, app, device and network through their toString forms; location, cell,
     * wifi and device ids are received and dropped.
     */
    static class PrintingSink implements ReportSink {
        public void setSession(Session session) { System.out.println("session: " + session); }
        public void setAppInfo(AppInfo appInfo) { System.out.println("app: " + appInfo); }
        public void setDeviceInfo(DeviceInfo deviceInfo) { System.out.println("device: " + deviceInfo); }
        public void setNetworkInfo(NetworkInfo networkInfo) { System.out.println("network: " + networkInfo); }
        public void setLocationInfo(LocationInfo locationInfo) { }
        public void setCellInfo(CellInfo cellInfo) { }
        public void setWifiInfo(WifiInfo wifiInfo) { }
        public void setDeviceIds(DeviceIds deviceIds) { }
    }

    @Test
    public void report() {
        ReportCollector collector = new ReportCollector(RuntimeEnvironment.getApplication());
        collector.addPendingCallback((sink, id) -> System.out.println("callback 1 with id " + id));
        collector.addPendingCallback((sink, id) -> System.out.println("callback 2 with id " + id));
        collector.setPendingSession(new Session() {
            public String toString() { return "first session"; }
        });
        System.out.println("== report with " + collector.getPendingCount() + " pending");
        collector.reportTo(new PrintingSink());
        // This session is queued after the first report has emptied the queue, so it is the only
        // pending item.
        collector.setPendingSession(new Session() {
            public String toString() { return "second session"; }
        });
        System.out.println("== report with " + collector.getPendingCount() + " pending");
        collector.reportTo(new PrintingSink());
    }
}
