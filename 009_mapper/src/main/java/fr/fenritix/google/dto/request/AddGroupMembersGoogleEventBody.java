package fr.fenritix.google.dto.request;

/**
 * Création des événements d'ajout des membres d'un groupe : seul l'auteur est donné
 */
public class AddGroupMembersGoogleEventBody extends GoogleEventRequestBody {
}
