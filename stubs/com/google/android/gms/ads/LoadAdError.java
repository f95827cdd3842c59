// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: an error of an ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
