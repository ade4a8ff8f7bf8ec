/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH,
    AD_FLOAT_AD
}
