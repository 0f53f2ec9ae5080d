/*
 * Lists generated lock links, building each row's link from a fixed page address plus the record's
 * id, and lets the user switch the link between a shortened and a full form by tapping it. Rows
 * also show a one-time marker, optional remarks and a validity range. Delete and copy taps are
 * forwarded to a SubClickListener supplied through setsubClickListener. The urltype passed to the
 * constructor picks the page for every row.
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
import com.zalrozo.airbnk_guest.models.LockUrlApi;

import java.util.ArrayList;
import java.util.List;

public class LockUrlAdapter extends RecyclerView.Adapter<LockUrlAdapter.ViewHolder>{
    private List<LockUrlApi.LockUrlEntity> mRecordsList = new ArrayList<>();
    private Context context;
    /**
     * Set after construction through setsubClickListener; the delete and copy handlers call it
     * directly, so it has to be set before the user can tap a row.
     */
    private SubClickListener subClickListener;
    private String sn;
    private int urltype;
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView  urltxt;
        TextView onetimeuse;
        TextView view_remarks;
        TextView time;
        View delete ;
        View lcopy;
        public ViewHolder(View view){
            super(view);
            urltxt = view.findViewById(R.id.urltxt);
            onetimeuse = view.findViewById(R.id.view_onetimeuse);
            view_remarks = view.findViewById(R.id.view_remarks);
            time = view.findViewById(R.id.tv_time);
            delete = view.findViewById(R.id.delete);
            lcopy = view.findViewById(R.id.copymessage);
        }
    }

    public LockUrlAdapter(Context context, List<LockUrlApi.LockUrlEntity> mRecordsList,String sn,int urltype ){
        this.mRecordsList = mRecordsList;
        this.context = context;
        this.sn =sn;
        this.urltype=urltype;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_lockurl_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final  LockUrlApi.LockUrlEntity records  = mRecordsList.get(position);
        String url ;
        // A urltype of 3 selects the getotp page and any other value selects the unlock page; the
        // tap handler below repeats the same choice.
        if(urltype==3){
            url = "https://otpapp.vendor.example/otpapi/getotp.html?Id="+records.getFurl();
        }else{
            url = "https://otpapp.vendor.example/otpapi/unlock.html?Id="+records.getFurl();
        }
        String shorturl =url;
        // Links over 32 characters keep their first 24 and last 8 characters around "***"; a
        // 60-character link becomes 24+3+8 = 35 characters. Shorter links are shown whole.
        if(shorturl.length()>32){
            shorturl = shorturl.substring(0,24)+"***"+shorturl.substring(shorturl.length()-8);
        }
        holder.urltxt.setText(shorturl);
        //点击切换完整url与缩略url
        holder.urltxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The "*" in the current text is the only state marker: shortened text is replaced by
            // the full link with the record's language appended, and any other text is rebuilt as
            // the shortened link without the language parameter.
            if(holder.urltxt.getText().toString().contains("*")){
                if(urltype==3){
                    holder.urltxt.setText("https://otpapp.vendor.example/otpapi/getotp.html?Id="+records.getFurl()+"&language="+records.getFlanguage());
                }else{
                    holder.urltxt.setText("https://otpapp.vendor.example/otpapi/unlock.html?Id="+records.getFurl()+"&language="+records.getFlanguage());
                }
            }else{
                String url ;
                if(urltype==3){
                    url = "https://otpapp.vendor.example/otpapi/getotp.html?Id="+records.getFurl() ;
                }else{
                    url = "https://otpapp.vendor.example/otpapi/unlock.html?Id="+records.getFurl();
                }
                // When the link is 32 characters or fewer no shortened form exists, so the text is
                // left unchanged.
                if(url.length()>32){
                    String shorturl = url.substring(0,24)+"***"+url.substring(url.length()-8);
                    holder.urltxt.setText(shorturl);
                }
            }
            }
        });
        // Only an onetimeuse value of exactly 1 shows the bracketed label; anything else hides it
        // with GONE so it takes no space.
        if(records.getOnetimeuse()==1){
            holder.onetimeuse.setVisibility(View.VISIBLE);
            holder.onetimeuse.setText("["+context.getResources().getString(R.string.two_176)+"]");
        }else {
            holder.onetimeuse.setVisibility(View.GONE);
        }

        // Null and empty remarks are both treated as absent; otherwise the label string is put in
        // front of the remark text.
        if(records.getRemarks()==null|| "".equals(records.getRemarks())){
            holder.view_remarks.setVisibility(View.GONE);
        }else{
            holder.view_remarks.setVisibility(View.VISIBLE);
            holder.view_remarks.setText(context.getResources().getString(R.string.two_182)+records.getRemarks());
        }

        long sT = records.getStartTime();
        long eT = records.getEndTime();
        // A zero start or end time counts as unset and clears the text, so a recycled holder does
        // not keep an earlier row's range. A language value of 1 gets the Chinese wording and any
        // other value the English "From ... To" form; each time is passed to DataFactory as a
        // string.
        if(sT!=0&&eT!=0) {
            if (Utils.getCurrentLanguage(context) == 1) {
                holder.time.setText("有效期: " +  DataFactory.getDateWithFormat(context, sT + "") + " 到 " + DataFactory.getDateWithFormat(context, eT + ""));
            } else {
                holder.time.setText("From " + DataFactory.getDateWithFormat(context, sT + "") + " To " +DataFactory.getDateWithFormat(context, eT + ""));
            }
        } else {
            holder.time.setText("");
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record's fid is passed for deletion, while the copy handler below
                // receives the whole record.
                subClickListener.deleteClickListener(records.getFid());
            }
        });
        holder.lcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.copyClickListener(records);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsList.size();
    }

    /**
     * Implemented by the hosting screen to act on delete and copy taps; the adapter itself never
     * changes its list.
     */
    public interface  SubClickListener<copyClickListener>{
        void deleteClickListener(String id);
        void  copyClickListener(LockUrlApi.LockUrlEntity records);
    }
    public void setsubClickListener(SubClickListener subClickListener) {

        this.subClickListener = subClickListener;
    }
}
