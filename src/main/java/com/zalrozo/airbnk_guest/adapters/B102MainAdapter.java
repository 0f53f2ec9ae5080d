/*
 * Builds the rows of a lock's key list, each showing a key name and its one-time code state, and
 * passes four row actions (bleopen, otpget, otpcopy, otpshare) to a SubClickListener. The host
 * registers that listener with setsubClickListener. Every click handler calls it directly, so it
 * has to be set before the list can be tapped. An empty code string shows the two_121 text and
 * hides the time line. Any other code is spaced into digit groups, and the time line is filled
 * from two_69. The constructor flag isEnableShareOTPlink controls the share item for the whole
 * list.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.LockKeyNoApi;

import java.util.ArrayList;
import java.util.List;

public class B102MainAdapter extends RecyclerView.Adapter<B102MainAdapter.ViewHolder> {

    /**
     * Each callback receives the whole row entity rather than a position, so the host does not
     * have to look the row up in its own list.
     */
    public interface SubClickListener {
        void bleopenClickListener(LockKeyNoApi.LockKeyNoEntity entity_keyno);

        void otpgetClickListener(LockKeyNoApi.LockKeyNoEntity entity_keyno);

        void otpcopyClickListener(LockKeyNoApi.LockKeyNoEntity entity_keyno);

        void otpshareClickListener(LockKeyNoApi.LockKeyNoEntity entity_keyno);
    }

    private List<LockKeyNoApi.LockKeyNoEntity> mRecordsList = new ArrayList<>();
    private Context context;
    private String lockSn;
    private boolean isEnableShareOTPlink;

    private SubClickListener subClickListener;

    public B102MainAdapter(Context context, List<LockKeyNoApi.LockKeyNoEntity> records, String sn, boolean isEnableShareOTPlink) {
        this.mRecordsList = records;
        this.context = context;
        this.lockSn = sn;
        this.isEnableShareOTPlink = isEnableShareOTPlink;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_b102main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LockKeyNoApi.LockKeyNoEntity records = mRecordsList.get(position);

        holder.tvKeyNo.setText(records.getKeyNoName());
        final String otpcode;
        // Only an exactly empty string takes the placeholder branch. Any other value, including
        // blank spaces, is shown as a code.
        if ("".equals(records.getOtpcode())) {
            holder.password_time.setVisibility(View.INVISIBLE);
            holder.otppassword.setText(context.getResources().getString(R.string.two_121));
        } else {
            otpcode = records.getOtpcode();
            // Group the digits of 7- and 6-digit codes for readability
            if (records.getOtpcode().length() == 7) {
                // Seven characters are split 1-3-3, so 1234567 is shown as "1 234 567".
                holder.otppassword.setText(otpcode.substring(0, 1) + " " + otpcode.substring(1, 4) + " " + otpcode.substring(4));
            } else if (records.getOtpcode().length() == 6) {
                // Six characters are split 3-3, so 123456 is shown as "123 456". Any other length
                // is shown unchanged.
                holder.otppassword.setText(otpcode.substring(0, 3) + " " + otpcode.substring(3));
            } else {
                holder.otppassword.setText(otpcode);
            }
            holder.password_time.setVisibility(View.VISIBLE);
            String str = context.getResources().getString(R.string.two_69);
            // replaceAll treats "time" as a regular expression, which here matches the literal
            // word. Every occurrence of it in the two_69 text is replaced by the entity's
            // getOtptime value turned into a string.
            holder.password_time.setText(str.replaceAll("time", records.getOtptime() + ""));
        }

        // All four listeners are installed again on every bind and capture this position's entity,
        // so a recycled holder reports the row it now shows.
        holder.bleopenlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.bleopenClickListener(records);
            }
        });

        holder.lyotp_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.otpgetClickListener(records);
            }
        });

        holder.otpcopymessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.otpcopyClickListener(records);
            }
        });

        holder.otpsharelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.otpshareClickListener(records);
            }
        });

        // The flag is the same for every row, so when it is false the share item is set GONE on
        // each row as it is bound.
        if (!isEnableShareOTPlink) {
            holder.otpsharelist.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView otppassword, password_time, tvKeyNo;
        View bleopenlock;
        LinearLayout lyotp_item, otpcopymessage, otpsharelist;

        public ViewHolder(View v) {
            super(v);
            otppassword = v.findViewById(R.id.otppassword);
            password_time = v.findViewById(R.id.password_time);
            tvKeyNo = v.findViewById(R.id.tvKeyNo);
            bleopenlock = v.findViewById(R.id.bleopenlock);
            lyotp_item = v.findViewById(R.id.lyotp_item);
            otpcopymessage = v.findViewById(R.id.otpcopymessage);
            otpsharelist = v.findViewById(R.id.otpsharelist);

        }
    }

    /**
     * Replaces any earlier listener. All four row actions are sent to this one object.
     */
    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }
}
