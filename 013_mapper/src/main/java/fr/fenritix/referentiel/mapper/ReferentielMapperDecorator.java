/*
 * Wraps the ReferentielMapper implementation and replaces only toBtp. MapStruct fills in the other
 * methods so that they forward to the injected delegate. toBtp first lets the delegate copy the
 * declared fields, then adds the dates, photo name and department handling that the annotations
 * cannot express. The formatter is shared and immutable, so concurrent calls are possible.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.InformationCarteBtp;
import fr.fenritix.referentiel.entity.T011Personne;

import java.sql.Date;
import java.util.Objects;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class ReferentielMapperDecorator implements ReferentielMapper {

    /**
     * Joda formatters are immutable and safe to share across threads. The date of 5 March 1990
     * prints as "05/03/1990".
     */
    private static final DateTimeFormatter ddMMyyyy = DateTimeFormat.forPattern("dd/MM/yyyy");

    /**
     * The plain implementation, injected by qualifier so that this decorator does not receive
     * itself.
     */
    @Autowired
    @Qualifier("delegate")
    private ReferentielMapper delegate;

    @Override
    public InformationCarteBtp toBtp(T011Personne personne) {
        InformationCarteBtp infoPersonne = delegate.toBtp(personne);

        // Requires personne and its rh to be non-null; the delegate tolerates a null person, but
        // these lines do not. A missing date becomes the placeholder "?DateNaissance?" instead of
        // null.
        Date dateNaissance = personne.getRh().getDateNaissance();
        infoPersonne
                .setDateNaissance(Objects.isNull(dateNaissance) ? "?DateNaissance?"
                        : ddMMyyyy.print(dateNaissance.getTime()));

        Date dateDebutContrat = personne.getRh().getDateDebutTravail();
        infoPersonne.setDateDebutContrat(Objects.isNull(dateDebutContrat) ? "?DateDebutContrat?"
                : ddMMyyyy.print(dateDebutContrat.getTime()));

        // The end date is set only for contract code "CDD" in any letter case. For other contracts
        // dateFinContrat is left as the delegate left it.
        if ("CDD".equalsIgnoreCase(infoPersonne.getNatureContratTravail())) {
            Date dateFinContrat = personne.getRh().getDateSortieRh();
            infoPersonne.setDateFinContrat(Objects.isNull(dateFinContrat) ? "?DateFinContrat?"
                    : ddMMyyyy.print(dateFinContrat.getTime()));
        }

        // The photo name is built from the id, e.g. id 42 gives "42.jpg", and a null id gives
        // "null.jpg".
        infoPersonne.setPhoto(String.format("%s.jpg", personne.getId()));

        // A birth department of exactly "99" is cleared to null, while any other value is kept as
        // it is.
        if ("99".equals(infoPersonne.getDepartementNaissance())) {
            infoPersonne.setDepartementNaissance(null);
        }

        return infoPersonne;
    }
}
