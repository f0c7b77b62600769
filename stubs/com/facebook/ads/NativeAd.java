// Stand-in for the ad SDK (not served by any registry here): only named by a field, never loaded.
package com.facebook.ads;

public class NativeAd {
}
