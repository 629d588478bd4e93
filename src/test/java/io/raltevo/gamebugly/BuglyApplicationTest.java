/*
 * Checks that the manifest starts the app as BuglyApplication and that Bugly crash reporting was
 * started with the expected app id string.
 */
package io.raltevo.gamebugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuglyApplicationTest {
    @Test
    public void manifestStartsCrashReportingWithTheAppId() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BuglyApplication);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }
}
