/*
 * Implements the group mapper by copying fields one at a time from entity to new DTO. Every public
 * method returns null for a null source. The agency conversion calls the company, HR-person and
 * parameter conversions of this same class, so a change to one of them also changes what nested
 * objects look like inside an Entite. The class keeps no state between calls, so one Spring
 * instance can serve every caller.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Societe;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever ReferentielGroupMapper is asked
 * for.
 */
@Component
public class ReferentielGroupMapperImpl implements ReferentielGroupMapper {

    @Override
    public Personne to(T011Personne src) {
        if (src == null) {
            return null;
        }

        Personne personne = new Personne();

        // nomUsage comes from nomAffichage. The other DTO fields, such as telephones, mail or
        // entite, are never set, so they keep the DTO's defaults.
        personne.setNomUsage(src.getNomAffichage());
        personne.setId(src.getId());
        personne.setInitiale(src.getInitiale());
        personne.setNom(src.getNom());
        personne.setPrenom(src.getPrenom());

        return personne;
    }

    @Override
    public List<Personne> toPersons(Collection<T011Personne> src) {
        if (src == null) {
            return null;
        }

        // Each element goes through to(T011Personne), so a null element in the source becomes a
        // null entry in the result, e.g. [p1, null] gives [Personne, null].
        List<Personne> list = new ArrayList<Personne>();
        for (T011Personne t011Personne : src) {
            list.add(to(t011Personne));
        }

        return list;
    }

    @Override
    public Personne to(T012PersonneRH src) {
        if (src == null) {
            return null;
        }

        Personne personne = new Personne();

        // The name is read through the linked T011Personne. Only nomUsage and id are filled; every
        // other Personne field keeps its default.
        personne.setNomUsage(entityPersonneNomAffichage(src));
        personne.setId(src.getId());

        return personne;
    }

    @Override
    public Entite to(T005Agence src) {
        if (src == null) {
            return null;
        }

        Entite entite = new Entite();

        entite.setId(src.getId());
        entite.setCode(src.getCode());
        entite.setNom(src.getNom());
        entite.setMail(src.getMail());
        // The helper returns null for a null list, and the setter is then skipped, so the Entite
        // keeps whatever personnes value its constructor gave it.
        Collection<Personne> collection = t012PersonneRHListToPersonneCollection(src.getPersonnes());
        if (collection != null) {
            entite.setPersonnes(collection);
        }
        List<Societe> list = t003SocieteListToSocieteList(src.getSocietes());
        if (list != null) {
            entite.setSocietes(list);
        }
        // Set only when present, so a null bilanManuel leaves the DTO's own default in place
        // rather than overwriting it with null.
        if (src.getBilanManuel() != null) {
            entite.setBilanManuel(src.getBilanManuel());
        }
        entite.setMemoChangement(src.getMemoChangement());
        if (src.getDateCreation() != null) {
            // Builds a new java.sql.Date from the source's millisecond time, so the DTO holds its
            // own object and not the entity's.
            entite.setDateCreation(new Date(src.getDateCreation().getTime()));
        }
        if (src.getDateModification() != null) {
            entite.setDateModification(new Date(src.getDateModification().getTime()));
        }
        // Each of the four parameter references goes through to(T000Parametre); a missing
        // reference stays null.
        entite.setType(to(src.getType()));
        entite.setClassificationConseilSurveillance(to(src.getClassificationConseilSurveillance()));
        entite.setClassificationPartielle(to(src.getClassificationPartielle()));
        entite.setAutresTypePrevisionsCA(to(src.getAutresTypePrevisionsCA()));

        return entite;
    }

    @Override
    public Societe to(T003Societe src) {
        if (src == null) {
            return null;
        }

        Societe societe = new Societe();

        societe.setId(src.getId());
        societe.setCode(src.getCode());
        societe.setNom(src.getNom());
        societe.setActif(src.isActif());
        // The company type is converted with the same parameter method the agency uses.
        societe.setType(to(src.getType()));

        return societe;
    }

    @Override
    public Parametre to(T000Parametre src) {
        if (src == null) {
            return null;
        }

        Parametre parametre = new Parametre();

        parametre.setId(src.getId());
        parametre.setCode(src.getCode());
        parametre.setLibelle(src.getLibelle());
        parametre.setLibelleCours(src.getLibelleCours());
        parametre.setMemo1(src.getMemo1());
        parametre.setMemo2(src.getMemo2());
        parametre.setOrdre(src.getOrdre());
        parametre.setNree1(src.getNree1());
        parametre.setNree2(src.getNree2());
        parametre.setNree3(src.getNree3());
        parametre.setNree4(src.getNree4());
        parametre.setDate1(src.getDate1());
        parametre.setDate2(src.getDate2());
        parametre.setDate3(src.getDate3());
        parametre.setDate4(src.getDate4());
        parametre.setIdLien1(src.getIdLien1());
        parametre.setIdLien2(src.getIdLien2());
        parametre.setIdLien3(src.getIdLien3());
        parametre.setIdLien4(src.getIdLien4());
        parametre.setActif(src.isActif());

        return parametre;
    }

    /**
     * Walks from HR record to person to display name, returning null at the first missing link so
     * that the caller never dereferences null.
     */
    private String entityPersonneNomAffichage(T012PersonneRH t012PersonneRH) {
        if (t012PersonneRH == null) {
            return null;
        }
        T011Personne personne = t012PersonneRH.getPersonne();
        if (personne == null) {
            return null;
        }
        String nomAffichage = personne.getNomAffichage();
        if (nomAffichage == null) {
            return null;
        }
        return nomAffichage;
    }

    /**
     * Keeps list order; each HR record is turned into a Personne that carries only id and
     * nomUsage.
     */
    protected Collection<Personne>
            t012PersonneRHListToPersonneCollection(List<T012PersonneRH> list) {
        if (list == null) {
            return null;
        }

        Collection<Personne> collection = new ArrayList<Personne>();
        for (T012PersonneRH t012PersonneRH : list) {
            collection.add(to(t012PersonneRH));
        }

        return collection;
    }

    /**
     * Keeps list order. Each company is converted in full, including its type parameter, and a
     * null list gives null.
     */
    protected List<Societe> t003SocieteListToSocieteList(List<T003Societe> list) {
        if (list == null) {
            return null;
        }

        List<Societe> list1 = new ArrayList<Societe>();
        for (T003Societe t003Societe : list) {
            list1.add(to(t003Societe));
        }

        return list1;
    }
}
