/*
 * Static helper that returns a new mutable HashMap seeded with two entries, so each caller owns
 * its map and can put more keys into it.
 */
package ir.almelix.mpapp.libraries;

import java.util.HashMap;

/**
 * Builds the request parameter maps: the callers start each map with two key/value pairs and
 * put the rest themselves.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /** A new HashMap holding k1 → v1 and k2 → v2. */
    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        // If k2 equals k1, this put replaces v1, and the result holds a single entry with value
        // v2.
        map.put(k2, v2);
        return map;
    }
}
