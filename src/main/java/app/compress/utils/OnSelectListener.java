/*
 * Callback that receives the position of a selected item, as sent by ItemClickListener.
 */
package app.compress.utils;

public interface OnSelectListener {
    void onSelect(int position) ;
}
