// Stand-in for the Google User Messaging Platform class ConsentRequestParameters (built empty; the stand-in ignores it).
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
