/*
 * Binds key-box activity records to RecyclerView rows. Each row shows an icon and an action label
 * chosen by the record's activity state, plus the operation content, the operator name and a
 * localized timestamp. The list is kept by reference, so its owner must notify the adapter after
 * changing it.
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
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.KeyBoxLockApi;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {

    /**
     * Held as given by the constructor. getItemCount reads its size directly, so it must not be
     * null.
     */
    private List<KeyBoxLockApi.KeyBoxLockActivity> activityList;

    private Context context;

    public ActivityAdapter(Context context, List<KeyBoxLockApi.KeyBoxLockActivity> activityList) {
        this.context = context;
        this.activityList = activityList;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false);
        return new ActivityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        KeyBoxLockApi.KeyBoxLockActivity keyBoxLockActivity = activityList.get(position);
        String s;
        // Language code 1 selects the Chinese labels; any other value uses English.
        if(Utils.getCurrentLanguage(context)==1) {
            s = "新建钥匙:,借钥匙:,还钥匙:,修改钥匙:,删除钥匙:";
        }else {
            s ="Add Key:,Check Out:,Return:,Modify Key:,Delete Key:";
        }
        // Yields five labels whose order matches states 0 to 4: add, check out, return, modify,
        // delete.
        String[] s1 = s.split(",");
        // States 0 to 3 each get their own icon; every other value falls through to the delete
        // icon.
        if (keyBoxLockActivity.getActivityState() == 0) {
            holder.ivActivityIcon.setImageResource(R.drawable.minierpaddkey);

        } else if (keyBoxLockActivity.getActivityState() == 1) {
            holder.ivActivityIcon.setImageResource(R.drawable.minierpcheckout);
        } else if (keyBoxLockActivity.getActivityState() == 2) {
            holder.ivActivityIcon.setImageResource(R.drawable.minierpreturn);
        } else if (keyBoxLockActivity.getActivityState() == 3) {
            holder.ivActivityIcon.setImageResource(R.drawable.minierprenamed);
        } else {
            holder.ivActivityIcon.setImageResource(R.drawable.minierpdeletekey);
        }
        // The state indexes the five-entry label array directly, so it must be 0 to 4. For
        // example, state 1 with content "Key A" gives "Check Out:Key A" in English.
        holder.tvActivityTitle.setText(s1[keyBoxLockActivity.getActivityState()]+keyBoxLockActivity.getOperationContent());
        holder.tvActivitySubtitle.setText(keyBoxLockActivity.getFopName());
        // getFtime is unboxed to a long, so a null time throws here.
        holder.tvActivityDate.setText(DataFactory.ToLocaleDateTimeString(keyBoxLockActivity.getFtime().longValue()));
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView ivActivityIcon;
        TextView tvActivityTitle;
        TextView tvActivitySubtitle;
        TextView tvActivityDate;
        TextView tvActivityTime;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ivActivityIcon = (ImageView) itemView.findViewById(R.id.iv_activity_icon);
            tvActivityTitle = (TextView) itemView.findViewById(R.id.tv_activity_title);
            tvActivitySubtitle = (TextView) itemView.findViewById(R.id.tv_activity_subtitle);
            tvActivityDate = (TextView) itemView.findViewById(R.id.tv_activity_date);
        }
    }
}
