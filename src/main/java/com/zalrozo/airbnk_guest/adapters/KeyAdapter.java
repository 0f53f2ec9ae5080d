/*
 * Renders key-box hooks through ListAdapter: the caller submits whole lists and DiffUtil, using
 * KeyDiffCallback, works out which rows changed. Each row shows the hook number and name.
 * keyBoxHookState values 0, 1 and 2 decide whether the status button, an image label, a time and
 * an operator name appear. Taps on the message area and on the status button go to the
 * SubClickListener, which must be set through setsubClickListener before any tap.
 */
package com.zalrozo.airbnk_guest.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.Utils;
import com.zalrozo.airbnk_guest.models.KeyItem;

public class KeyAdapter extends ListAdapter<KeyItem, KeyAdapter.KeyViewHolder> {
    private SubClickListener subClickListener;
    public KeyAdapter() {
        super(new KeyDiffCallback());
    }

    /**
     * AddClickListener fires for taps on the message area and opClickListener for taps on the
     * status button. Both receive the row's KeyItem.
     */
    public interface SubClickListener {
        void AddClickListener(KeyItem keyItem);
        void opClickListener(KeyItem keyItem);


    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.minierp_item_key, parent, false);
        return new KeyViewHolder(view);
    }
    /**
     * Multiplies dp by the screen density and adds 0.5 so the int cast rounds to nearest. Example:
     * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
     */
    private int dp2px(Context context, int dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp*scale +0.5f);
    }


    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        Context context=holder.itemView.getContext();
        KeyItem item=getItem(position);
        //文字数据显示
        holder.tvkeyBoxHookNo.setText("# " + item.getKeyBoxHookNo());
        holder.tvkeyBoxHookName.setText(item.getKeyBoxHookName());
        holder.tvtime.setText(item.getFtime());
        // Holders are recycled, so each optional view is hidden and the name size reset before any
        // state branch runs. Without this, a row last bound in state 2 would keep its time,
        // operator name and 16sp title.
        holder.tv_opname.setVisibility(View.GONE);
        holder.tvcheckoutName.setVisibility(View.GONE);
        holder.tvtime.setVisibility(View.GONE);
        // COMPLEX_UNIT_PX is needed because defaultHookNameSize came from getTextSize, which
        // returns pixels.
        holder.tvkeyBoxHookName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultHookNameSize);

        // In state 0 the button is hidden and the name view shows the status text instead of the
        // hook name.
        if(item.getKeyBoxHookState()==0) {
            holder.btnStatus.setVisibility(View.GONE);
            holder.btnStatus.setBackgroundColor(context.getColor(R.color.add_key_color));
            holder.btnStatus.setTextColor(context.getColor(R.color.black));
            holder.tvkeyBoxHookName.setText(item.getStatusText());
        }
        else if(item.getKeyBoxHookState()==1){
            holder.btnStatus.setVisibility(View.VISIBLE);
            holder.btnStatus.setBackgroundColor(context.getColor(R.color.check_out_color));
            holder.btnStatus.setTextColor(context.getColor(R.color.white));

            holder.tvcheckoutName.setVisibility(View.VISIBLE);
            if (Utils.getCurrentLanguage(context) == 1) {
                holder.tvcheckoutName.setImageResource(R.drawable.inboxzh);
            } else {
                holder.tvcheckoutName.setImageResource(R.drawable.inboxen);
            }
        }
        else if(item.getKeyBoxHookState()==2){
            holder.btnStatus.setVisibility(View.VISIBLE);
            holder.btnStatus.setBackgroundColor(context.getColor(R.color.return_color));
            holder.btnStatus.setTextColor(context.getColor(R.color.white));
            holder.tvtime.setVisibility(View.VISIBLE);
            holder.tvcheckoutName.setVisibility(View.VISIBLE);
            holder.tvkeyBoxHookName.setTextSize(16);
            holder.tv_opname.setVisibility(View.VISIBLE);
            if (Utils.getCurrentLanguage(context) == 1) {
                holder.tvcheckoutName.setImageResource(R.drawable.heldbyzh);
            } else {
                holder.tvcheckoutName.setImageResource(R.drawable.heldbyen);
            }
            holder.tv_opname.setTextSize(12);
            holder.tv_opname.setText(item.getCheckoutName());

        }
        // Listeners are set again on every bind so each one captures this row's item rather than
        // an earlier row's.
        holder.keymessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.AddClickListener(item);
            }
        });
        // The button label is always the status text, including in state 0 while the button is
        // hidden.
        holder.btnStatus.setText(item.getStatusText());
        holder.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.opClickListener(item);
            }
        });
    }
    public void setsubClickListener(SubClickListener subClickListener){
        this.subClickListener=subClickListener;
    }

    public static class KeyViewHolder extends RecyclerView.ViewHolder {
        TextView tvkeyBoxHookNo;
        TextView tvkeyBoxHookName;

        ImageView tvcheckoutName;
        Button btnStatus;
        LinearLayout keymessage;
        TextView tvtime;

        TextView tv_opname;
        /**
         * Captured in the constructor, before any bind changes the size, so it holds the layout's
         * original size in pixels.
         */
        float defaultHookNameSize;

        public KeyViewHolder(View itemView) {
            super(itemView);
            tvkeyBoxHookNo = itemView.findViewById(R.id.tv_keyBoxHookNo);
            tvkeyBoxHookName = itemView.findViewById(R.id.tv_keyBoxHookName);
            tvcheckoutName = itemView.findViewById(R.id.tv_checkoutName);
            btnStatus = itemView.findViewById(R.id.btn_status);
            keymessage=itemView.findViewById(R.id.keymessage);
            tvtime=itemView.findViewById(R.id.tv_time);
            tv_opname=itemView.findViewById(R.id.tv_opname);
            defaultHookNameSize = tvkeyBoxHookName.getTextSize();


        }
    }

    public static class KeyDiffCallback extends DiffUtil.ItemCallback<KeyItem> {
        @Override
        public boolean areItemsTheSame(KeyItem oldItem, KeyItem newItem) {
            // Rows are matched by hook number. A hook whose state changes but whose number stays
            // the same is rebound in place instead of being removed and inserted again.
            return oldItem.getKeyBoxHookNo() == newItem.getKeyBoxHookNo();
        }

        @Override
        public boolean areContentsTheSame(KeyItem oldItem, KeyItem newItem) {
            // When equals returns false for a matched pair, DiffUtil has that row rebound.
            return oldItem.equals(newItem);
        }
    }
}
