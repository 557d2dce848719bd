package ir.almelix.mpapp.models;

/**
 * One variable (option) detail of a cart item.
 */
public class VariableDetailListItem {
}
