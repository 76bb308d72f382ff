/*
 * Exposes the wrapped IGroupMember; GroupMemberProxy implements it with its Lombok getter.
 */
package fr.fenritix.referentiel.entity.groupe;

public interface IGroupMemberAdapter {

    IGroupMember getGroupMember();

}
