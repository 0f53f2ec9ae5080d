/*
 * Renders one lock record per row, choosing a title, an icon and a contact line from the record's
 * identity, type and key type. onBindData works in stages that overwrite each other. It first sets
 * the header, a default title based on identity, and the contact line (hidden for a fixed set of
 * types). It then sets a placeholder icon and lets the switch on type replace the icon, the title,
 * or both. Types not named in the switch keep the identity-based title and the placeholder icon. A
 * tap on a row does nothing.
 */
package com.zalrozo.airbnk_guest.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.baseUtils.DataFactory;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.OpenRecordApi;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;
import com.zalrozo.wanney.library.util.DateConvertUtils;

public class OpenRecordHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new Holder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.s_cell_open_record_1;
    }

    class Holder extends XViewHolder<OpenRecordApi.RecordInfoEntity> {

        private TextView tvLockName, tvTitle, tvContact, tvTime;
        private ImageView imgTag;
        private LinearLayout headerView;

        public Holder(View rootView, RecyclerView.Adapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View view) {

            tvLockName = view.findViewById(R.id.tv_lock_name);
            tvTitle = view.findViewById(R.id.tv_name);
            tvContact = view.findViewById(R.id.tv_contact);
            tvTime = view.findViewById(R.id.tv_time);
            imgTag = view.findViewById(R.id.img_tag);
            headerView = view.findViewById(R.id.view_header);
        }

        @Override
        protected void onBindData(OpenRecordApi.RecordInfoEntity itemData) {
            // Both branches set visibility because row views are recycled. Without the GONE
            // branch, a row could keep a header shown for an earlier item.
            if (itemData.isShowHeader()) {
                tvLockName.setText(BaseApiEntity.getNetParaString(itemData.getLockName()));
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
            // Default title: identity 1 gets the act_hotel_title label in brackets, and any other
            // identity gets the cell_guest_title label. Each is followed by the user name, and
            // several switch cases below replace it.
            if (itemData.getIdentity() == 1) {//酒店
                String hotelTitle = "【" + mContext.getResources().getString(R.string.act_hotel_title) + "】" + itemData.getUserName();
                tvTitle.setText(hotelTitle);
            } else {
                String guestTitle = "【" + mContext.getResources().getString(R.string.cell_guest_title) + "】" + itemData.getUserName();
                tvTitle.setText(guestTitle);
            }
            // The contact line is hidden for types 2, 4, 5, 7, 9, 10, 11 and 12. For any other
            // type, such as 1 or 8, it shows the masked phone number if there is one, and
            // otherwise the email.
            if (itemData.getType() == 2 || itemData.getType() == 4 ||
                    itemData.getType() == 5 || itemData.getType() == 7 ||
                    itemData.getType() == 9 || itemData.getType() == 10 ||
                    itemData.getType() == 11 || itemData.getType() == 12) {
                tvContact.setVisibility(View.GONE);
            } else {
                tvContact.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty also returns true for null, so a null or empty phone falls
                // through to the email branch.
                if (itemData.getPhoneNo() != null && !TextUtils.isEmpty(itemData.getPhoneNo()))
                    tvContact.setText(DataFactory.getSecurityPhoneNumber(itemData.getPhoneNo()));
                else
                    tvContact.setText(BaseApiEntity.getNetParaString(itemData.getEmail()));
            }
            // Only the hour and minute of the record time are shown.
            tvTime.setText(DateConvertUtils.timeStampToDate(itemData.getTime(), "HH:mm"));
            // This placeholder is set before the switch so that types without an icon case, such
            // as 13 to 19 and 25 to 28, don't keep the icon of a recycled row.
            imgTag.setImageDrawable(mContext.getDrawable(R.drawable.i_picture_big));

            switch (itemData.getType()) {
                case 1://手机打开
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_mobile_open));
                    break;
                case 6://手机关闭
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_mobile_close));
                    break;
                case 8://机械钥匙
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_key));
                    // Type 8 replaces the bracketed prefix with the two_180 label, two spaces and
                    // the user name.
                    tvTitle.setText(mContext.getResources().getString(R.string.two_180)+"  "+itemData.getUserName());
                    break;
                case 5://手动打开
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_manual_open));
                    // From here through case 10, the title becomes a fixed label and the user name
                    // is no longer shown.
                    tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_manual_open));
                    break;
                case 4://手动关闭
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_manual_close));
                    tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_manual_close));
                    break;
                case 11:
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_manual_close));
                    tvTitle.setText(mContext.getResources().getString(R.string.two_179));
                    break;
                case 12:
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.record_mobile_open));
                    tvTitle.setText(mContext.getResources().getString(R.string.two_181));
                    break;
                case 10:
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.touchlock));
                    tvTitle.setText(mContext.getResources().getString(R.string.two_147));
                    break;
                case 7://密码开门
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.key_open));
                    // For type 7 the title depends on key type. Key types 1 and 7 share one label,
                    // 2 and 3 each have their own, and any other key type keeps the identity-based
                    // title set earlier.
                    if (itemData.getKeyType() == 1 || itemData.getKeyType() == 7) {
                        tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_time_code));
                    } else if (itemData.getKeyType() == 2) {
                        tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_today_code));
                    } else if (itemData.getKeyType() == 3) {
                        tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_today_reset));
                    }
                    break;
                case 2:
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.key_open));
                    // Type 2 uses the same key_open icon as type 7 but its own labels. Key types
                    // other than 1 and 2 keep the earlier title.
                    if (itemData.getKeyType() == 2) {
                        tvTitle.setText(mContext.getResources().getString(R.string.two_149));
                    } else if (itemData.getKeyType() == 1) {
                        tvTitle.setText(mContext.getResources().getString(R.string.act_open_record_dym));
                    }
                    break;
                case 9://指纹开门
                    imgTag.setImageDrawable(mContext.getDrawable(R.drawable.fingeroperate));
                    // An empty fingerprint name gives the two_146 label alone. Otherwise the title
                    // is the name, a space and the label, so a name X gives "X " followed by the
                    // label.
                    if (itemData.getFingerprintName().equals("")){

                        tvTitle.setText( mContext.getResources().getString(R.string.two_146));
                    }else {
                        tvTitle.setText(itemData.getFingerprintName() + " "+ mContext.getResources().getString(R.string.two_146));
                    }
                    break;
                // Cases 13 to 19 and 25 to 28 only set a title, so the icon stays the placeholder
                // set above.
                case 13:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_205));
                    break;
                case 14:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_206));
                    break;
                case 15:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_207));
                    break;
                case 16:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_208));
                    break;
                case 17:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_209));
                    break;
                case 18:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_210));
                    break;
                case 19:
                    tvTitle.setText( mContext.getResources().getString(R.string.two_211));
                    break;
                case 25:
                    tvTitle.setText( mContext.getResources().getString(R.string.LGetoverridepasscode));
                    break;
                case 26:
                    tvTitle.setText( mContext.getResources().getString(R.string.LGetonetimepasscode));
                    break;
                case 27:
                    tvTitle.setText( mContext.getResources().getString(R.string.LGetCodeToHome));
                    break;
                case 28:
                    tvTitle.setText( mContext.getResources().getString(R.string.LGetCodeToHotel));
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)) {

            }
        }
    }

}
