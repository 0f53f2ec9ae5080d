/*
 * Renders a lock's password slots. Each slot is labelled by its index, or by its remarks when the
 * index is 0. A slot with a password shows it masked together with the time it was set, and an
 * empty slot shows a placeholder. Taps go to a SubClickListener that the host sets with
 * setsubClickListener. The lypassword area, and the password text in an empty slot, raise
 * newpwdClickListener, while lydelpassword raises delpwdClickListener. Tapping a masked password
 * reveals it in place without calling the listener.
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
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.LockPasswordApi;

import java.util.ArrayList;
import java.util.List;

public class B102PassWordAdapter extends RecyclerView.Adapter<B102PassWordAdapter.ViewHolder> {

    public interface SubClickListener {
        void newpwdClickListener(LockPasswordApi.LockPasswordEntity record);

        void delpwdClickListener(LockPasswordApi.LockPasswordEntity record);
    }

    private List<LockPasswordApi.LockPasswordEntity> mRecordsList = new ArrayList<>();
    private Context context;
    private String lockSn;

    private SubClickListener subClickListener;

    public B102PassWordAdapter(Context context, List<LockPasswordApi.LockPasswordEntity> records, String sn) {
        this.mRecordsList = records;
        this.context = context;
        this.lockSn = sn;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_b102_pwd_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LockPasswordApi.LockPasswordEntity records = mRecordsList.get(position);

        // Rows with index 0 take their label from the remarks. Any other index is shown with a
        // trailing hash, so index 3 reads "3#".
        if (records.getPwdindex() == 0) {
            holder.tvKeyNo.setText(records.getPwdremarks());
        } else {
            String str = "#";
            holder.tvKeyNo.setText(records.getPwdindex() + str);
        }

        final String pwd = records.getPassword();

        // Only an exactly empty password counts as an unset slot. Because of this check the
        // password has at least one character, which the substring calls below rely on.
        if (!"".equals(pwd)) {
            String addtime;
            holder.password_addTime.setVisibility(View.VISIBLE);
            // When getCurrentLanguage returns 1, the label uses the Chinese prefix, and otherwise
            // the English one. Both branches format the add time with
            // DataFactory.getDateWithFormat; the first passes the value as it is and the second
            // converts it to a String first.
            if (Utils.getCurrentLanguage(context) == 1) {
                addtime = DataFactory.getDateWithFormat(context, records.getAddTime());
                holder.password_addTime.setText("增加时间: " + addtime);
            } else {
                addtime = DataFactory.getDateWithFormat(context, records.getAddTime() + "");
                holder.password_addTime.setText("Set Password Time: " + addtime);
            }

            // Show the password masked; tapping it reveals the full value
            if (pwd.length() < 4) {
                // One to three characters keep only the first, so "12" is shown as "1**".
                holder.password.setText(pwd.substring(0, 1) + "**");
            } else if (pwd.length() < 6) {
                // Four or five characters keep the first and the last, so "12345" is shown as
                // "1**5".
                holder.password.setText(pwd.substring(0, 1) + "**" + pwd.substring(pwd.length() - 1));
            } else {
                // Six or more characters keep two at each end, so "123456" is shown as "12***56"
                // and "12345678" as "12***78".
                holder.password.setText(pwd.substring(0, 2) + "***" + pwd.substring(pwd.length() - 2));
            }
            holder.password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star test tells the masked form from the revealed one, so a second tap
                    // leaves the full password showing. The mask comes back only when the row is
                    // bound again.
                    if (holder.password.getText().toString().contains("*")) {
                        holder.password.setText(pwd);
                    }
                }
            });
        } else {
            holder.password.setText(context.getString(R.string.two_138));
            holder.password_addTime.setVisibility(View.INVISIBLE);
            // In an empty slot the password text is a second way to ask for a new password, using
            // the same callback as the lypassword area below.
            holder.password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subClickListener.newpwdClickListener(records);

                }
            });
        }

        // The delete and lypassword listeners are set on every row, empty or not, and each passes
        // the captured entity to the host.
        holder.lydelpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.delpwdClickListener(records);
            }
        });

        holder.lypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.newpwdClickListener(records);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView password, password_addTime, tvKeyNo;
        LinearLayout lypassword_item, lypassword, lydelpassword;

        public ViewHolder(View v) {
            super(v);
            password = v.findViewById(R.id.tvpassword);
            lypassword_item = v.findViewById(R.id.lypassword_item);
            tvKeyNo = v.findViewById(R.id.tvKeyNo);
            lypassword = v.findViewById(R.id.lypassword);
            lydelpassword = v.findViewById(R.id.lydelpassword);
            password_addTime = v.findViewById(R.id.password_addtime);

        }
    }

    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }
}
