/*
 * Offers a fixed list of ten language names and keeps the chosen index in selected, which the
 * caller reads with getSelected. Each bound holder is appended to listHolder so that a tap can
 * reach rows already on screen. A tap first clears the tick on every other tracked holder and then
 * ticks or unticks the tapped row directly, with no notify calls.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private Context context;
    private List<String> list = new ArrayList<>();
    private  List<ViewHolder> listHolder = new ArrayList<>();

    /**
     * An index into list. Index 0 is the fallback when the chosen row is tapped again.
     */
    private int selected;

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index. Rows on screen do not change until they are next bound.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public LanguageAdapter(Context context, int selected) {
        this.context = context;
        this.selected = selected;
        // The order of these entries fixes which index each language has, both for the index
        // passed in and for the one read back.
        list.add("简体中文");
        list.add("English");
        list.add("Bokmål");
        list.add("Español");
        list.add("Français");
        list.add("P\u0443\u0441\u0441\u043a\u0438\u0439");
        list.add("Deutsch");
        list.add("Português");
        list.add("Polski");
        list.add("Italiano");

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView language;
        ImageView selected;

        View clickArea;


        public ViewHolder(View view) {
            super(view);
            language = view.findViewById(R.id.language);
            selected = view.findViewById(R.id.selected);
            clickArea = view.findViewById(R.id.set_language_item);


        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_set_language_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A holder is appended every time it is bound, so one holder can appear more than once. A
        // repeat only makes clearHolder set the same icon again.
        listHolder.add(holder);
        holder.language.setText(list.get(position));
        // The tick is drawn from selected at bind time, so rows scrolled into view match the
        // current choice.
        if (position == selected) {
            holder.selected.setImageDrawable(context.getDrawable(R.drawable.choose_on));
        } else {
            holder.selected.setImageDrawable(context.getDrawable(R.drawable.choose));

        }

        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearHolder judges each holder by its current adapter position, not by this
                // bind-time position. Example: tapping row 3 clears every tracked holder not now
                // at 3, including holders with no position, whose value of -1 never matches.
                clearHolder(position);
                // Tapping the already chosen row, other than the first, unchecks it and sets
                // selected back to 0. Tapping the first row always keeps it checked.
                if (position == selected && position != 0) {
                    holder.selected.setImageDrawable(context.getDrawable(R.drawable.choose));
                    selected = 0;
                } else {
                    holder.selected.setImageDrawable(context.getDrawable(R.drawable.choose_on));
                    selected = position;
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each holder's current adapter position is compared with the given position.
     */
    private void clearHolder(int position){
        for (int i = 0;i<listHolder.size();i++){
            // A holder still showing the tapped row is skipped, so the tapped row's icon is left
            // to the click branch.
            if (listHolder.get(i).getAdapterPosition() != position){
                listHolder.get(i).selected.setImageDrawable(context.getDrawable(R.drawable.choose));
            }
        }
    }
}
