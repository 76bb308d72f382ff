/*
 * Common supertype shared by the event payload classes; it declares no members.
 */
package fr.fenritix.google.dao.body;

public abstract class EventTypeBody {
}
