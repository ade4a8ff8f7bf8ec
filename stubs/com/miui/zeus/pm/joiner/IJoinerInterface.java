/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.pm.joiner;

/** Marks an interface that the SDK joins to its plugin's implementation. */
public interface IJoinerInterface {
}
