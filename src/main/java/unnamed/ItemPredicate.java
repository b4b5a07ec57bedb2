/*
 * Yes/no test on an item, used by PageController.checkItem.
 */
package unnamed;

public abstract interface ItemPredicate {
    public abstract boolean accept(Object paramObject);
}
