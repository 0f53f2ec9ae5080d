/*
 * Shows key-box options as cards with a title, a description and an image that Glide loads. The
 * card at selectedPosition gets the selected background. A tap only reports the position and the
 * model to the listener; the highlight moves only when the caller then calls setSelectedPosition.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.KeyBoxModel;

import java.util.List;

public class KeyBoxAdapter extends RecyclerView.Adapter<KeyBoxAdapter.ViewHolder> {

    private List<KeyBoxModel> list;
    private Context context;
    private int selectedPosition;
    private OnItemClickListener listener;

    public KeyBoxAdapter(Context ctx, List<KeyBoxModel> dataList, int selected, OnItemClickListener lis) {
        context = ctx;
        list = dataList;
        selectedPosition = selected;
        listener = lis;
    }

    /**
     * notifyDataSetChanged rebinds every card, so the old card loses bg_card_selected and the new
     * one gains it. Example: moving from 0 to 2 redraws both cards. A value that matches no row,
     * such as -1, leaves every card unselected.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, KeyBoxModel item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            desc = view.findViewById(R.id.tv_desc);
            image = view.findViewById(R.id.iv_image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_box, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KeyBoxModel model = list.get(position);
        holder.title.setText(model.getTitle());
        holder.desc.setText(model.getDesc());

        Glide.with(context).load(model.getImageRes()).into(holder.image);

        // The background is set in both branches so that a recycled card does not keep the
        // selected look.
        if (selectedPosition == position) {

            holder.itemView.setBackgroundResource(R.drawable.bg_card_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_card);
        }

        // The lambda captures the position from bind time. With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, model);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
