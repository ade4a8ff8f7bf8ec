/*
 * Lets ItemTouchHelper reorder or delete entries of a BaseRecycleAdapter's item list by drag or
 * swipe, while leading header rows stay fixed. getMovementFlags stores the header count of a
 * RefactorRecyclerView. canDropOver, onMove and onSwiped subtract that count to turn adapter
 * positions into list indexes, so they rely on the flags being queried before the other callbacks.
 */
package com.teldalin.apkmanager.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.teldalin.baseapp.adapter.BaseRecycleAdapter;

import java.util.Collections;

public class RecycleItemTouchHelper extends ItemTouchHelper.SimpleCallback {

	private BaseRecycleAdapter adapter;

	public RecycleItemTouchHelper(BaseRecycleAdapter adapter, int dragDirs, int swipeDirs) {
		super(dragDirs, swipeDirs);
		this.adapter = adapter;
	}

	/**
	 * Adapter positions count the list's header rows, which stay in front: they are neither
	 * dragged, swiped nor dropped over, and the item positions are taken past them.
	 */
	private int headerCount;

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Any other RecyclerView counts as having no headers, so positions pass through unchanged.
		headerCount = recyclerView instanceof RefactorRecyclerView ? ((RefactorRecyclerView) recyclerView).getHeaderViewCount() : 0;
		return viewHolder.getAdapterPosition() < headerCount ? 0 : super.getMovementFlags(recyclerView, viewHolder);
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		return target.getAdapterPosition() >= headerCount;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

		int fromPosition = viewHolder.getAdapterPosition() - headerCount;
		int toPosition = target.getAdapterPosition() - headerCount;

		// Adjacent swaps move the dragged item and shift the ones between by one. For list indexes
		// 1 to 3, the loop swaps (1,2) then (2,3), leaving the item at 3; with one header those
		// were adapter positions 2 and 4.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(adapter.getItems(), i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(adapter.getItems(), i, i - 1);
			}
		}
		adapter.notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		int position = viewHolder.getAdapterPosition() - headerCount;
		// The entry is removed from the list before notifyItemRemoved, so the adapter's count
		// already matches when RecyclerView updates.
		adapter.getItems().remove(position);
		adapter.notifyItemRemoved(position);
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
	}
}
