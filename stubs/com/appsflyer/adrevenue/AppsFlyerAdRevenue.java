// Stand-in for the AppsFlyer ad-revenue connector class AppsFlyerAdRevenue. It sends nothing: initialize() records
// that it was called (isInitialized()) and each logAdRevenue call is appended, as given, to getLoggedRevenues(),
// a list a test can read (and clear).
package com.appsflyer.adrevenue;

import android.app.Application;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class AppsFlyerAdRevenue {
    private static final List<LoggedRevenue> LOGGED = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean initialized;

    AppsFlyerAdRevenue() {}

    /**
     * The argument is ignored and nothing starts here, unlike the real connector, which starts its
     * revenue reporting from it.
     */
    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        initialized = true;
    }

    public static boolean isInitialized() { return initialized; }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency eventRevenueCurrency, Double eventRevenue, Map<String, String> nonMandatory) {
        LOGGED.add(new LoggedRevenue(monetizationNetwork, mediationNetwork, eventRevenueCurrency, eventRevenue,
                nonMandatory));
    }

    public static List<LoggedRevenue> getLoggedRevenues() { return LOGGED; }

    public static class Builder {
        /**
         * The Application is dropped in this stub; the SDK's builder keeps it for the connector it
         * builds.
         */
        public Builder(Application application) {}

        public AppsFlyerAdRevenue build() { return new AppsFlyerAdRevenue(); }
    }

    /** One logAdRevenue call, as it was given. */
    public static final class LoggedRevenue {
        public final String monetizationNetwork;
        public final MediationNetwork mediationNetwork;
        public final Currency currency;
        public final Double revenue;
        public final Map<String, String> parameters;

        LoggedRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency, Double revenue,
                Map<String, String> parameters) {
            this.monetizationNetwork = monetizationNetwork;
            this.mediationNetwork = mediationNetwork;
            this.currency = currency;
            this.revenue = revenue;
            this.parameters = parameters;
        }

        @Override
        public String toString() {
            return monetizationNetwork + " " + mediationNetwork + " " + revenue + " " + currency + " " + parameters;
        }
    }
}
