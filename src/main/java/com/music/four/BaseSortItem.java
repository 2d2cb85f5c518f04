package com.music.four;

/**
 * Base for sortable items ordered by the numeric order of their SortKey.
 */
public abstract class BaseSortItem {

    /**
     * Retrieve the sort key for this item
     */
    public abstract SortKey<?> getSortKey();

    public abstract Object transform(Object value);

    /**
     * Compares this item's key with another's key
     *
     * @param other BaseSortItem to compare keys with
     * @return true if this item's key is lower than the other item's key
     * unless one of the items don't have a valid value (null) in which case returns false
     */
    public final boolean isLessThan(BaseSortItem other) {
        SortKey<?> key = getSortKey();
        if (key == null) {
            return false;
        }

        SortKey<?> otherKey = other.getSortKey();
        if (otherKey == null) {
            return false;
        }

        return key.getOrder() < otherKey.getOrder();
    }

    @Override
    public String toString() {
        return ObjectFormatter.getSimpleName(this) +
                "@" +
                ObjectFormatter.getHexAddress(this);
    }
}
