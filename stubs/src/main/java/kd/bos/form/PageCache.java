package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host platform's page cache: text values by key for one form page.
 */
public class PageCache {
    private final Map<String, String> values = new HashMap<>();

    public void put(Map<String, String> entries) {
        values.putAll(entries);
    }

    public String get(String key) {
        return values.get(key);
    }
}
