/*
 * Concrete entity that maps the shared Google event columns onto table T026GPESYNCGOOGLE and adds
 * a builder. Equality calls the superclass comparison, so it still depends only on id, plus the
 * class check.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)

@Entity
@Table(name = "T026GPESYNCGOOGLE")
public class T026GoogleEventBasic extends T026AbstractGoogleEvent {

    /**
     * Arguments are passed positionally to the Lombok all-args constructor, which follows the
     * superclass field declaration order. Adding or reordering a superclass field requires
     * updating this call to match.
     */
    @Builder
    public T026GoogleEventBasic(Long id, GoogleEventType type, GoogleEventStatus status, int testsCount, IGoogleEventObject object, Long objectId, GoogleEventObjectType objectType, String extraBody, Integer latestResponseStatusCode, String latestResponseBodyStr, Date createdAt, String createdBy, Date lastModifiedAt, String lastModifiedBy) {
        super(id, type, status, testsCount, object, objectId, objectType, extraBody, latestResponseStatusCode, latestResponseBodyStr, createdAt, createdBy, lastModifiedAt, lastModifiedBy);
    }
}
