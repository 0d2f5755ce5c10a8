package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's query service: one in-memory table per entity name, which the
 * host's part fills with setRows. Whole rows are returned whatever fields are selected.
 */
public class QueryServiceHelper {
    private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

    public static void setRows(String entityName, DynamicObject... rows) {
        TABLES.put(entityName, Arrays.asList(rows));
    }

    /**
     * @return the first row that all filters match, or null
     */
    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        for (DynamicObject row : TABLES.getOrDefault(entityName, Collections.emptyList())) {
            if (Arrays.stream(filters).allMatch(filter -> filter.test(row))) {
                return row;
            }
        }
        return null;
    }
}
