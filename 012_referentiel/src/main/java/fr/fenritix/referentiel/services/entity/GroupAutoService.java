/*
 * Creates "automatic" groups, each bound to one source record (an application, agency, profile,
 * filière or transverse role), and finds the automatic groups already bound to given sources.
 * create first runs make, which parses the source type and loads the source through the per-type
 * service held in the mapping. make then checks that the source is eligible and not yet bound.
 * create then runs createDependencies to build the backing T021Group, links both sides, and saves.
 * Every lookup filters T023GroupAuto rows on the source type's database alias plus the source id,
 * so a source is identified by that pair.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.dto.request.group.automatic.CreateAutomaticGroupBody;
import fr.fenritix.referentiel.entity.groupe.GroupAutoSourceType;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.repository.GroupAutoRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.stereotype.Service;

@Service
public class GroupAutoService extends EntityPersistableService<Long, T023GroupAuto, GroupAutoRepository> {

    private final GroupService groupService;
    /**
     * Chooses which service loads and checks each kind of source. It is filled once in the
     * constructor with five entries. A type with no entry yields a null service from
     * getSourceService.
     */
    private final Map<GroupAutoSourceType, IGroupAutoSourceService> mapping;

    @Autowired
    public GroupAutoService(
            GroupAutoRepository repository,
            GroupService groupService,
            ApplicationService applicationService,
            AgenceService agenceService,
            ProfilAppliService profilAppliService,
            FiliereService filiereService,
            RoleTransverseService roleTransverseService) {
        super(repository);
        this.groupService = groupService;
        mapping = new HashMap<>();
        mapping.put(GroupAutoSourceType.APPLICATION, applicationService);
        mapping.put(GroupAutoSourceType.ENTITE, agenceService);
        mapping.put(GroupAutoSourceType.PROFIL, profilAppliService);
        mapping.put(GroupAutoSourceType.FILIERE, filiereService);
        mapping.put(GroupAutoSourceType.ROLE_TRANSVERSE, roleTransverseService);
    }


    /**
     * Runs group creation and the final save in one transaction, so a failure in save also rolls
     * back the group built in createDependencies.
     */
    @Transactional
    public T023GroupAuto create(CreateAutomaticGroupBody body) {
        T023GroupAuto newGroupAuto = make(body);
        createDependencies(newGroupAuto, body);
        return save(newGroupAuto);
    }

    /**
     * Validates the request in a fixed order: type, then source, then eligibility, then
     * uniqueness. Each step relies on the previous one having produced a non-null value.
     */
    private T023GroupAuto make(CreateAutomaticGroupBody body) {
        GroupAutoSourceType groupAutoSourceType =
                Optional.ofNullable(body.getSourceType())
                        .map(entityType -> {
                            // valueOf throws for an unknown name such as "FOO". The catch turns
                            // that into an empty Optional, so a null and an unknown type both end
                            // in the same NoSuchElementException.
                            try {
                                return GroupAutoSourceType.valueOf(entityType);
                            } catch (Exception e) {
                                return null;
                            }
                        })
                        .orElseThrow(() -> new NoSuchElementException("" +
                                "Le type de source '" + body.getSourceType() +
                                "' ne correspond à aucun type connu pour la création d'un groupe automatique !"));

        IGroupAutoSource source =
                Optional.ofNullable(body.getSourceId())
                        .map(id -> {
                            // Any exception from the lookup becomes null, including a null service
                            // for an unmapped type or a failure inside get. A null source id and
                            // an unknown id therefore give the same not-found error.
                            try {
                                return getSourceService(groupAutoSourceType).get(id);
                            } catch (Exception e) {
                                return null;
                            }
                        })
                        .orElseThrow(() -> new NoSuchElementException("" +
                                "Aucun type de source '" + body.getSourceType() +
                                "' ne correspond à l'id '" + body.getSourceId() + "'"));

        // source is non-null here because the previous step throws otherwise.
        if (!canBeGroupAuto(source)) throw new IllegalArgumentException("L'entité '" + source.getDisplayName() +
                "' n'est pas éligible à être une source pour un groupe automatique !");

        // The Optional is present only when the lookup returns a non-null group, so a null result
        // means the source is free.
        Optional<T023GroupAuto> existingGroup = Optional.of(source).map(this::getExistingGroup);
        if (existingGroup.isPresent()) {
            T023GroupAuto groupAuto = existingGroup.get();
            throw new IllegalArgumentException("La source \"" + source.getDisplayName() + "\" est déjà rattachée à un groupe automatique ! " +
                    "Si vous souhaitez utiliser cette source de données, ajoutez le groupe existant \"" + groupAuto.getGroup().getDisplayName() + "\" en tant que membre de votre groupe.");
        }

        T023GroupAuto newGroupAuto = new T023GroupAuto();
        newGroupAuto.setSource(source);
        return newGroupAuto;
    }

    /**
     * Links the new group and the automatic group in both directions before create saves them. The
     * automatic group is not yet persisted at this point.
     */
    private void createDependencies(T023GroupAuto newGroupAuto, CreateAutomaticGroupBody body) {
        T021Group newGroup = groupService.create(body);
        newGroup.setGroupAuto(newGroupAuto);
        newGroupAuto.setGroup(newGroup);
    }

    public boolean exists(IGroupAutoSource source) {
        return exists(source.getGroupAutoSourceType(), source.getId());
    }

    /**
     * Returns true when at least one automatic group matches the type alias and id pair.
     */
    public boolean exists(GroupAutoSourceType sourceType, Long sourceId) {
        SearchSpecificationsBuilder<T023GroupAuto> specBuilder = getSourceSpec(sourceType, sourceId);
        return count(specBuilder.build()) > 0;
    }

    public <E extends IGroupAutoSource>
    IGroupAutoSourceService<E> getSourceService(GroupAutoSourceType sourceType) {
        // The map stores raw service types, so E is whatever the caller infers. Nothing checks
        // that it matches sourceType.
        return mapping.get(sourceType);
    }

    /*
    * Returns true if the eligibility specification of the source's service matches this source
    * */
    public <E extends IGroupAutoSource> boolean canBeGroupAuto(E source) {
        IGroupAutoSourceService<E> service = getSourceService(source.getGroupAutoSourceType());
        Specification<E> eligibleSpec = service.getGroupAutoEligibleSpec();
        // Narrows the eligibility specification to this one source's id. A count above zero means
        // the source satisfies the service's eligibility rule.
        Specification<E> sourceSpec = (root, query, builder) -> builder.equal(root.get("id"), source.getId());
        return service.count(Specifications.where(eligibleSpec).and(sourceSpec)) > 0;
    }

    public T023GroupAuto getExistingGroup(IGroupAutoSource source) {
        SearchSpecificationsBuilder<T023GroupAuto> specBuilder = getSourceSpec(source);
        return search(specBuilder.build());
    }

    public T023GroupAuto getExistingGroup(GroupAutoSourceType sourceType, Long sourceId) {
        SearchSpecificationsBuilder<T023GroupAuto> specBuilder = getSourceSpec(sourceType, sourceId);
        return search(specBuilder.build());
    }

    public List<T023GroupAuto> getExistingGroups(GroupAutoSourceType sourceType, List<Long> sourceIds) {
        // A null or empty id list returns a new empty list without running a query.
        if (Optional.ofNullable(sourceIds).orElseGet(ArrayList::new).isEmpty())
            return new ArrayList<>();
        SearchSpecificationsBuilder<T023GroupAuto> specBuilder = new SearchSpecificationsBuilder<T023GroupAuto>()
                .with("sourceType", "::", sourceType.getDbAlias())
                .with((root, query, builder) -> root.get("sourceId").in(sourceIds));
        return searchAll(specBuilder.build());
    }

    private SearchSpecificationsBuilder<T023GroupAuto> getSourceSpec(IGroupAutoSource source) {
        return getSourceSpec(source.getGroupAutoSourceType(), source.getId());
    }

    private SearchSpecificationsBuilder<T023GroupAuto> getSourceSpec(GroupAutoSourceType sourceType, Long sourceId) {
        return new SearchSpecificationsBuilder<T023GroupAuto>()
                .with("sourceType", "::", sourceType.getDbAlias())
                .with("sourceId", ":", sourceId);
    }
}
