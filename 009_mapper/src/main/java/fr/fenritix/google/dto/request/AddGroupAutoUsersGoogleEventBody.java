package fr.fenritix.google.dto.request;

/**
 * Création des événements d'ajout des utilisateurs d'un groupe automatique : seul l'auteur est donné
 */
public class AddGroupAutoUsersGoogleEventBody extends GoogleEventRequestBody {
}
