/* Stand-in for the platform's resource manager: gives back the default-language text it is handed. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
