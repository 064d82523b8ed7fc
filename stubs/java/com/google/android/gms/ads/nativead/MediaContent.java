// Stand-in for Google Mobile Ads (outside code that cannot be had here): no ad ever loads.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
