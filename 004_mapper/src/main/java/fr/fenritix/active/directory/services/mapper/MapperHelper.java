/*
 * A public class that declares no fields or methods.
 */
package fr.fenritix.active.directory.services.mapper;

public class MapperHelper {
}
