package com.teldalin.apkmanager.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps another adapter, placing header views before its items and footer views after them.
 */
public class HeaderViewRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<View> headerViews;

    private ArrayList<View> footerViews;

    /**
     * The wrapped adapter must not use -1 or -2 as view types, because those values would be taken
     * for headers or footers.
     */
    private static final int TYPE_HEADER = -1;

    private static final int TYPE_FOOTER = -2;

    private RecyclerView.Adapter adapter;

    /**
     * The counters only grow, so each header or footer view is handed to at most one holder.
     */
    private int headerIndex = -1;

    private int footerIndex = -1;

    public HeaderViewRecycleViewAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews,
                                        RecyclerView.Adapter adapter)
    {
        this.footerViews = footerViews;
        // The lists are stored rather than copied, so removeHeaderView and removeFooterView change
        // the caller's lists too.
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
        // Example: 2 headers, 5 items and 1 footer give 8 positions. Positions 0-1 are headers,
        // 2-6 are items and 7 is the footer.
        return adapter != null ? headerSize + footerSize + adapter.getItemCount() : headerSize + footerSize;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        /*
         * 由于onCreateViewHolder()方法没有position参数，所以无法判断当前需要加载哪一个类型的item，不过可以采用
         * 一个简单而且比较烂的方法就是设置一个计数器，每次viewType等于-1的时候计数器加1
         */
        if (viewType == TYPE_HEADER)
        {
            headerIndex++;
            if (headerIndex < headerViews.size())
            {
                return new HeaderViewAdapterHolder(headerViews.get(headerIndex));
            }
        }
        if (viewType == TYPE_FOOTER)
        {
            footerIndex++;
            if (footerIndex < footerViews.size())
            {
                return new HeaderViewAdapterHolder(footerViews.get(footerIndex));
            }
        }
        // Also reached once a header or footer counter has passed its list size, and the wrapped
        // adapter then receives viewType -1 or -2.
        return adapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        int headerCount = headerViews.size();
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER)
        {
            return;
        }

        // Example: with 2 headers, position 7 maps to item 5. With 5 items that is a footer, so it
        // is not bound.
        int newPostion = position - headerCount;
        if (adapter == null || newPostion >= adapter.getItemCount())
        {
            return;
        }
        adapter.onBindViewHolder(holder, newPostion);
    }


    /*
     * 这个方法的返回值是 onCreateViewHolder返回viewtype中的值
     */

    @Override
    public int getItemViewType(int position)
    {
        // Positions before the items report TYPE_HEADER, and so does every position when adapter
        // is null.
        int type = -1;
        int headerCount = headerViews.size();
        if (adapter != null && position >= headerCount)
        {
            int newPosition = position - headerCount;
            if (newPosition < adapter.getItemCount())
            {
                type = adapter.getItemViewType(newPosition);
            } else
            {
                type = TYPE_FOOTER;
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
        boolean success = false;
        for (int i = 0; i < headerViews.size(); i++)
        {
            // Matches by reference and removes only the first occurrence.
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
