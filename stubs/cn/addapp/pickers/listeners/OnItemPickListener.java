// Stand-in for android-pickers (cn.addapp.pickers), written from the app's calls.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
