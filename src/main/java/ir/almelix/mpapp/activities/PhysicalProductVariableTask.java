package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activities.bindings.ItemDetailBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem;

import listeners.ClickAction;
import helpers.CornerRadiusHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Click handler for one variable option on a product page. It copies the chosen option's title and
 * subtitle into the summary row, rebuilds the activity's selectedVariableIds from the
 * selected-variables layout, and redraws each option's border as selected or not. It then passes
 * the variable-map entry whose ids match the selection to applyVariableMapItem, or passes null
 * with true when none matches.
 */
public final class PhysicalProductVariableTask extends ClickAction {
    public final PhysicalProductActivity activity;
    public final ItemDetailBinding selectedViews;
    public final ItemDetailBinding summaryViews;
    public final List items;

    public PhysicalProductVariableTask(PhysicalProductActivity activity,
                                       ItemDetailBinding selectedViews,
                                       ItemDetailBinding summaryViews,
                                       List items) {
        this.activity = activity;
        this.selectedViews = selectedViews;
        this.summaryViews = summaryViews;
        this.items = items;
    }

    @Override
    public void onClick() {
        summaryViews.titleText.setText(selectedViews.titleText.getText().toString());
        summaryViews.subtitleText.setText(selectedViews.subtitleText.getText().toString());

        PhysicalProductActivity a = activity;
        // The id list is rebuilt from the views on every click, so it mirrors what the layout
        // shows instead of piling up past clicks.
        a.selectedVariableIds.clear();
        for (int i = 0; i < a.binding.selectedVariablesLayout.getChildCount(); i++) {
            // Only LinearLayout children count as rows, and other children are skipped.
            if (a.binding.selectedVariablesLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) a.binding.selectedVariablesLayout.getChildAt(i);
                TextView idView = row.findViewById(R.id.row_current_selected_var_id);
                a.selectedVariableIds.add(idView.getText().toString());
            }
        }

        for (int i = 0; i < summaryViews.footerLayout.getChildCount(); i++) {
            if (summaryViews.footerLayout.getChildAt(i) instanceof LinearLayout) {
                LinearLayout inner =
                        (LinearLayout) summaryViews.footerLayout.getChildAt(i);
                LinearLayout root = inner.findViewById(R.id.variable_item_root);
                TextView idView = inner.findViewById(R.id.variable_item_id);
                // Each option gets a fresh 1 dp border: the selected colour if its id is in
                // selectedVariableIds, otherwise the not-selected colour.
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(CornerRadiusHelper.getCornerRadius(a.appConfig));
                String color = a.appConfig.getPpVariableItemNotSelectedColor();
                if (a.selectedVariableIds.contains(idView.getText().toString())) {
                    color = a.appConfig.getPpVariableItemSelectedColor();
                }
                bg.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor(color));
                root.setBackground(bg);
            }
        }

        // look for the map entry whose variables equal the selected ids
        boolean isFound = false;
        for (int i = 0; i < items.size(); i++) {
            PpVariableMapItem item = (PpVariableMapItem) items.get(i);
            String vars = item.getVariables();
            List<String> itemList =
                    new LinkedList<>(Arrays.asList(vars.split(",")));
            // Checking containment both ways means the two must be equal as sets, ignoring order
            // and repeats. For example, the selection ["3","7"] matches "7,3" but not "3,7,9".
            // Parts are not trimmed, so "3, 7" yields " 7", which does not match "7".
            if (itemList.containsAll(a.selectedVariableIds) && a.selectedVariableIds.containsAll(itemList)) {
                // The loop does not stop on a match, so each matching entry is applied in list
                // order.
                a.applyVariableMapItem(item, false);
                isFound = true;
            }
        }

        if (!isFound) {
            // applyVariableMapItem gets null and true when no entry matches, which includes the
            // case where items is empty.
            a.applyVariableMapItem(null, true);
        }
    }
}
