// Stand-in for the AppsFlyer ad-revenue connector enum MediationNetwork (only the value the app reports).
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}
