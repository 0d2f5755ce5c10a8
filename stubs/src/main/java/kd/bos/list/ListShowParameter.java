package kd.bos.list;

/**
 * Stand-in for the host platform's show parameter of a lookup list.
 */
public class ListShowParameter {
    private final ListFilterParameter listFilterParameter = new ListFilterParameter();

    public ListFilterParameter getListFilterParameter() {
        return listFilterParameter;
    }
}
