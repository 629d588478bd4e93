/*
 * Application subclass with multidex support that starts Bugly crash reporting when the app
 * process is created.
 */
package io.raltevo.gamebugly;

import androidx.multidex.MultiDexApplication;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The false third argument leaves Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
    }
}
