package fr.fenritix.referentiel.services.salarie;

import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.salarie.PersonneOperationResultat;
import fr.fenritix.referentiel.entity.salarie.PersonneOperationType;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method is read-only unless it overrides this. Only save does so.
 */
@Service
@Transactional(readOnly = true)
public class SalarieService {

    @Autowired
    private PersonneRepository personneRepo;

    /**
     * Renvoie la personne correspondant à l'id passé en paramètre.
     *
     * @param id id de la personne recherché
     * @return la personne correspondan à l'id
     */
    public T011Personne getPersonne(long id) {

        // Spring Data's findOne returns null when no person has this id.
        return personneRepo.findOne(id);
    }

    /**
     * Renvoie la liste des personnes triés la liste de personne selon une colonne donné en paramètre {@code sort} et une ordre ASC.
     * @param page numéro de la page
     * @param size taille de la page
     * @param sort colonne sur laquelle le tri sera fait
     * @return la page de personnes demandée
     */
    public List<T011Personne> getPersonneList(int page, int size, String sort) {
        // Page numbers start at zero and the order is always ascending. sort must name an entity
        // property. A null or empty name makes Sort throw IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(page, size, Sort.Direction.ASC, sort);
        return personneRepo.getPersonneList(pageRequest);
    }

    /**
     * Renvoie le nombre de personnes en base de donnée.
     * @return nombre de personnes en base de donnée
     */
    public int getPersonneSize() {
        // toIntExact throws ArithmeticException if the count exceeds Integer.MAX_VALUE, instead of
        // silently truncating it.
        return Math.toIntExact(personneRepo.count());
    }

    /**
     * Sauvegarde une personne selon ces paramètres.
     *
     * @param personneToSave la Personne à sauvegarder
     * @return résume de l'opération de sauvegarde. Le contenu de la L'objet attribut de l'objet resultat est la personne sauvegardé en base de donnée
     */
    @Transactional(readOnly = false)
    public PersonneOperationResultat save(T011Personne personneToSave) {

        // The branch depends on which ids are set. getRh() is only dereferenced when the person
        // already has an id, and must then be non-null. With no person id, the result always
        // reports two insertions.
        final PersonneOperationResultat resultat = new PersonneOperationResultat();
        /* MISE A JOUR UTILISATEUR SI */
        if (personneToSave.getId() != null && personneToSave.getRh().getId() != null) {
            /* MISE A JOUR UTILISATEUR SI OK - MISE A JOUR RH OK */
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.MISEAJOUR_SI);
            // In every branch the SI operation is listed before the RH operation.
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.MISEAJOUR_RH);
        } else if (personneToSave.getId() != null && personneToSave.getRh().getId() == null) {
            /* MISE A JOUR UTILISATEUR SI OK - MISE A JOUR RH NOK (INSERTION) */
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.MISEAJOUR_SI);
            // In this branch the RH record takes the person's id before saving, so both rows share
            // the same key.
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.INSERTION_RH);
            /* Il s'agit d'un cas particulier ou l'id de l'utilisateur est identique à l'id de donnée géneré par Hibernate
             * On le met donc manuellement à la valeur donnée par Hibernate pour être accordé avec la base de donnée. */
            personneToSave.getRh().setId(personneToSave.getId());
        } else {
            /* INSERTION UTILISATEUR SI OK - MISE A JOUR RH NOK (INSERTION) */
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.INSERTION_SI);
            resultat.getSalarieOperationTypeList().add(PersonneOperationType.INSERTION_RH);
        }

        /* Sauvegarde de l'utilisateur */
        T011Personne personneSauvegarde = personneRepo.save(personneToSave);
        // The instance returned by save is stored, not the argument, because save may return a
        // different managed instance carrying generated values.
        resultat.setUtilisateurSI(personneSauvegarde);

        return resultat;
    }

}
