/*
 * Lets a person be the target of Google events as a group member. It finds the events aimed at a
 * person, builds the add-member and remove-member request bodies, and records the Google member id
 * after a successful add. Each method resolves the person from the event through getFromEvent and
 * returns null when none is found. In both bodies, the event's extra body names the Google group
 * involved.
 */
package fr.fenritix.google.services.entity;

import com.google.api.services.admin.directory.model.Member;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.google.dao.body.AddMemberEventTypeBody;
import fr.fenritix.google.dao.body.DeleteMemberEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dao.repository.GoogleEventRepository;
import fr.fenritix.google.services.entity.contract.HasRelatedEvents;
import fr.fenritix.google.services.entity.contract.IGoogleEventMemberService;
import fr.fenritix.google.services.entity.contract.IGoogleEventObjectService;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class PersonneService
        extends EntityPersistableService<Long, T011Personne, PersonneRepository>
        implements HasRelatedEvents<T011Personne>, IGoogleEventObjectService<T011Personne>,
                IGoogleEventMemberService<T011Personne> {
    /**
     * Searched for the events that target a person.
     */
    private final GoogleEventRepository googleEventRepository;

    @Autowired
    public PersonneService(
            PersonneRepository repository,
            GoogleEventRepository googleEventRepository
    ) {
        super(repository);
        this.googleEventRepository = googleEventRepository;
    }

    @Override
    public GoogleEventObjectType getRelatedObjectType() {
        return GoogleEventObjectType.PERSONNE;
    }

    @Override
    public List<T026GoogleEvent> getRelatedEvents(T011Personne personne) {
        Specification<T026GoogleEvent> directSpec = new SearchSpecificationsBuilder()
                .with("objectId", ":", personne.getId())
                .with("objectType", ":", getRelatedObjectType())
                .build();
        return googleEventRepository.findAll(directSpec);
    }

    /**
     * The person joins the group keyed by the extra body under their email, with the member role,
     * the person member type and delivery of all mail.
     */
    @Override
    public AddMemberEventTypeBody addMemberBody(T026GoogleEvent event) {
        T011Personne relatedUser = getFromEvent(event);
        if (!Optional.ofNullable(relatedUser).isPresent()) {
            return null;
        }
        return AddMemberEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .email(relatedUser.getEmail())
                .role(GroupMemberRole.MEMBRE.getGoogleAlias())
                .type(GroupMemberType.PERSONNE.getGoogleAlias())
                .deliverySettings("ALL_MAIL")
                .build();
    }

    /**
     * Removes the person from the group keyed by the extra body, naming the member by the person's
     * Google key.
     */
    @Override
    public DeleteMemberEventTypeBody deleteMemberBody(T026GoogleEvent event) {
        T011Personne relatedUser = getFromEvent(event);
        if (!Optional.ofNullable(relatedUser).isPresent()) {
            return null;
        }
        return DeleteMemberEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .googleMemberKey(relatedUser.getGoogleKey())
                .build();
    }

    /**
     * Stores the id Google gives the new member as the person's Google user key, but only if the
     * person has no key yet; a null or blank key counts as none. If a key already exists, nothing
     * is saved and null is returned, as when no person is found, so null alone does not tell these
     * two cases apart.
     */
    @Override
    public T011Personne onAddMemberResponse(T026GoogleEvent event, Member member) {
        T011Personne relatedUser = getFromEvent(event);
        if (!Optional.ofNullable(relatedUser).isPresent()) {
            return null;
        }
        Optional<String> existingGoogleUserKey = Optional.ofNullable(relatedUser.getGoogleUserKey())
                .map(String::trim)
                .filter(s -> !s.isEmpty());
        if (existingGoogleUserKey.isPresent()) {
            return null;
        }
        relatedUser.setGoogleUserKey(member.getId());
        return repository.saveAndFlush(relatedUser);
    }

    @Override
    public void onDeleteMemberResponse(T026GoogleEvent event) {

    }
}
