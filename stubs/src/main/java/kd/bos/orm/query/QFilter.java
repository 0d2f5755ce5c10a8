package kd.bos.orm.query;

import java.util.Collection;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform's query filter: one property compared with "=" or "in".
 */
public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public boolean test(DynamicObject row) {
        Object actual = row.get(property);
        if ("in".equals(cp)) {
            return ((Collection<?>) value).contains(actual);
        }
        // Only "=" and "in" work here; the platform's QFilter also takes ">", "like" and others.
        if ("=".equals(cp)) {
            return Objects.equals(actual, value);
        }
        throw new UnsupportedOperationException("compare type " + cp);
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value;
    }
}
