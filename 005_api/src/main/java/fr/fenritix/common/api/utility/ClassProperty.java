/*
 * Reads the property name held in a Querydsl path's metadata.
 */
package fr.fenritix.common.api.utility;

import com.querydsl.core.types.Path;

public class ClassProperty {

    public static String name(Path<?> path) {
        return path.getMetadata().getName();
    }
}
