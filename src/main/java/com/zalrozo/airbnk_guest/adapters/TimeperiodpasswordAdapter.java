/*
 * Lists lock passwords as activity_timeperiodpassword_item rows, each showing a masked password,
 * an optional remark and a validity period, with delete and copy buttons. Binding masks the
 * password, reveals it on a tap, and wires both buttons to a SubClickListener that the owner
 * supplies through setsubClickListener. That listener must be set before any delete or copy tap,
 * since the handlers call it without a check. The adapter keeps the caller's list by reference.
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
import com.zalrozo.airbnk_guest.models.LockPasswordApi;

import java.util.ArrayList;
import java.util.List;

public class TimeperiodpasswordAdapter extends RecyclerView.Adapter<TimeperiodpasswordAdapter.ViewHolder> {
    private List<LockPasswordApi.LockPasswordEntity> mRecordsList = new ArrayList<>();
    private Context context;
    private String sn;

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView  password;
        TextView time;
        TextView passwordnewline;
        View delete;
        View lcopy;
        public ViewHolder(View view){
            super(view);
            password = view.findViewById(R.id.password);
            time = view.findViewById(R.id.tv_time);
            passwordnewline = view.findViewById(R.id.passwordnewline);
            delete = view.findViewById(R.id.delete);
            lcopy = view.findViewById(R.id.copymessage);
        }
    }
    public TimeperiodpasswordAdapter(Context context, List<LockPasswordApi.LockPasswordEntity> recordsList, String sn){
        mRecordsList = recordsList;
        this.context = context;
        this.sn = sn;
    }
    @Override
    public TimeperiodpasswordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_timeperiodpassword_item,parent,false);
        return new TimeperiodpasswordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeperiodpasswordAdapter.ViewHolder holder, int position) {
        LockPasswordApi.LockPasswordEntity records = mRecordsList.get(position);
        String printPwd = "";
        String pwd = records.getPassword();
        // Masking keeps only the edge characters: "123" becomes "1**", "12345" becomes "1**5", and
        // "12345678" becomes "12****78".
        if (pwd.length() < 4) {
            printPwd = pwd.substring(0, 1) + "**";
        } else if (pwd.length() < 6) {
            printPwd = pwd.substring(0, 1) + "**" + pwd.substring(pwd.length() - 1);
        } else {
            printPwd = pwd.substring(0, 2) + "****" + pwd.substring(pwd.length() - 2);
        }
        // Reset first, because recycled holders keep the previous row's remark and visibility.
        holder.passwordnewline.setVisibility(View.GONE);
        holder.passwordnewline.setText("");
        if (records.getPwdremarks()!= null) {
            // The remark shows only if it has more than one character after trimming, so " a "
            // stays hidden and "ab" is shown.
            if(records.getPwdremarks().trim().length()>1){
                holder.passwordnewline.setVisibility(View.VISIBLE);
                String pwdremarks = context.getString(R.string.two_182) + ":" + records.getPwdremarks();
                holder.passwordnewline.setText(pwdremarks);
            }
        }
        // An onetimeuse value of 1 appends the two_176 string in parentheses to the password text.
        // The tap handler below keeps that suffix when it reveals the password.
        if (records.getOnetimeuse() == 1){
            holder.password.setText(printPwd+"("+context.getResources().getString(R.string.two_176)+")");
        }else{
            holder.password.setText(printPwd);
        }
        holder.password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reveals only while the text still holds an asterisk. The first tap shows the
                // full password, and later taps do nothing until the row is rebound with the
                // masked text.
                if (holder.password.getText().toString().contains("*")) {
                    if (records.getOnetimeuse() == 1){
                        holder.password.setText(pwd+"("+context.getResources().getString(R.string.two_176)+")");
                    }else{
                        holder.password.setText(pwd);
                    }
                }
            }
        });
        // Start and end are decimal number strings. parseLong throws NumberFormatException on null
        // or non-numeric text. If either value is 0, the time text is cleared.
        long startTime = Long.parseLong(records.getStartTime());
        long endTime = Long.parseLong(records.getEndTime());
        // Cleared up front so a recycled row never shows a previous entry's period.
        holder.time.setText("");
        if (startTime != 0 && endTime != 0) {
            // Language code 1 selects the Chinese label, and any other value uses the From/To
            // wording. Both ends are passed to DataFactory as decimal strings.
            if (Utils.getCurrentLanguage(context) == 1) {
                holder.time.setText("有效期: " + DataFactory.getDateWithFormat(context, startTime + "") + " 到 " + DataFactory.getDateWithFormat(context, endTime + ""));
            } else {
                holder.time.setText("From " + DataFactory.getDateWithFormat(context, startTime + "") + " To " + DataFactory.getDateWithFormat(context, endTime + ""));
            }
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the entry's id and pwdindex. The row's adapter position is not passed.
                subClickListener.deleteClickListener(records.getId(),records.getPwdindex());
            }
        });
        holder.lcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the whole entity to the listener, so the listener gets the stored password
                // rather than the masked text on screen.
                subClickListener.copyClickListener(records);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }
    private SubClickListener subClickListener;
    /**
     * Implemented by the owner to handle the two row buttons. The adapter holds one instance,
     * shared by all rows.
     */
    public interface SubClickListener {
        public void deleteClickListener(String id ,int pwdIndex);
        public void copyClickListener(LockPasswordApi.LockPasswordEntity lockPasswordEntity);
    }

    public void setsubClickListener(SubClickListener subClickListener){
        this.subClickListener = subClickListener;
    }
}
