/*
 * Stand-in for the ad service's request, which no registry reached here serves: it carries
 * nothing, since the stand-in AdView fetches no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
