/*
 * Keeps the application context of whatever context it is given, so a passed Activity is not
 * retained.
 */
package com.teldalin.baseapp.controller;

import android.content.Context;

public abstract class BaseManager {

    protected Context context;

    protected BaseManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
