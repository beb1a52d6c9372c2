package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import model.DropdownItem;

/**
 * Shows each DropdownItem's title in an AutoCompleteTextView's list.
 */
public class DropdownAdapter extends ArrayAdapter<DropdownItem> {
    /**
     * Rows show each item's toString() in the platform's single-text-line layout.
     */
    public DropdownAdapter(Context context, List<DropdownItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
