/*
 * fromPostData turns a post's data string into details. Text that does not start with a brace
 * after trimming gives an empty object, and an object is parsed with a default Gson.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What a physical product's post holds in its data: its description, gallery, variables and the
 * combinations of those variables that can be bought.
 */
public class PpDetails {

    /**
     * The initialisers give empty text and empty lists when a key is absent, because Gson runs the
     * no-argument constructor; a key sent as JSON null still replaces them with null.
     */
    @SerializedName("description")
    private String description = "";
    @SerializedName("gallery")
    private List<PpGalleryItem> gallery = new ArrayList<>();
    @SerializedName("variables")
    private List<PpVariable> variables = new ArrayList<>();
    @SerializedName("variable_map")
    private List<PpVariableMapItem> variableMap = new ArrayList<>();

    /** The details in a post's data; data that is not a JSON object (e.g. "[]") has none. */
    public static PpDetails fromPostData(String data) {
        // Null or " [ ]" gives the defaults. For " {\"description\":\"x\"}", trim finds the brace
        // and Gson parses the whole untrimmed text, skipping the leading space. A malformed object
        // still makes Gson throw.
        if (data == null || !data.trim().startsWith("{")) {
            return new PpDetails();
        }
        return new Gson().fromJson(data, PpDetails.class);
    }

    public String getDescription() { return description; }
    public List<PpGalleryItem> getGallery() { return gallery; }
    public List<PpVariable> getVariables() { return variables; }
    public List<PpVariableMapItem> getVariableMap() { return variableMap; }
}
