package com.teldalin.apkmanager.canary;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String c() {
        return "unknown";
    }

    @Override
    public String d() {
        return "uid";
    }

    @Override
    public String e() {
        return "unknown";
    }

    @Override
    public int f() {
        return -1;
    }

    @Override
    public int g() {
        return 2000;
    }

    /**
     * Returns g() instead of its own number, so the two values stay equal at 2000.
     */
    @Override
    public int h() {
        return g();
    }

    @Override
    public String i() {
        return "/blockcanary/";
    }

    @Override
    public boolean j() {
        return true;
    }

    /**
     * Returns null, not an empty list.
     */
    @Override
    public List<String> k() {
        return null;
    }

    @Override
    public boolean l() {
        return false;
    }

    /**
     * A fresh list on every call, holding the single entry org.chromium.
     */
    @Override
    public List<String> m() {
        List<String> list = new LinkedList<>();
        list.add("org.chromium");
        return list;
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {

    }

    /**
     * Returns false without writing the target file.
     */
    @Override
    public boolean zip(File[] files, File file) {
        return false;
    }

    /**
     * Always throws, so this must not be called.
     */
    @Override
    public void upload(File file) {
        throw new UnsupportedOperationException();
    }
}
