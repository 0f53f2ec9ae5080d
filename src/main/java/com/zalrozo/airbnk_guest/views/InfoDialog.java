/*
 * Builds a dialog from the my_dialog layout using the AppCompat dialog theme. The Builder
 * constructor creates the dialog, inflates the layout, adds it as content and looks up the icon,
 * title and message views. Each setter fills one of those views and returns the builder for
 * chaining. create() sets the inflated layout as content again, sets the cancel behaviour and
 * returns the one dialog instance. Because the dialog constructor is private, instances come only
 * through Builder.
 */
package com.zalrozo.airbnk_guest.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

import com.zalrozo.airbnk_guest.baseUtils.Utils;

public class InfoDialog extends Dialog {
    private InfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private TextView mTitle;
        private TextView mMessage;
        private ImageView mIcon;
        private Button mButton;
        private View mLayout;
        private View.OnClickListener mButtonClickListener;
        /**
         * Each builder holds exactly one dialog, and create hands back that same object every time
         * it is called.
         */
        private InfoDialog mDialog;

        public Builder(Context context) {
            // The theme comes from the androidx.appcompat R class, so the app's own resource ids
            // are written with the fully qualified R class.
            this.mDialog = new InfoDialog(context, R.style.Base_Theme_AppCompat_Dialog);
            this.mLayout = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(com.zalrozo.airbnk_guest.R.layout.my_dialog, null, false);
            // The view is added with full width and wrapping height; create later passes this same
            // view to setContentView.
            mDialog.addContentView(this.mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mIcon = (ImageView) this.mLayout.findViewById(com.zalrozo.airbnk_guest.R.id.dialog_icon);
            this.mTitle = (TextView) this.mLayout.findViewById(com.zalrozo.airbnk_guest.R.id.dialog_title);
            this.mMessage = (TextView) this.mLayout.findViewById(com.zalrozo.airbnk_guest.R.id.dialog_message);
            this.context = context;
        }

        public Builder setIcon(int resId) {
            this.mIcon.setImageResource(resId);
            return this;
        }

        public Builder setIcon(String url) {
            Utils.asyncloadImage(context, mIcon, url);
            return this;
        }

        public Builder setIcon(byte[] bytes) {
            // The whole array is decoded; if the bytes are not a decodable image, BitmapFactory
            // returns null and the icon is cleared.
            this.mIcon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            return this;
        }

        public Builder setIcon(Bitmap bitmap) {
            this.mIcon.setImageBitmap(bitmap);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle.setText(title);
            // Visibility is set explicitly, so the title shows even if the layout starts with it
            // hidden.
            this.mTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(String msg) {
            this.mMessage.setText(msg);
            return this;
        }

        public Builder setButton(String text, View.OnClickListener click) {
            this.mButton.setText(text);
            this.mButtonClickListener = click;
            return this;
        }

        public InfoDialog create() {
            mDialog.setContentView(this.mLayout);
            // The dialog can be dismissed with back, but a touch outside it leaves it open.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
