package ir.almelix.mpapp.models;

public class VariableDetailListItem {
}
