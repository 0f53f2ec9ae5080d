/*
 * Shows stored lock passwords from LockPasswordApi as rows with a masked password, a formatted add
 * time and an optional remark. Tapping the masked text reveals the full password until the next
 * bind. Delete and copy taps are handed to the SubClickListener set through setsubClickListener,
 * which must be in place before any tap. For languages other than code 1, the wording of the time
 * label depends on the first character of lockType.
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

public class FixedpasswordAdapter extends RecyclerView.Adapter<FixedpasswordAdapter.ViewHolder> {
    /**
     * Null until setsubClickListener runs; the delete and copy taps use it unchecked.
     */
    private SubClickListener subClickListener;
    private Context context;
    private String sn,addTime;
    /**
     * Overwritten by the constructor argument, so the caller's list is shared by reference.
     */
    private List<LockPasswordApi.LockPasswordEntity> mRecordsList = new ArrayList<>();
    private String lockType;

    public FixedpasswordAdapter(Context context,List<LockPasswordApi.LockPasswordEntity>mRecordsList,String sn,String lockType){
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.sn = sn;
        this.lockType = lockType;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fixedpassword_item, parent, false);

        FixedpasswordAdapter.ViewHolder viewHolder = new FixedpasswordAdapter.ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(FixedpasswordAdapter.ViewHolder holder, int position) {
        LockPasswordApi.LockPasswordEntity records = mRecordsList.get(position);
        // Must be non-null and non-empty, because masking always reads at least the first
        // character.
        final String pwd = records.getPassword();

        if (Utils.getCurrentLanguage(context) == 1) {
            holder.password_addTime.setText("增加时间: " + DataFactory.getDateWithFormat(context, records.getAddTime()));
        } else {
            // Here lockType must be non-null and non-empty: a first character of "C" selects the
            // "Passcodes" wording, and any other selects "Password".
            if("C".equals(lockType.substring(0,1))){
                holder.password_addTime.setText("Set Passcodes Time: " + DataFactory.getDateWithFormat(context, "" + records.getAddTime()));
            }else {
                holder.password_addTime.setText("Set Password Time: " + DataFactory.getDateWithFormat(context, "" + records.getAddTime()));
            }
        }

        // A remark shows only if its trimmed length exceeds 1; for example "x" is hidden while
        // "xy" appears as two_182 + ":" + "xy".
        if (records.getPwdremarks() != null && records.getPwdremarks().trim().length() > 1) {
            holder.passwordnewline.setVisibility(View.VISIBLE);

            String pwdname = context.getString(R.string.two_182);

            String pwdremarks = records.getPwdremarks();
            String s = pwdname + ":" + pwdremarks;
            holder.passwordnewline.setText(s);
        } else {
            // Clears the text as well as hiding it, so a recycled row holds no earlier remark.
            holder.passwordnewline.setText("");
            holder.passwordnewline.setVisibility(View.GONE);
        }

        // Examples: "abc" becomes "a**", "4567" becomes "4**7" and "246810" becomes "24****10";
        // lengths 1 to 3 all give two stars.
        if (pwd.length() < 4) {
            holder.password.setText(pwd.substring(0, 1) + "**");
        } else if (pwd.length() < 6) {
            holder.password.setText(pwd.substring(0, 1) + "**" + pwd.substring(pwd.length() - 1));
        } else {
            holder.password.setText(pwd.substring(0, 2) + "****" + pwd.substring(pwd.length() - 2));
        }
        holder.password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reveals when the text still holds a star; the code is masked again on the
                // next bind.
                if(holder.password.getText().toString().contains("*")) {
                    holder.password.setText(pwd);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Sends the record id and its pwdindex, which the interface names position.
                    subClickListener.deleteClickListener(records.getId(),records.getPwdindex());
            }
        });
        holder.lcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole entity is passed, so the listener chooses what to copy.
                subClickListener.copyClickListener(records);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }



    /**
     * Caches the row's views; delete and lcopy are plain Views, so any clickable view type works
     * in the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView password;
        TextView password_addTime;
        TextView passwordnewline;
        View delete,lcopy;
        public ViewHolder(View itemView) {
            super(itemView);
            password = (TextView) itemView.findViewById(R.id.password);
            password_addTime = (TextView) itemView.findViewById(R.id.password_addtime);
            passwordnewline = (TextView) itemView.findViewById(R.id.passwordnewline);
            delete = itemView.findViewById(R.id.delete);
            lcopy = itemView.findViewById(R.id.copymessage);

        }
    }

    /**
     * The listeners read this field when tapped, so setting it later also applies to rows already
     * bound.
     */
    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Implemented by the owning screen, which performs the actual delete and copy.
     */
    public interface SubClickListener {
        void deleteClickListener(String id,int position);
        void copyClickListener(LockPasswordApi.LockPasswordEntity lockPasswordEntity);
    }
}
