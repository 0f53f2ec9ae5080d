/*
 * Renders one record row from a RecordInfoV6Entity, showing the type name, an operator line, an
 * optional device line and the time. Both the device line and the operator line are chosen by
 * ftype: the same device id is labelled as a once code in one case, and the operator line falls
 * back to the operator name. A tap on a row does nothing.
 */
package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.OpenRecordApi;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;
import com.zalrozo.wanney.library.util.DateConvertUtils;

public class OpenRecordHolderV6 extends IViewHolder {

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new Holder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.s_cell_open_record_v6;
    }

    class Holder extends XViewHolder<OpenRecordApi.RecordInfoV6Entity> {

        private TextView tv_typename, tv_operatorName, tv_deviceId, tvTime;

        public Holder(View rootView, RecyclerView.Adapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View view) {
            tv_typename = view.findViewById(R.id.tv_typename);
            tv_operatorName = view.findViewById(R.id.tv_operatorName);
            tv_deviceId = view.findViewById(R.id.tv_deviceId);
            tvTime = view.findViewById(R.id.tv_time);

        }

        @Override
        protected void onBindData(OpenRecordApi.RecordInfoV6Entity itemData) {

            // ftype 4 to 7 hide the device line. ftype 8 labels fdeviceId with LOnceCode and a
            // colon, and every other value uses LDeviceId directly followed by the id. Each branch
            // sets visibility because the row view is recycled.
            if (itemData.getFtype() == 4 || itemData.getFtype() == 5 || itemData.getFtype() == 6 || itemData.getFtype() == 7) {
                tv_deviceId.setVisibility(View.GONE);
            } else if (itemData.getFtype() == 8) {
                tv_deviceId.setVisibility(View.VISIBLE);
                tv_deviceId.setText(mContext.getString(R.string.LOnceCode) + ":  " + itemData.getFdeviceId());
            } else {
                tv_deviceId.setVisibility(View.VISIBLE);
                tv_deviceId.setText(mContext.getString(R.string.LDeviceId) + itemData.getFdeviceId());
            }
            // Null is replaced on the entity itself so that the fallback branch below does not
            // append the text "null". The change stays on the item for later binds.
            if (itemData.getFoperatorName() == null) {
                itemData.setFoperatorName("");
            }

            tv_typename.setText(mContext.getString(R.string.LopenlockType) + itemData.getFtypename());
            // ftype 16 and 52 show the user name, 48 shows the operator id labelled as a once
            // code, and every other value shows the operator name.
            if (itemData.getFtype() == 16 || itemData.getFtype() == 52) {
                tv_operatorName.setText(mContext.getString(R.string.LoperatorName) + itemData.getUserName());
            } else if (itemData.getFtype() == 48) {
                tv_operatorName.setText(mContext.getString(R.string.LOnceCode) + ": " + itemData.getFoperatorId());
            } else {
                tv_operatorName.setText(mContext.getString(R.string.LoperatorName) + itemData.getFoperatorName());
            }
            // Only the hour and minute of ftime are shown.
            tvTime.setText(DateConvertUtils.timeStampToDate(itemData.getFtime(), "HH:mm"));

        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)) {

            }
        }
    }

}
