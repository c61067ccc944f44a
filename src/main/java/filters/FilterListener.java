package filters;

/**
 * Who the subscription home's filter list belongs to. The list only holds it.
 */
public interface FilterListener {
}
