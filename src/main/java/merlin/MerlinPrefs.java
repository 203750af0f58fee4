/*
 * Reads tolerances from JVM system properties as doubles, using 0.001 when a key is unset.
 */
package merlin;

public final class MerlinPrefs
{
    public static final String DISPLAY_EDGE_ERROR = "merlin.displayEdgeError";
    public static final String DISPLAY_FACE_ERROR = "merlin.displayFaceError";

    public static double getDouble(String key) { return Double.parseDouble(System.getProperty(key, "0.001")); }
}
