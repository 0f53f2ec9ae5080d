/*
 * Binds guest records into rows that show the name, an avatar, the stay dates and a remark. A tap
 * opens Activity_RGuestManage with the tapped record attached. Rows are read at bind time from the
 * list handed to the constructor.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.activities.Activity_RGuestManage;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.GuestListApi;
import com.zalrozo.airbnk_guest.models.http.NovateAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list reference. Later changes
     * the caller makes to that list show up after a notify call.
     */
    private List<GuestListApi.GuestListEntity> mRecordsList = new ArrayList<>();
    private Context context;
    private String sn;

    public GuestListAdapter(Context context, List<GuestListApi.GuestListEntity> mRecordsList, String sn) {
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.sn = sn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_cell_guest_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GuestListApi.GuestListEntity records = mRecordsList.get(position);
        holder.tvGuestName.setText(BaseApiEntity.getNetParaString(records.getUserName()));
        // The head picture path goes through insertStr and then getImgUrlString. The result is
        // handed to Fresco's SimpleDraweeView, which loads the image itself.
        holder.imgHeader.setImageURI(NovateAdapter.getImgUrlString(NovateAdapter.insertStr(records.getHeadPic())));
        // Start and end times become strings by concatenating them with "". The pair is then
        // formatted as one date range.
        holder.tvDate.setText(DataFactory.getDateWithFormat(context, records.getStartTime() + "", records.getEndTime() + ""));
        holder.remark.setText(records.getRemark());
        holder.llguesitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,Activity_RGuestManage.class);
                // putExtra with an object needs a Serializable or Parcelable value, so
                // GuestListEntity must be one of these. The opened screen reads it under the key
                // "guestEntity".
                intent.putExtra("guestEntity",records);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGuestName;
        TextView tvDate;
        SimpleDraweeView imgHeader;
        LinearLayout llguesitem;
        TextView remark;


        public ViewHolder(View view) {
            super(view);
            llguesitem = view.findViewById(R.id.llguesitem);
            tvGuestName = view.findViewById(R.id.tv_user_name);
            tvDate = view.findViewById(R.id.tv_date);
            remark = view.findViewById(R.id.remark);
            imgHeader = view.findViewById(R.id.img_header);
        }
    }

}
