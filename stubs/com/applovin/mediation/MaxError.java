// Stand-in for the AppLovin MAX SDK interface MaxError: the error a failed load answers with.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
