/*
 * Shows key slots by number, each with a key icon and a number colour chosen by type. Type 1 uses
 * fimgkeyboxkey2 and the layout's own number colour. Any other type uses fimgkeyboxkey and a red
 * number. A tap on a slot reports its number through the SubClickListener, which must be set first
 * through setsubClickListener.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.KeyBoxAddRecord;

import java.util.ArrayList;
import java.util.List;

public class KeyBoxRecordAddAdapter extends RecyclerView.Adapter<KeyBoxRecordAddAdapter.ViewHolder> {
    private SubClickListener subClickListener;
    private List<KeyBoxAddRecord> mRecordsList = new ArrayList<>();
    private Context context;
    private String sn;

    public KeyBoxRecordAddAdapter(Context context, List<KeyBoxAddRecord> mRecordsList, String sn) {
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.sn = sn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_keyboxaddrecord_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final KeyBoxAddRecord records = mRecordsList.get(position);
        records.getAddTime();

        holder.viewkeynumber.setText(records.getFnumber() + "#");
        if (records.getType() == 1) {

            holder.imgkeybox.setImageDrawable(context.getResources().getDrawable(R.drawable.fimgkeyboxkey2));
            // Restores the colours saved when the holder was created. Without this, a recycled
            // holder that once showed a red number would stay red.
            holder.viewkeynumber.setTextColor(holder.defaultNumberColors);

        } else {
            holder.imgkeybox.setImageDrawable(context.getResources().getDrawable(R.drawable.fimgkeyboxkey));
            // Color.rgb(255, 0, 0) is pure red. It is a single colour, so it replaces any
            // state-based colours the view had.
            holder.viewkeynumber.setTextColor(Color.rgb(255, 0, 0));
        }


        holder.keyboxaddrecorditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the slot's fnumber, not the adapter position.
                subClickListener.imgkeyboxClickListener(records.getFnumber());
            }
        });


    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    public void setsubClickListener(KeyBoxRecordAddAdapter.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public interface SubClickListener<copyClickListener> {
        void imgkeyboxClickListener(int mprodId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView viewkeynumber;
        ImageView imgkeybox;
        LinearLayout keyboxaddrecorditem;
        /**
         * Read from the layout before any bind changes it. As a ColorStateList it keeps every
         * state colour, not just one.
         */
        ColorStateList defaultNumberColors;

        public ViewHolder(View view) {
            super(view);
            viewkeynumber = view.findViewById(R.id.view_keynumber);
            defaultNumberColors = viewkeynumber.getTextColors();
            imgkeybox = view.findViewById(R.id.img_keybox);
            keyboxaddrecorditem = view.findViewById(R.id.keyboxaddrecord_item);
        }
    }

}
