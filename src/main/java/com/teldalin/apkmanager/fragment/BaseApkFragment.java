/*
 * Shared screen logic for the APK list tabs. The host must be a MainActivity. createContentView
 * binds the RecyclerView, adds a header row, an ApkInfoAdapter and drag and swipe support.
 * Subclasses start a load with loadApks, narrow the result with filterList and their shouldKeep
 * rule, then refresh the adapter and header. The fragment stays registered with EventBus from
 * onCreate to onDestroy, so any ApkDetailEvent redraws the list in that time. Tapping a row opens
 * the detail screen for that APKInfo.
 */
package com.teldalin.apkmanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.apkmanager.R;
import com.teldalin.apkmanager.activity.MainActivity;
import com.teldalin.apkmanager.adapter.ApkInfoAdapter;
import com.teldalin.apkmanager.entity.APKInfo;
import com.teldalin.apkmanager.event.ApkDetailEvent;
import com.teldalin.apkmanager.manager.APKManager;
import com.teldalin.apkmanager.utility.IntentUtils;
import com.teldalin.apkmanager.widget.RecycleItemTouchHelper;
import com.teldalin.apkmanager.widget.RefactorRecyclerView;
import com.teldalin.baseapp.adapter.BaseRecycleAdapter;
import com.teldalin.baseapp.fragment.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the list item type. The adapter and onItemClick still cast items to APKInfo.
 */
public abstract class BaseApkFragment<T> extends BaseLoadingFragment implements BaseRecycleAdapter.OnItemClickListener<ApkInfoAdapter.MaterialViewHolder> {

    @BindView(R.id.recycler_view)
    RefactorRecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;

    protected ApkInfoAdapter adapter;
    protected MainActivity activity;
    TextView headerText;

    private static final String TAG = "fragment";

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "onAttach");
        // The cast throws ClassCastException if the host is not a MainActivity. Both fastLocation
        // and the adapter depend on this reference.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        // Registration is paired with the unregister in onDestroy. Without it, the EventBus would
        // keep a reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        Log.i(TAG, "getContentView");
        View v = super.createContentView(inflater, container);
        // The content layout is set before initViews, so the recycler view and floating button
        // exist when ButterKnife binds them.
        setContentLayout(R.layout.base_fragment_apk_layout);
        initViews(v);
        return v;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    private void initViews(View v){
        // Fills mRecyclerView and wires the floating button's click. Everything below needs these
        // in place.
        ButterKnife.bind(this, v);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setDividerHeight(20);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.apk_header_view, mRecyclerView, false);

        headerText = headerView.findViewById(R.id.apk_header_text);
        // The header is a separate view owned by the RecyclerView, not an adapter item. headerText
        // keeps a handle to it for setHeaderText.
        mRecyclerView.addHeaderView(headerView);

        adapter = new ApkInfoAdapter(activity);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerViewScrollListener());
        // The first mask allows dragging in all four directions; the second allows swiping toward
        // start or end.
        ItemTouchHelper.Callback callback =
                new RecycleItemTouchHelper(adapter,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                        ItemTouchHelper.START | ItemTouchHelper.END);
        new ItemTouchHelper(callback).attachToRecyclerView(mRecyclerView);
    }

    private class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private int scrolledDistance = 0;
        private int threshold = 10;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The running sum resets once its magnitude passes 10. For example, dy values of 6 and
            // 6 give 12, so the next call resets it to 0 and then adds its own dy. Nothing else
            // reads the sum.
            if (scrolledDistance > threshold){
                scrolledDistance = 0;
            } else if (scrolledDistance < -threshold){
                scrolledDistance = 0;
            }
            if (dy != 0){
                scrolledDistance += dy;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:

                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:

                    break;
            }
        }
    }

    @OnClick(R.id.floating_action)
    public void fastLocation() {
        // Jumps straight to position 0 with no offset instead of animating a scroll, then shows a
        // short Snackbar on the activity toolbar.
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setStackFromEnd(true);
        Snackbar.make(activity.toolbar, "快速定位成功", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(ApkInfoAdapter.MaterialViewHolder viewHolder, int position) {
        // position indexes the adapter's item list directly. The item is cast to APKInfo whatever
        // T is.
        IntentUtils.startApkDetail(activity, (APKInfo) adapter.getItems().get(position));
    }

    protected void loadApks(final APKManager.CallBack callBack) {
        // loadApkList runs on this new thread. Whatever it passes to callBack can arrive off the
        // UI thread, so subclasses post back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                APKManager.getInstance(getContext()).loadApkList(callBack);
            }
        }).start();
    }

    /**
     * Returns a new list with only the items that shouldKeep accepts, in their original order. A
     * null input gives an empty list, not null.
     */
    protected List<T> filterList(List<T> rawList) {
        List<T> filterList = new ArrayList<>();
        if (rawList != null) {
            for (int i = 0; i < rawList.size(); i++) {
                T apk = rawList.get(i);
                if (shouldKeep(apk)) {
                    filterList.add(apk);
                }
            }
        }
        return filterList;
    }

    protected List<T> processList(List<T> rawList) {
        return null;
    }

    protected void refreshAdapter() {
        // Redraws every row. No per-item change notifications are sent.
        adapter.notifyDataSetChanged();
    }

    protected void setHeaderText(String text) {
        headerText.setText(text);
    }

    protected void setHeaderTextRes(int resId) {
        headerText.setText(getString(resId));
    }

    protected int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Delivered on the main thread, so it can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApkDetailEvent detailEvent) {
        refreshAdapter();
    }

    /**
     * Removes items in place through the iterator, which avoids ConcurrentModificationException.
     * The list passed in must support removal.
     */
    protected void removeMatching(List<T> rawList) {
        Iterator<T> iterator = rawList.iterator();
        while (iterator.hasNext()) {
            if (shouldRemove(iterator.next())) {
                iterator.remove();
            }
        }
    }

    private void hideHeader() {
        activity.toolbar.animate().translationY(-activity.toolbar.getHeight());
    }

    private void showHeader() {
        activity.toolbar.animate().translationY(0);
    }

    /**
     * Test that removeMatching uses to drop items.
     */
    public abstract boolean shouldRemove(T item);

    /**
     * Test that filterList uses to keep items.
     */
    public abstract boolean shouldKeep(T item);
}
