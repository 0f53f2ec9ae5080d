/*
 * Binds tab_custom_item_2, a layout whose root is itself a TextView, so the single field and the
 * root are the same object. inflate creates the view, and bind wraps it without any child lookup.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrozo.airbnk_guest.R;

public final class TabCustomItem2Binding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    /**
     * bind passes the same TextView for both parameters.
     */
    private TabCustomItem2Binding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TabCustomItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabCustomItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated TextView itself rather than the parent, because attach is false
        // here; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_custom_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabCustomItem2Binding bind(@NonNull View rootView) {
        // A null rootView is rejected with a NullPointerException carrying the text rootView,
        // before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view itself is the text view
        TextView text1 = (TextView) rootView;
        // Passes text1 twice, so getRoot and text1 return the identical view; a root that is not a
        // TextView has already thrown ClassCastException at the cast.
        return new TabCustomItem2Binding(text1, text1);
    }
}
