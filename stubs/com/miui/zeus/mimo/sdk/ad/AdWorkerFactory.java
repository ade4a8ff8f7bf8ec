/*
 * Stand-in for the MiMo ad SDK, which no registry here serves: an ad service, so no ad server is
 * reached; it only lets the app's code run.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType adType) {
        return new LocalAdWorker(listener, adType);
    }

    /** Has no ad server to ask, so every load reports that no ad was served. */
    private static class LocalAdWorker implements IAdWorker {
        private MimoAdListener listener;
        private final AdType adType;

        LocalAdWorker(MimoAdListener listener, AdType adType) {
            this.listener = listener;
            this.adType = adType;
        }

        @Override
        public void load(String positionId) {
            if (listener == null) {
                throw new IllegalStateException("ad worker recycled");
            }
            listener.onAdFailed("no " + adType + " ad served for " + positionId);
        }

        @Override
        public void recycle() {
            listener = null;
        }
    }
}
