package fr.fenritix.referentiel.constante;

/**
 * Enumération des différents types de paramètres de l'application Référentiel.</br>
 */
@SuppressWarnings({ "squid:S00115", "squid:S1116" })
public enum TypeParametre {
    // Codes are strings so their leading zeros are kept, e.g. "0173" rather than 173. PAGE has an
    // empty code. OPERA_DEPARTEMENT_REGION is five characters long while the others are four.
    STATUT("0173"),         // Statut du process d'Import
    ENTITE("0168"),         // Entité à créer
    REGION("0169"),         //  Région utilisées à l'import ds le cas de l'entité sce central
    BLOC("0170"),           //  Bloc fonctionnel à utiliser dans le cas de l'entité sce central
    IMPORT("0171"),         //  Action à réaliser
    RESET("0172"),          //  Action à faire sur les indicateurs d'import
    PAGE(""),

    STATUT_PHOTO("0213"),   // Statut de photo
    TYPE_ENTITE("0002"),    // Type d'entité
    TYPE_SOCIETE("0005"),   // Type de société du contrat
    ROLE_PERSONNE("0205"),
    TYPE_ACTEUR("0055"),
    TYPE_SEXE("0206"),
    TYPE_GROUPE("0220"),
    TYPE_PROFIL_AD("0149"),
    TYPE_COLLEGE("0001"),
    TYPE_FILIERE("0006"),
    TYPE_MARCHE("0129"),

    // SACHA
    REFERENTIEL_OPERA("0138"),

    //PCA
    PARAM_REFERENTIEL("0222"),
    STATUT_VERSION_PREVISION("0052"),
    TYPE_AFFAIRE("0050"),
    FILTRE_CHANTIER("0060"),
    DOMAINE_ACTIVITE("0051"),
    PARAM_PCA("0141"),
    LIGNE_CA("0160"),

    MAIL_OPERA("0166"),

    OPERA_CLASSIFICATION_CONSEIL_SURVEILLANCE("0144"),
    OPERA_CONSISTANCE_TRAVAUX("0145"),
    OPERA_CLASSIFICATION_PARTIELLE("0146"),

    OPERA_DEPARTEMENT("0142"),
    OPERA_DEPARTEMENT_TYPE_GROUPE("0143"),
    OPERA_DEPARTEMENT_REGION("00110"),

    DSI_DOMAINES("0201"),
    DSI_TYPE_NIVEAU("0216"),
    DSI_PILIERS("0217"),
    DSI_CLIENTS("0218"),
    DSI_NATURE("0219"),
    DSI_ACTIVITE("0221")
    ;

    private final String codeSousTable;

    public String getCodeSousTable() {
        return codeSousTable;
    }

    TypeParametre(final String code) {
        this.codeSousTable = code;
    }
}
