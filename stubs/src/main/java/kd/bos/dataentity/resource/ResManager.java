package kd.bos.dataentity.resource;

/**
 * Stand-in for the host platform's resource manager: there are no translations, so the given text
 * is returned.
 */
public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return text;
    }
}
