/*
 * Manages the membership rows that link a group to a member entity. The member is another group or
 * a person, and it is loaded through the type-to-service map built in the constructor. Create,
 * update and patch each build or change a row. They then pass it to the inherited auditable save,
 * together with the author person found from the request's NEC011Auteur id. Creation checks that
 * the group and the member exist, and that the member has an email or AD login when the group has
 * a Google or AD link; validate adds duplicate and cycle checks. majGroupeEglg reconciles one
 * group's person members against two repository queries, removing and adding rows and queuing a
 * Google event for each change.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityAuditableService;
import fr.fenritix.common.api.utility.ClassProperty;
import fr.fenritix.referentiel.StatusResponse;
import fr.fenritix.referentiel.TypeStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.constante.GroupeMembreRoleApplication;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.request.group.member.CreateGroupMemberBody;
import fr.fenritix.referentiel.dto.request.group.member.GroupMemberRequestBody;
import fr.fenritix.referentiel.dto.request.group.member.PatchGroupMemberBody;
import fr.fenritix.referentiel.dto.request.group.member.UpdateGroupMemberBody;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.IGroupMember;
import fr.fenritix.referentiel.entity.groupe.QT022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.personne.PersonneMappingTarget;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.GroupRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GroupMemberService extends EntityAuditableService<T011Personne, Long, T022GroupMember, GroupMemberRepository> {
	private final GroupRepository groupRepository;
	private final PersonneRepository personneRepository;
	/**
	 * Resolves a GroupMemberType to the service that loads that kind of member; only GROUPE and
	 * PERSONNE are registered, so any other type maps to null.
	 */
	private final Map<GroupMemberType, IGroupMemberEntityService> mapping;

	private final GoogleEventService googleEventService;

	private final ReferentielMapper referentielMapper;

	@Autowired
	public GroupMemberService(final GroupMemberRepository repository,
							  final GroupRepository groupRepository,
							  final PersonneRepository personneRepository,
							  final GroupService groupService,
							  final PersonneService personneService,
							  final GoogleEventService googleEventService,
							  final ReferentielMapper referentielMapper) {
		super(repository);
		this.groupRepository = groupRepository;
		this.personneRepository = personneRepository;

		this.googleEventService = googleEventService;
		this.referentielMapper = referentielMapper;

		this.mapping = new HashMap<>();
		this.mapping.put(GroupMemberType.GROUPE, groupService);
		this.mapping.put(GroupMemberType.PERSONNE, personneService);
	}

	/**
	 * Builds the row with make, which runs the existence and email/AD-login checks, then saves it
	 * with the author taken from the body.
	 */
	public T022GroupMember create(CreateGroupMemberBody body) {
		final T022GroupMember newGroupMember = this.make(body);

		return this.save(newGroupMember, body);
	}

	/**
	 * Loads the existing row through the inherited get; the group and the member entity stay as
	 * they are, and only the role is reassigned.
	 */
	public T022GroupMember update(Long id, UpdateGroupMemberBody body) {
		final T022GroupMember groupMember = this.get(id);
		this.assignBodyTo(groupMember, body);

		return this.save(groupMember, body);
	}

	/**
	 * Same flow as update, but the patch overload of assignBodyTo only touches fields that are
	 * present in the body.
	 */
	public T022GroupMember patch(Long id, PatchGroupMemberBody body) {
		final T022GroupMember groupMember = this.get(id);
		this.assignBodyTo(groupMember, body);

		return this.save(groupMember, body);
	}

	private T022GroupMember make(CreateGroupMemberBody body) {
		final T021Group relatedGroup = Optional.ofNullable(this.groupRepository.findOne(body.getGroupId()))
				.orElseThrow(() -> new NoSuchElementException("Aucun groupe ne correspond à l'id '" + body.getGroupId() + "'"));

		// An unknown type name makes valueOf throw; the catch returns null, which map turns into
		// an empty Optional, so a null type and an unrecognised one both end in the same
		// NoSuchElementException. Example: "GROUPE" resolves, "GROUP" is rejected.
		final GroupMemberType memberType = Optional.ofNullable(body.getEntityType())
				.map(entityType -> {
					try {
						return GroupMemberType.valueOf(entityType);
					} catch (Exception e) {
						return null;
					}
				})
				.orElseThrow(() -> new NoSuchElementException("Le type d'entité '" + body.getEntityType() + "' ne correspond à aucun type d'entité connu pour permettre la création d'un membre !"));

		// For a type absent from mapping, getEntityService returns null and the call throws inside
		// the try, so it is reported as a missing entity; any other failure of get, such as an
		// unknown id, ends the same way.
		@SuppressWarnings("unchecked")
		final IGroupMember entity = Optional.of(body.getEntityId())
				.map(id -> {
					try {
						return this.getEntityService(memberType).get(id);
					} catch (Exception e) {
						return null;
					}
				})
				.orElseThrow(() -> new NoSuchElementException("Aucune entité '" + body.getEntityType() + "' ne correspond à l'id '" + body.getEntityId() + "'"));

		// A group with a groupDiff link only accepts members whose email is non-blank after
		// trimming; an email of "  " counts as absent.
		if (Optional.ofNullable(relatedGroup.getGroupDiff()).isPresent()) {
			boolean isMemberValid = Optional.ofNullable(entity.getEmail())
					.map(String::trim)
					.filter(s -> !s.isEmpty())
					.isPresent();

			if (!isMemberValid) {
				throw new IllegalArgumentException("Ce groupe étant rattaché à Google, ses membres doivent obligatoirement posséder un email. Or ce membre n'en possède pas !");
			}
		}

		// Same rule for AD-linked groups and the AD login; a group with both links needs both
		// values on the member.
		if (Optional.ofNullable(relatedGroup.getGroupAD()).isPresent()) {
			boolean isMemberValid = Optional.ofNullable(entity.getLoginAd())
					.map(String::trim)
					.filter(s -> !s.isEmpty())
					.isPresent();

			if (!isMemberValid) {
				throw new IllegalArgumentException("Ce groupe étant rattaché à l'AD, ses membres doivent obligatoirement posséder un login AD. Or ce membre n'en possède pas !");
			}
		}

		// Reuses the update path so the role is parsed by the same assignBodyTo; the role name
		// must match a GroupMemberRole constant or valueOf throws IllegalArgumentException.
		final UpdateGroupMemberBody updateBody = new UpdateGroupMemberBody();
		updateBody.setNEC011Auteur(body.getNEC011Auteur());
		updateBody.setRole(body.getRole());

		final T022GroupMember newGroupMember = new T022GroupMember();
		this.assignBodyTo(newGroupMember, updateBody);

		// Group and entity are set only here, after all the checks above have passed.
		newGroupMember.setRelatedGroup(relatedGroup);
		newGroupMember.setEntity(entity);

		return newGroupMember;
	}

	/**
	 * Full replacement: the role is always overwritten; a null role throws NullPointerException
	 * from Enum.valueOf, and an unknown name throws IllegalArgumentException.
	 */
	private void assignBodyTo(T022GroupMember groupMember, UpdateGroupMemberBody body) {
		groupMember.setRole(GroupMemberRole.valueOf(body.getRole()));
	}

	/**
	 * Partial update: a null role leaves the current role as is, while a non-null one must still
	 * name a GroupMemberRole constant.
	 */
	private void assignBodyTo(T022GroupMember groupMember, PatchGroupMemberBody body) {
		Optional.ofNullable(body.getRole())
				.map(GroupMemberRole::valueOf)
				.ifPresent(groupMember::setRole);
	}

	/**
	 * A null author id and an id with no matching person (findOne returns null, which map turns
	 * into empty) both end in the same NoSuchElementException before anything is written.
	 */
	private T022GroupMember save(T022GroupMember groupMember, GroupMemberRequestBody body) {
		final T011Personne auditor = Optional.ofNullable(body.getNEC011Auteur())
				.map(this.personneRepository::findOne)
				.orElseThrow(() -> new NoSuchElementException("Aucune personne ne correspond à l'id '" + body.getNEC011Auteur() + "'"));

		return super.save(groupMember, auditor);
	}

	/**
	 * Unchecked cast: the caller picks E, and nothing checks that it matches the service
	 * registered for memberType.
	 */
	@SuppressWarnings("unchecked")
	public <E extends IGroupMember> IGroupMemberEntityService<E> getEntityService(GroupMemberType memberType) {
		return (IGroupMemberEntityService<E>) this.mapping.get(memberType);
	}

	/**
	 * Rejects three cases: a duplicate (another row with the same group, entity id and entity type, so
	 * an update or patch of the membership itself passes), a group added to
	 * itself, and a candidate group whose nested groups, at any level, include the target group.
	 */
	@Override
	public boolean validate(T022GroupMember groupMember) {
		final Specification<T022GroupMember> existingMemberEntitySpec = new SearchSpecificationsBuilder()
				.with(ClassProperty.name(QT022GroupMember.t022GroupMember.relatedGroup), ":", groupMember.getRelatedGroup().getId())
				.with(ClassProperty.name(QT022GroupMember.t022GroupMember.entityId), ":", groupMember.getEntity().getId())
				.with(ClassProperty.name(QT022GroupMember.t022GroupMember.entityType), ":", groupMember.getEntity().getMemberType())
				.with(ClassProperty.name(QT022GroupMember.t022GroupMember.id), "!:", groupMember.getId())
				.build();

		// Any row matching the spec means the same entity already sits in the group under a
		// different row id.
		final Optional<IGroupMember> existingMemberEntity = Optional.ofNullable(this.repository.findOne(existingMemberEntitySpec))
				.map(T022GroupMember::getEntity);

		if (existingMemberEntity.isPresent()) {
			throw new IllegalArgumentException("Ce membre est déjà rattaché à ce groupe !");
		}

		if (GroupMemberType.GROUPE.equals(groupMember.getMemberType())) {
			// For a GROUPE member the entity is a group, so equal ids mean the group would contain
			// itself.
			final boolean isItself = groupMember.getRelatedGroup().getId().equals(groupMember.getEntity().getId());

			if (isItself) {
				throw new IllegalArgumentException("Il est interdit d'ajouter un groupe à lui-même !");
			}

			// getMembers() goes down every nested group, so the target group is looked for at every
			// level below the candidate.
			final boolean isMemberMakingCycle = groupMember.getEntity().getMembers().stream()
					.filter(childMember -> GroupMemberType.GROUPE.equals(childMember.getMemberType()))
					.map(childGroupMember -> this.groupRepository.findOne(childGroupMember.getEntity().getId()))
					.map(T021Group::getId)
					.anyMatch(childGroupId -> groupMember.getRelatedGroup().getId().equals(childGroupId));

			// Example: if B already contains C and C contains A, adding B to A finds A among B's
			// nested members and is rejected.
			if (isMemberMakingCycle) {
				throw new IllegalArgumentException("Le groupe que vous essayez d'ajouter en tant que membre fait déjà parti de l'arborescence de ce groupe ! Il est interdit de créer une arborescence cyclique pour les groupes.");
			}
		}

		return true;
	}

	/**
	 * @param groupId identifiant du groupe
	 * @param memberId identifiant de l'entité membre
	 * @param typeEntity alias du type d'entité
	 * @return True si l'entité est membre direct du groupe sinon False
	 */
	public boolean hasMember(Long groupId, Long memberId, String typeEntity) {
		// Reloads the group on each call and checks only direct members, matching both the entity
		// id and the type's database alias; a person reached only through a nested group gives
		// false.
		T021Group group = groupRepository.findOne(groupId);
		List<T022GroupMember> directMembersFull = group.getDirectMembersFull();
		return directMembersFull.stream().anyMatch(member -> member.getEntityId().equals(memberId) && member.getMemberType().getDbAlias().equals(typeEntity));

	}


	/**
	 *
	 * @param idGroupe identifiant du groupe
	 * @param personneMappingTarget Messages de sortie
	 * @param arrRetour message d'erreurs
	 *
	 */
	@Transactional(readOnly = false)
	public StatusResponse majGroupeEglg(Long idGroupe, PersonneMappingTarget personneMappingTarget, List<String> arrRetour) {
		// Loaded once; its Google key and creator are used for every event and every new
		// membership below.
		T021Group t021Group = groupRepository.findOne(idGroupe);
		// Seule les personnes avec un email qui sont sorties
		Collection<Personne> personnesSortiesList = personneRepository
				.findPersonnesSortiesAvecMailSansExternes(Date.from(ZonedDateTime.now().minusDays(1).toInstant())).stream()
				.map(referentielMapper::to)
				.collect(Collectors.toList());
		// Pour chaque personne sortie
		for (Personne personne : personnesSortiesList) {

			Long idPersonne = personne.getId();
			// Si la personne est dans le groupe
			if (hasMember(idGroupe, idPersonne, GroupMemberType.DbAliases.PERSONNE)) {

				// Mapped before the deletion so that the Google event below receives the person
				// entity.
				T011Personne t011Personne = referentielMapper.to(personne);

				// On la supprime
				arrRetour.add("INFO#suppression membre : " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
				personneMappingTarget.setErreurList(arrRetour);

				// Each person's removal has its own try, so a failure is logged as an ERROR line
				// and the loop goes on with the next person.
				try {
					// On la supprime
					T022GroupMember t022GroupMember = repository.findIdGroupeMembrePourUnGroupeEtUneEntity(idGroupe, idPersonne, GroupMemberType.DbAliases.PERSONNE);

					// A null lookup skips both the deletion and the Google event, although the
					// INFO removal line has already been logged.
					if (t022GroupMember != null) {
						repository.deleteMembre(t022GroupMember.getId());

						// On crée un évènement google
						arrRetour.add("INFO#ajout évènement google : " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
						personneMappingTarget.setErreurList(arrRetour);
						googleEventService.create(GoogleEventType.SUPPRESSION_MEMBRE, t011Personne, t021Group.getGoogleKey(), "BATCH EGLG SUPPRESSION PERSONNE");
					}
				} catch (Exception e) {
					arrRetour.add("ERROR#Erreur lors de la suppression du membre: " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
					personneMappingTarget.setErreurList(arrRetour);
				}
			}
		}


		// Runs after the removals with the same cutoff, one day before now; for example, a call at
		// 10:00 uses 10:00 on the previous day.
		Collection<Personne> personnesActivesList = personneRepository
				.findPersonnesActivesAvecMailSansExternes(Date.from(ZonedDateTime.now().minusDays(1).toInstant())).stream()
				.map(referentielMapper::to)
				.collect(Collectors.toList());

		// Ajout des personnes actives et non présents dans le groupe
		for (Personne personne : personnesActivesList) {

			Long idPersonne = personne.getId();
			// Si la personne n'est pas dans le groupe on l'ajoute
			if (!hasMember(idGroupe, idPersonne, GroupMemberType.DbAliases.PERSONNE)) {

				T011Personne t011Personne = referentielMapper.to(personne);
				try {
					// On l'ajout
					arrRetour.add("INFO#ajout membre : " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
					personneMappingTarget.setErreurList(arrRetour);
					// Goes through create, so make's checks apply: a person without an email is
					// rejected when the group has a Google link, and likewise without an AD login
					// for an AD link.
					CreateGroupMemberBody body = new CreateGroupMemberBody();
					body.setEntityId(personne.getId());
					body.setGroupId(idGroupe);
					body.setEntityType(GroupMemberType.PERSONNE.name());
					// The role is the MEMBRE code and the author is the group's creator, so the
					// save needs getCreatedBy to return a person.
					body.setRole(GroupeMembreRoleApplication.MEMBRE.getCode());
					body.setNEC011Auteur(t021Group.getCreatedBy().getId());
					create(body);

					// On crée un évènement google
					arrRetour.add("INFO#ajout évènement google : " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
					personneMappingTarget.setErreurList(arrRetour);
					// Queued only after create returns; a failed create skips the event and logs
					// an ERROR line instead.
					googleEventService.create(GoogleEventType.AJOUT_MEMBRE, t011Personne, t021Group.getGoogleKey(), "BATCH EGLG AJOUT PERSONNE");
				} catch (Exception e) {
					arrRetour.add("ERROR#Erreur lors d'ajout du membre : " + idPersonne + " " + personne.getNom() + " " + personne.getPrenom());
					personneMappingTarget.setErreurList(arrRetour);
				}

			}
		}

		// The status is OK whatever number of ERROR lines was collected; callers read erreurs to
		// detect failures.
		return StatusResponse.builder().status(TypeStatus.OK).erreurs(personneMappingTarget.getErreurList()).build();
	}
}
