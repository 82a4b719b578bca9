package archer.client.model;

import java.util.List;

/**
 * The Class NamedGroup. A named list of wrapped results.
 * 
 */
public final class NamedGroup {

    /**
     * Group title
     */
    String name;

    /**
     * Group items
     */
    List<ResultWrapper> items;

    /**
     * Instantiates a new named group.
     * 
     * @param pName
     *            the name
     */
    public NamedGroup(final String pName) {
        this.name = pName;
    }

    /**
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return the items
     */
    public final List<ResultWrapper> getItems() {
        return items;
    }

    /**
     * @param setItems
     *            the items to set
     */
    public final void setItems(final List<ResultWrapper> setItems) {
        this.items = setItems;
    }
}
