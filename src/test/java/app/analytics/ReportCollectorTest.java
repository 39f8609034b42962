/*
 * Checks ReportCollector under Robolectric's application context, using a sink that records each
 * part it receives. The first test expects queued callbacks to run with the id "local", a session
 * queued beside them to be dropped, the queue to empty, and details to be handed on. The second
 * test expects an unknown package name to hand on nothing and keep the queue, a lone session to
 * reach the sink, and repeated reports to reuse the same detail objects.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportCollectorTest {

    /** Keeps the last value handed on under each setter's name. */
    static class RecordingSink implements ReportSink {
        /**
         * A later call under the same key overwrites the earlier one, so only the last value of
         * each part is kept. A null argument still adds the key.
         */
        final Map<String, Object> got = new HashMap<>();
        public void setSession(Session session) { got.put("session", session); }
        public void setAppInfo(AppInfo appInfo) { got.put("app", appInfo); }
        public void setDeviceInfo(DeviceInfo deviceInfo) { got.put("device", deviceInfo); }
        public void setNetworkInfo(NetworkInfo networkInfo) { got.put("network", networkInfo); }
        public void setLocationInfo(LocationInfo locationInfo) { got.put("location", locationInfo); }
        public void setCellInfo(CellInfo cellInfo) { got.put("cell", cellInfo); }
        public void setWifiInfo(WifiInfo wifiInfo) { got.put("wifi", wifiInfo); }
        public void setDeviceIds(DeviceIds deviceIds) { got.put("ids", deviceIds); }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void reportWritesTheCallbacksWithTheIdAndHandsOnTheDetails() {
        ReportCollector collector = new ReportCollector(app);
        List<String> written = new ArrayList<>();
        collector.addPendingCallback((sink, id) -> written.add(id));
        collector.addPendingCallback((sink, id) -> written.add(id));
        collector.setPendingSession(new Session() { });
        // Two callbacks plus one session count as 3 pending items.
        assertEquals(3, collector.getPendingCount());

        RecordingSink sink = new RecordingSink();
        collector.reportTo(sink);
        assertEquals(List.of("local", "local"), written);
        // assertNull passes whether setSession was never called or was called with null, so this
        // shows only that no session object arrived.
        assertNull(sink.got.get("session"));
        assertEquals(0, collector.getPendingCount());
        String appInfo = sink.got.get("app").toString();
        assertTrue(appInfo, appInfo.contains("packageName=com.renterex.flashlight"));
        assertTrue(appInfo, appInfo.contains("versionName=1.0, versionCode=1"));
        String device = sink.got.get("device").toString();
        assertTrue(device, device.contains("model=" + Build.MODEL));
        // Width comes first, as ScreenSize prints it; the numbers come from the display
        // Robolectric provides.
        assertTrue(device, device.contains("resolution=320x470"));
        assertTrue(sink.got.get("network").toString().contains("accessType=ACCESS_TYPE_"));
        assertTrue(sink.got.containsKey("location"));
    }

    @Test
    public void noIdKeepsTheQueueALoneSessionIsHandedOnAndDetailsAreBuiltOnce() {
        Context unknownPackage = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.package";
            }
        };
        ReportCollector withoutId = new ReportCollector(unknownPackage);
        // Had this callback run, it would have put the "session" key, so the empty map below
        // proves that no callback ran.
        withoutId.addPendingCallback((sink, id) -> sink.setSession(null));
        withoutId.setPendingSession(new Session() { });
        RecordingSink sink = new RecordingSink();
        withoutId.reportTo(sink);
        assertTrue(sink.got.isEmpty());
        // The callback and the session are both still queued: 1 + 1 = 2.
        assertEquals(2, withoutId.getPendingCount());

        ReportCollector collector = new ReportCollector(app);
        Session session = new Session() { };
        collector.setPendingSession(session);
        collector.reportTo(sink);
        assertSame(session, sink.got.get("session"));
        Object appInfo = sink.got.get("app");
        Object device = sink.got.get("device");
        Object network = sink.got.get("network");
        // A second report with nothing queued still hands on app, device and network, and
        // assertSame shows they are the very objects from the first report.
        collector.reportTo(sink);
        assertSame(appInfo, sink.got.get("app"));
        assertSame(device, sink.got.get("device"));
        assertSame(network, sink.got.get("network"));
    }
}
