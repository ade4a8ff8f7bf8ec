/*
 * Stand-in for SwipeBackLayout's activity interface (me.imid.swipebacklayout.lib.app), which no
 * registry here serves.
 */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
