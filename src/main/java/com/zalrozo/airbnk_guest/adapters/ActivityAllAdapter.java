/*
 * Binds key-box activity records to rows with the same icon and label scheme as ActivityAdapter,
 * and adds a position line. Records flagged as old data get an "old version" suffix in the title
 * and show the operation content with the old remark on the position line. Current records append
 * the content to the title and spell out page, row and hook numbers instead.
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

public class ActivityAllAdapter extends RecyclerView.Adapter<ActivityAllAdapter.ActivityViewHolder> {

    private List<KeyBoxLockApi.KeyBoxLockActivity> activityList;

    private Context context;

    public ActivityAllAdapter(Context context, List<KeyBoxLockApi.KeyBoxLockActivity> activityList) {
        this.context = context;
        this.activityList = activityList;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_activityall, parent, false);
        return new ActivityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        String s;
        String s2;
        KeyBoxLockApi.KeyBoxLockActivity keyBoxLockActivity = activityList.get(position);
        // Language code 1 selects Chinese labels and suffix; any other value uses English.
        if(Utils.getCurrentLanguage(context)==1) {
            s = "新建钥匙:,借钥匙:,还钥匙:,修改钥匙:,删除钥匙:";
            s2 = "旧版本";
        }else {
            s2 ="Old version";
            s ="Add Key:,Check Out:,Return:,Modify Key:,Delete Key:";
        }
        // Yields five labels in state order 0 to 4. The state indexes this array below, so it must
        // stay within that range.
        String[] s1 = s.split(",");
        // States 0 to 3 each get their own icon; any other value shows the delete icon.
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
        // Only an isOldData value of 1 marks an old record; any other value is treated as current.
        if(keyBoxLockActivity.getIsOldData() == 1){
            // Example in English with state 2: the title reads "Return: (Old version)" and the
            // position line reads the content, then "# ", then the old remark.
            holder.tvActivityTitle.setText(s1[keyBoxLockActivity.getActivityState()]+" ("+s2+")");
            holder.tvActivity_position.setText(keyBoxLockActivity.getOperationContent()+"# "+keyBoxLockActivity.getOldremark());
        }else{
            holder.tvActivityTitle.setText(s1[keyBoxLockActivity.getActivityState()]+keyBoxLockActivity.getOperationContent());
            // Example with page 1, row 2 and hook 3: the position label followed by "Page-1
            // Row-2HooK-3", with no space before the hook part.
            holder.tvActivity_position.setText((context.getString(R.string.LMiniErpPosition))+"Page-"+keyBoxLockActivity.getKeyBoxPageNo()+" Row-"+keyBoxLockActivity.getKeyBoxRowNo()+"HooK-"+keyBoxLockActivity.getKeyBoxHookNo());
        }
        holder.tvActivitySubtitle.setText(keyBoxLockActivity.getFopName());
        // getFtime is unboxed to a long, so a null time throws.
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
        TextView tvActivity_position;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ivActivityIcon = (ImageView) itemView.findViewById(R.id.iv_activity_icon);
            tvActivityTitle = (TextView) itemView.findViewById(R.id.tv_activity_title);
            tvActivitySubtitle = (TextView) itemView.findViewById(R.id.tv_activity_subtitle);
            tvActivityDate = (TextView) itemView.findViewById(R.id.tv_activity_date);
            tvActivity_position = (TextView) itemView.findViewById(R.id.tv_activity_position);
        }
    }
}
