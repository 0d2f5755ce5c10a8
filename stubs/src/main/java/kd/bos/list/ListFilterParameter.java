package kd.bos.list;

import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's filter of a lookup list.
 */
public class ListFilterParameter {
    private QFilter filter;

    public QFilter getFilter() {
        return filter;
    }

    public void setFilter(QFilter filter) {
        this.filter = filter;
    }
}
