/*
 * Checks whether a collection or map is empty, treating null the same as having no entries.
 */
package com.bravafen.library.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
