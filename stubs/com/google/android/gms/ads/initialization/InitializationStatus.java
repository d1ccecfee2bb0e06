// Stand-in for the Google Mobile Ads SDK's initialisation status, which no registry here serves.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's per-adapter status map.
 */
public class InitializationStatus {
}
