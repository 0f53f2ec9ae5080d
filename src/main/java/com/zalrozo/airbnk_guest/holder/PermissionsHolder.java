package com.zalrozo.airbnk_guest.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.zalrozo.airbnk_guest.R;
import com.zalrozo.airbnk_guest.models.BaseApiEntity;
import com.zalrozo.airbnk_guest.models.PermissionApi;
import com.zalrozo.airbnk_guest.views.bindRecycle.IViewHolder;
import com.zalrozo.airbnk_guest.views.bindRecycle.XViewHolder;

/**
 * Check-list row for permissions. Selection is stored on the entity, so the adapter's list carries
 * the user's choices.
 */
public class PermissionsHolder extends IViewHolder {

    /**
     * With mark 1 each item is marked selected the first time it is bound. Any other value leaves the entity's
     * selection as it is.
     */
    private int mark=0;

    private final Set<PermissionApi.PermissionEntity> defaulted = Collections.newSetFromMap(new IdentityHashMap<>());

    public PermissionsHolder(int mark) {
        this.mark=mark;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new Holder(rootView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.m_cell_common_choose;
    }

    class Holder extends XViewHolder<PermissionApi.PermissionEntity> {

        TextView tvPermission;
        ImageView imgTag;

        public Holder(View rootView, RecyclerView.Adapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvPermission = view.findViewById(R.id.tv_permission);
            imgTag = view.findViewById(R.id.img_tag);
        }

        @Override
        protected void onBindData(PermissionApi.PermissionEntity itemData) {
            tvPermission.setText(BaseApiEntity.getNetParaString(itemData.getPermissionName()));
            // This runs on every bind, not once. With mark 1, selected is set to true only on an
            // item's first bind, so a later tap that cleared it is kept.
            if (mark==1 && defaulted.add(itemData)) {
                itemData.setSelected(true);
            }
            imgTag.setImageDrawable(itemData.isSelected() ? mContext.getDrawable(R.drawable.choose_on) : mContext.getDrawable(R.drawable.choose));

        }

        @Override
        public void onClick(View v) {
            if (v.equals(rootView)) {

                // The toggle updates the entity and this row's icon directly. The adapter is not
                // notified.
                itemData.setSelected(!itemData.isSelected());
                imgTag.setImageDrawable(itemData.isSelected() ? mContext.getDrawable(R.drawable.choose_on) : mContext.getDrawable(R.drawable.choose));
            }
        }
    }

}
