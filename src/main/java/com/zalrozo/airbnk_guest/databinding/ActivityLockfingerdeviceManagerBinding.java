/*
 * Binds the activity_lockfingerdevice_manager layout to seven typed child views: four
 * LinearLayouts at add, back, connected_lock and delete_finger, two TextViews at
 * connected_lock_name and title, and a RecyclerView. The inflate methods inflate the layout and
 * pass its root to bind, which finds each view in a fixed order under that root. The instance is
 * built only when all seven are present; otherwise bind throws a NullPointerException naming the
 * first missing id. getRoot returns the top-level LinearLayout.
 */
package com.zalrozo.airbnk_guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrozo.airbnk_guest.R;

public final class ActivityLockfingerdeviceManagerBinding implements ViewBinding {
  /**
   * The top-level view, private and returned by getRoot; bind casts the root to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout add;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout connectedLock;

  @NonNull
  public final TextView connectedLockName;

  @NonNull
  public final LinearLayout deleteFinger;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once every view is known to be non-null, so each field always holds a
   * view.
   */
  private ActivityLockfingerdeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout add, @NonNull LinearLayout back, @NonNull LinearLayout connectedLock,
      @NonNull TextView connectedLockName, @NonNull LinearLayout deleteFinger,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.connectedLock = connectedLock;
    this.connectedLockName = connectedLockName;
    this.deleteFinger = deleteFinger;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockfingerdeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockfingerdeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens on the next line, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lockfingerdevice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockfingerdeviceManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id and then checks the lookup; the first null breaks out of the block, e.g. a
    // layout without delete_finger stops here before recyclerView and title are searched.
    missingId: {
      id = R.id.add;
      LinearLayout add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.connected_lock;
      LinearLayout connectedLock = ViewBindings.findChildViewById(rootView, id);
      if (connectedLock == null) {
        break missingId;
      }

      id = R.id.connected_lock_name;
      TextView connectedLockName = ViewBindings.findChildViewById(rootView, id);
      if (connectedLockName == null) {
        break missingId;
      }

      id = R.id.delete_finger;
      LinearLayout deleteFinger = ViewBindings.findChildViewById(rootView, id);
      if (deleteFinger == null) {
        break missingId;
      }

      // R.id.recyclerView is also used by other layouts, but the search covers only the views
      // under this rootView, so it finds this layout's list.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityLockfingerdeviceManagerBinding((LinearLayout) rootView, add, back,
          connectedLock, connectedLockName, deleteFinger, recyclerView, title);
    }
    // Converts the failing numeric id to its package-qualified name, e.g.
    // com.zalrozo.airbnk_guest:id/title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
