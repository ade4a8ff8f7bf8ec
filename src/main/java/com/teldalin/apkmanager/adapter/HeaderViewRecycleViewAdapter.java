/*
 * Wraps another RecyclerView adapter and puts a list of header views before its items and a list
 * of footer views after them. Positions run headers, then wrapped items, then footers;
 * getItemViewType encodes which header or footer a position holds as a negative view type, and
 * onCreateViewHolder decodes it back into a list index because it gets no position. Changes
 * reported by the wrapped adapter are forwarded shifted by the header count, while header and
 * footer views are shown as given and never bound.
 */
package com.teldalin.apkmanager.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderViewRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Header views in display order; header i sits at position i.
     */
    private ArrayList<View> headerViews;

    private ArrayList<View> footerViews;

    /**
     * Header i has view type TYPE_HEADER - 2 * i and footer i TYPE_FOOTER - 2 * i, so the wrapped
     * adapter must not use negative view types, because those values would be taken for headers or
     * footers.
     */
    private static final int TYPE_HEADER = -1;

    /**
     * Footer j gets TYPE_FOOTER - 2 * j: -2, -4, -6 and so on, all even.
     */
    private static final int TYPE_FOOTER = -2;

    private RecyclerView.Adapter adapter;

    public HeaderViewRecycleViewAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews,
                                        RecyclerView.Adapter adapter)
    {
        this.footerViews = footerViews;
        this.headerViews = headerViews;
        this.adapter = adapter;
        // The RecyclerView observes this wrapper, so changes announced on the wrapped adapter are
        // passed on, moved past the headers.
        if (adapter != null)
        {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
            {
                @Override
                public void onChanged()
                {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount)
                {
                    // With two headers, a change at item 0 of the wrapped adapter is announced at
                    // position 2 here.
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount)
                {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount)
                {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
                {
                    notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                }
            });
        }
    }

    /*
     * 添加了header与footer后总的itemView的个数
     */
    @Override
    public int getItemCount()
    {
        int headerSize = headerViews.size();
        int footerSize = footerViews.size();
        // With no wrapped adapter only headers and footers are counted.
        return adapter != null ? headerSize + footerSize + adapter.getItemCount() : headerSize + footerSize;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        /*
         * onCreateViewHolder()方法没有position参数，所以由viewType得出是哪一个header或footer：
         * 负奇数是header，负偶数是footer
         */
        if (viewType < 0 && viewType % 2 != 0)
        {
            // Negative odd types are headers: type -3 gives (-1 - (-3)) / 2 = 1, the second
            // header. Java's remainder of a negative odd number is -1, which still passes the != 0
            // test.
            return new HeaderViewAdapterHolder(headerViews.get((TYPE_HEADER - viewType) / 2));
        }
        if (viewType < 0)
        {
            // The remaining negative types are even, so footers: type -4 gives (-2 - (-4)) / 2 =
            // 1.
            return new HeaderViewAdapterHolder(footerViews.get((TYPE_FOOTER - viewType) / 2));
        }
        // Non-negative types belong to the wrapped adapter, which creates its own holder.
        return adapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        int headerCount = headerViews.size();
        if (position < headerCount)
        {
            // Header views are shown as given and need no binding.
            return;
        }

        int newPosition = position - headerCount;
        // Footer positions lie past the wrapped items and are likewise left unbound.
        if (adapter == null || newPosition >= adapter.getItemCount())
        {
            return;
        }
        adapter.onBindViewHolder(holder, newPosition);
    }


    /*
     * 这个方法的返回值是 onCreateViewHolder返回viewtype中的值
     */

    @Override
    public int getItemViewType(int position)
    {
        // Positions before the items report their header's type; when adapter is null every
        // position is taken for a header.
        int type = TYPE_HEADER - 2 * position;
        int headerCount = headerViews.size();
        if (adapter != null && position >= headerCount)
        {
            int newPosition = position - headerCount;
            if (newPosition < adapter.getItemCount())
            {
                type = adapter.getItemViewType(newPosition);
            } else
            {
                // With two headers and five items, position 8 gives newPosition 6, footer index 1
                // and type -4.
                type = TYPE_FOOTER - 2 * (newPosition - adapter.getItemCount());
            }
        }
        return type;
    }


    /*
     * header与footer的ViewHolder
     */
    public class HeaderViewAdapterHolder extends RecyclerView.ViewHolder
    {

        HeaderViewAdapterHolder(View itemView)
        {
            super(itemView);
        }
    }


    public boolean removeHeaderView(View view)
    {
        // Matches by reference and removes only the first occurrence; the list changes but no
        // notify call is made here.
        boolean success = false;
        for (int i = 0; i < headerViews.size(); i++)
        {
            if (view == headerViews.get(i))
            {
                headerViews.remove(i);
                success = true;
                break;
            }
        }
        return success;
    }


    public boolean removeFooterView(View view)
    {
        // Same as removeHeaderView, on the footer list.
        boolean success = false;
        for (int i = 0; i < footerViews.size(); i++)
        {
            if (view == footerViews.get(i))
            {
                footerViews.remove(i);
                success = true;
                break;
            }
        }
        return success;
    }
}
