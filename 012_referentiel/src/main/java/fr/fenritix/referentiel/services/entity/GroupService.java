/*
 * Manages groups: creation with a required trimmed name and a generated slug, full and partial
 * updates, hard and soft deletion, restore, name-uniqueness validation and email address
 * generation. Each write path finds the author person from the request's NEC011Auteur id and goes
 * through the inherited auditable save. As the group implementation of IGroupMemberEntityService,
 * it also supplies the eligibility specification and the name search used when picking groups as
 * members. Hard deletion also removes the membership rows in which the deleted group is the
 * member.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityAuditableService;
import fr.fenritix.common.api.services.SoftDeletableService;
import fr.fenritix.common.api.utility.Slug;
import fr.fenritix.common.api.utility.StringTools;
import fr.fenritix.common.dto.request.RequestBody;
import fr.fenritix.referentiel.dto.request.group.CreateGroupBody;
import fr.fenritix.referentiel.dto.request.group.PatchGroupBody;
import fr.fenritix.referentiel.dto.request.group.RestoreGroupBody;
import fr.fenritix.referentiel.dto.request.group.SoftDeleteGroupBody;
import fr.fenritix.referentiel.dto.request.group.UpdateGroupBody;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.GroupRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GroupService extends EntityAuditableService<T011Personne, Long, T021Group, GroupRepository>
		implements IGroupMemberEntityService<T021Group>, SoftDeletableService<T011Personne, T021Group> {
	private final GroupMemberRepository groupMemberRepository;
	private final PersonneRepository personneRepository;

	/**
	 * When true, generateEmail uses the test domain and prefixes the address with
	 * testEnvironmentName.
	 */
	@Value("${env.test.active}")
	private boolean isTestEnvironmentActive;

	@Value("${env.test.name}")
	private String testEnvironmentName;

	@Autowired
	public GroupService(final GroupRepository repository,
						final PersonneRepository personneRepository,
						final GroupMemberRepository groupMemberRepository) {
		super(repository);
		this.groupMemberRepository = groupMemberRepository;
		this.personneRepository = personneRepository;
	}

	/**
	 * Runs make and save in one transaction.
	 */
	@Transactional
	public T021Group create(CreateGroupBody body) {
		final T021Group newGroup = this.make(body);

		return this.save(newGroup, body);
	}

	public T021Group update(Long id, UpdateGroupBody body) {
		final T021Group group = this.get(id);
		this.assignBodyTo(group, body);

		return this.save(group, body);
	}

	public T021Group patch(Long id, PatchGroupBody body) {
		final T021Group group = this.get(id);
		this.assignBodyTo(group, body);

		return this.save(group, body);
	}

	private T021Group make(CreateGroupBody body) {
		// The name is trimmed before it is stored, so "  Ops " is saved as "Ops" and a blank name
		// is rejected.
		final String name = Optional.ofNullable(body.getName())
				.map(String::trim)
				.filter(s -> !s.isEmpty())
				.orElseThrow(() -> new NoSuchElementException("Le nom est obligatoire pour créer un groupe !"));

		final UpdateGroupBody updateBody = new UpdateGroupBody();
		updateBody.setNEC011Auteur(body.getNEC011Auteur());
		updateBody.setName(name);
		updateBody.setDescription(body.getDescription());

		final T021Group newGroup = new T021Group();
		this.assignBodyTo(newGroup, updateBody);

		// The slug is derived from the trimmed name that assignBodyTo has just set.
		final String slug = Slug.makeUnique(newGroup.getName(), 6);
		newGroup.setSlug(slug);

		return newGroup;
	}

	/**
	 * The group row is deleted first, then the memberships that point at it as a member; rows for
	 * the group's own members are not removed here.
	 */
	@Override
	public void delete(Long id) {
		super.delete(id);
		this.deleteRelatedMembers(id);
	}

	@Override
	public void delete(T021Group group) {
		super.delete(group);
		this.deleteRelatedMembers(group.getId());
	}

	/**
	 * Selects by entityId and entityType together, since a group and a person can share the same
	 * numeric id.
	 */
	private void deleteRelatedMembers(Long groupId) {
		// Delete all the relation where the group is a member.
		final List<T022GroupMember> relatedMembers = this.groupMemberRepository.findAll(
				new SearchSpecificationsBuilder()
						.with("entityId", ":", groupId)
						.with("entityType", ":", GroupMemberType.GROUPE)
						.build());
		this.groupMemberRepository.deleteInBatch(relatedMembers);
	}

	public T021Group softDelete(Long id, SoftDeleteGroupBody body) {
		final T021Group group = this.get(id);

		// The group counts as soft-deleted only when both deletedAt and deletedBy are set; a row
		// with just one of them can be soft-deleted again.
		final boolean alreadySoftDeleted = Optional.ofNullable(group.getDeletedAt()).isPresent() && Optional.ofNullable(group.getDeletedBy()).isPresent();
		if (alreadySoftDeleted) {
			throw new IllegalArgumentException("Ce groupe a déjà été identifié comme supprimé !");
		}

		final T011Personne auditor = Optional.ofNullable(body.getNEC011Auteur())
				.map(this.personneRepository::findOne)
				.orElseThrow(() -> new NoSuchElementException("Aucune personne ne correspond à l'id '" + body.getNEC011Auteur() + "'"));

		// Resolves to the overload below, which stamps the current date and the auditor.
		return this.softDelete(group, auditor);
	}

	public T021Group restore(Long id, RestoreGroupBody body) {
		final T021Group group = this.get(id);

		// Uses the same two-field test as softDelete, so a row with only one field set is refused;
		// restoring clears both fields and saves under the body's author.
		final boolean isSoftDeleted = Optional.ofNullable(group.getDeletedAt()).isPresent() && Optional.ofNullable(group.getDeletedBy()).isPresent();
		if (isSoftDeleted) {
			group.setDeletedAt(null);
			group.setDeletedBy(null);

			return this.save(group, body);
		} else {
			throw new IllegalArgumentException("Ce groupe n'est pas identifié comme supprimé !");
		}
	}

	private void assignBodyTo(T021Group group, UpdateGroupBody body) {
		group.setName(body.getName());
		group.setDescription(body.getDescription());
	}

	private void assignBodyTo(T021Group group, PatchGroupBody body) {
		Optional.ofNullable(body.getName()).ifPresent(group::setName);
		Optional.ofNullable(body.getDescription()).ifPresent(group::setDescription);
	}

	/**
	 * A missing author id, or an id that matches no person, throws before saving.
	 */
	private T021Group save(T021Group group, RequestBody body) {
		final T011Personne auditor = Optional.ofNullable(body.getNEC011Auteur())
				.map(this.personneRepository::findOne)
				.orElseThrow(() -> new NoSuchElementException("Aucune personne ne correspond à l'id '" + body.getNEC011Auteur() + "'"));

		return super.save(group, auditor);
	}

	@Override
	public T021Group softDelete(T021Group group, T011Personne auditor) {
		group.setDeletedAt(new Date());
		group.setDeletedBy(auditor);

		// The second argument is a T011Personne, so this calls the inherited auditable save rather
		// than the private overload that takes a request body.
		return this.save(group, auditor);
	}

	@Override
	public Specification<T021Group> getGroupMemberEligibleSpec() {
		return new SearchSpecificationsBuilder().with("deletedAt", ":", "!~").build();
	}

	@Override
	public List<T021Group> groupMemberEligibleSearch(String name) {
		final Specification<T021Group> eligibleSpec = this.getGroupMemberEligibleSpec();

		final Specification<T021Group> displayNameSpec = new SearchSpecificationsBuilder()
				.with("name", ":", name)
				.build();

		final Specification<T021Group> searchSpec = Specifications
				.where(eligibleSpec)
				.and(displayNameSpec);

		// Combines eligibility with the name filter and returns only the first page: at most 20
		// groups, sorted by name.
		return this.paginatedSearch(searchSpec, new PageRequest(0, 20, new Sort("name"))).getContent();
	}

	@Override
	public boolean validate(T021Group group) {
		// The id condition excludes the group itself, so saving a group again under its own name
		// passes.
		final boolean isNameAvailable = !this.exists(new SearchSpecificationsBuilder()
				.with("name", "::", group.getName())
				.with("id", "!:", group.getId())
				.build());

		if (!isNameAvailable) {
			throw new IllegalArgumentException("Ce nom est déjà assigné à un autre groupe, veuillez en choisir un autre !");
		}

		return true;
	}

	public String generateEmail(Long groupId) {
		final T021Group group = this.get(groupId, "Aucun groupe ne correspond à l'id '" + groupId + "' !");

		final String baseName = Optional.ofNullable(group.getName())
				.map(String::trim)
				.filter(s -> !s.isEmpty())
				.orElseThrow(() -> new NoSuchElementException("Le groupe d'id '" + groupId + "' n'a pas de nom ou possède un nom vide !"));

		final String lowerCaseName = StringTools.normalizedLowerCase(baseName);
		// Keeps ASCII letters, digits, whitespace and '+', which is literal inside the brackets;
		// for example, a lowercased "r&d team" becomes "rd team".
		final String withoutSpecialChars = lowerCaseName.replaceAll("[^a-zA-Z0-9\\s+]", "");
		final String baseEmailPrefix = StringTools.replaceInnerWhitespace(withoutSpecialChars, "-");
		String emailPrefix;
		String emailSuffix;

		if (this.isTestEnvironmentActive) {
			String testEnvName = Optional.ofNullable(this.testEnvironmentName)
					.map(String::trim)
					.filter(s -> !s.isEmpty())
					.map(String::toLowerCase)
					.orElse("");

			emailPrefix = String.format("%s.%s", testEnvName, baseEmailPrefix);
			emailSuffix = "test.entreprise.example";
		} else {
			emailPrefix = baseEmailPrefix;
			emailSuffix = "entreprise.example";
		}

		return String.format("%s@%s", emailPrefix, emailSuffix);
	}
}
