// Stand-in for the report-to-JSON transform of Firebase Crashlytics (CrashlyticsReportJsonTransform; no registry
// serves Crashlytics), under the obfuscated name the merged class app/callbacks/DispatchingCallback reaches.
package b;

import F2.O0_2;

public class a {
    public static String E(O0_2 report) {
        return "{}";
    }
}
