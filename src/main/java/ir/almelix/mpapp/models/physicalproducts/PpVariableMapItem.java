package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.annotations.SerializedName;

/**
 * One combination of a physical product's variables.
 */
public class PpVariableMapItem {

    @SerializedName("variables")
    private String variables;

    public String getVariables() { return variables; }
}
