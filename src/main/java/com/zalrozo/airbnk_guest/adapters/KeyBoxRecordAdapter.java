/*
 * Lists key-box history records, each showing the key number followed by "#", a labelled remark,
 * an add or save label chosen by type, a formatted time and a labelled operator name. A tap on
 * delete passes the record's fid to the SubClickListener, which the caller must set first through
 * setsubClickListener. Records are read at bind time from the caller's list.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.KeyBoxRecordApi;

import java.util.ArrayList;
import java.util.List;

public class KeyBoxRecordAdapter extends RecyclerView.Adapter<KeyBoxRecordAdapter.ViewHolder> {
    private SubClickListener subClickListener;
    private List<KeyBoxRecordApi.KeyBoxRecordEntity> mRecordsList = new ArrayList<>();
    private Context context;
    private String sn;

    public KeyBoxRecordAdapter(Context context, List<KeyBoxRecordApi.KeyBoxRecordEntity> mRecordsList, String sn) {
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.sn = sn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_keyboxrecord_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final KeyBoxRecordApi.KeyBoxRecordEntity records = mRecordsList.get(position);
        // addTime is a long; concatenating it with "" turns it into the string that DataFactory
        // formats.
        final long addTime = records.getAddTime();

        holder.viewkeynumber.setText(records.getFnumber() + "#");
        holder.viewkeyremark.setText(context.getString(R.string.two_182) + " : " + records.getFremark());
        // Type 1 shows the LAddKeybox2 text, and every other type value shows LSaveKeybox2.
        if (records.getType() == 1) {
            holder.viewtype.setText(R.string.LAddKeybox2);

        } else {
            holder.viewtype.setText(R.string.LSaveKeybox2);
        }
        // The time prefix is hard-coded instead of taken from resources. A getCurrentLanguage
        // result of 1 gives the Chinese prefix, and any other value gives "Time: ".
        if (Utils.getCurrentLanguage(context) == 1) {
            holder.time.setText("时间: "+  DataFactory.getDateWithFormat(context, addTime + ""));
        } else {
            holder.time.setText("Time: "+  DataFactory.getDateWithFormat(context, addTime + ""));
        }

        holder.viewkeyopname.setText(context.getString(R.string.act_hotel_title) + " : " + records.getName());

        // The adapter removes nothing itself. The row disappears only after the caller updates
        // mRecordsList and notifies.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.deleteClickListener(records.getFid());
            }
        });


    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    public void setsubClickListener(KeyBoxRecordAdapter.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * deleteClickListener receives the record's fid string, which the listener uses to identify
     * the record to delete.
     */
    public interface SubClickListener<copyClickListener> {
        void deleteClickListener(String mprodId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView viewkeynumber;
        TextView viewkeyremark;
        TextView viewkeyopname;
        TextView viewtype;
        TextView time;
        View delete;

        public ViewHolder(View view) {
            super(view);
            viewkeynumber = view.findViewById(R.id.view_keynumber);
            viewkeyremark = view.findViewById(R.id.view_keyremark);
            viewkeyopname = view.findViewById(R.id.view_keyopname);
            viewtype = view.findViewById(R.id.view_type);
            time = view.findViewById(R.id.tv_time);
            delete = view.findViewById(R.id.delete);
        }
    }

}
