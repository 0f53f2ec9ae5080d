package com.zalrozo.airbnk_guest.views.bindRecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections, each a kind of row (IViewHolder) with its own data list, shown one
 * after the other in the order they were bound. The lists are kept by reference: change them and
 * call notifyDataSetChanged.
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<XViewHolder> {

    private final List<IViewHolder> holders = new ArrayList<>();
    private final List<List> sections = new ArrayList<>();

    public void bindHolder(IViewHolder holder, List data) {
        holders.add(holder);
        sections.add(data);
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            if (position < sections.get(i).size()) {
                return i;
            }
            position -= sections.get(i).size();
        }
        return -1;
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder holder = holders.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayout(), parent, false);
        return holder.create(view, this);
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        for (List section : sections) {
            if (position < section.size()) {
                holder.bindData(section.get(position));
                return;
            }
            position -= section.size();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List section : sections) {
            count += section.size();
        }
        return count;
    }
}
