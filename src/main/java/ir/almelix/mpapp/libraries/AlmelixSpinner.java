/*
 * A text view that works as a drop-down. A tap opens an AlertDialog built from the current items,
 * and picking one stores its position, shows its text and notifies the listener. selectedIndex is
 * the only choice state. setItems, select and clearSelection change the list or the choice without
 * notifying the listener. Replacing the list does not reset the index, so readers of the choice
 * check it against the list size.
 */
package ir.almelix.mpapp.libraries;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's drop-down: shows the chosen item, and a tap opens the list of items to choose from.
 * The choice is reported to the selection listener with its position and text.
 */
public class AlmelixSpinner extends AppCompatTextView {

    public interface SelectionListener {
        void onItemSelected(int position, String item);
    }

    private List<String> items = new ArrayList<>();
    private SelectionListener selectionListener;
    /** Position of the chosen item, -1 while nothing is chosen. */
    private int selectedIndex = -1;

    public AlmelixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every tap opens the dialog; calling setOnClickListener again replaces this behaviour.
        setOnClickListener(v -> open());
    }

    public void setItems(List<String> items) {
        // Stores the given list itself and leaves selectedIndex unchanged, so a later change to
        // the list shows in the next dialog.
        this.items = items;
    }

    public void setOnItemSelectedListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Opens the list; choosing an item shows it here and reports it. */
    public void open() {
        // The dialog's entries are copied from the items when open is called, while the click
        // handler reads items again by position.
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), (dialog, position) -> {
                    selectedIndex = position;
                    setText(items.get(position));
                    if (selectionListener != null) {
                        selectionListener.onItemSelected(position, items.get(position));
                    }
                })
                .show();
    }

    /** Whether an item is chosen (not the view's selected state). */
    @Override
    public boolean isSelected() {
        return selectedIndex >= 0;
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    /** The text of the chosen item, "" while nothing is chosen. */
    public String getSelectedItemStringData() {
        // The size check covers an index left over after setItems gave a shorter list; e.g. index
        // 3 with two items gives "".
        return isSelected() && selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    /** Chooses the item with this text without telling the listener; one not in the list chooses none. */
    public void select(String item) {
        // indexOf picks the first entry with equal text, so duplicate texts always select the
        // earlier position, and an absent text gives -1.
        selectedIndex = items.indexOf(item);
        setText(selectedIndex >= 0 ? item : "");
    }

    /** Forgets the choice and empties the shown text. */
    public void clearSelection() {
        selectedIndex = -1;
        setText("");
    }

    public void reset() {
        clearSelection();
    }
}
