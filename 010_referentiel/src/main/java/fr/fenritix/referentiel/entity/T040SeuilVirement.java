/*
 * Entity for table T040SEUILVIR. Each row holds a transfer threshold amount together with a
 * company, a person and an extra email. getMails gathers the addresses tied to the threshold from
 * the person and the row's own email.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.springframework.transaction.annotation.Transactional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = { "id" })
@Builder
@Entity
@Table(name = "T040SEUILVIR")
@Transactional(readOnly = true)
public class T040SeuilVirement implements EntityPersistable<Long> {

    @Id
    @GeneratedValue
    @Column(name = "NEC_040", nullable = false)
    private Long id;

    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "NECPERS_011_040")
    private T011Personne personne;

    @Column(name = "EMAIL_040")
    private String mail;

    // Primitive long, so a builder that omits it produces 0.
    @Column(name = "MTSEUIL_040")
    private long montant;

    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "NECSOC_003_040")
    private T003Societe societe;

    // Builds a new list on each call, with the person's address first and the row's own email
    // second. For example, a person with address a and a mail of b gives [a, b], and a row with
    // neither gives an empty list. Only personne itself is null-checked, so whatever its getMail
    // returns is added. Duplicate addresses are kept.
    public List<String> getMails() {
        final List<String> mails = new ArrayList<>();

        if (!Objects.isNull(this.personne)) {
            mails.add(this.personne.getMail());
        }

        if (!Objects.isNull(this.mail)) {
            mails.add(this.mail);
        }

        return mails;
    }
}
