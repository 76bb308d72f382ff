/*
 * Person operations, read-only by default; the methods that write carry their own @Transactional.
 * The exit-mail jobs pick persons from the repository and hand them to envoieMails. It finds the
 * sender by login, asks correspondantsSI for each person's recipients and sums the outcome into a
 * StatusTraitement. Every photo method goes through photo(), which picks the repository by photo
 * type, and the photo is then served, converted by convertit, described or given a status.
 * aujourdhui and jour build and format the dates used by the queries and mails.
 */
package fr.fenritix.referentiel.services;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.referentiel.StatusTraitement;
import fr.fenritix.referentiel.constante.RolePersonne;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.constante.TypePhoto;
import fr.fenritix.referentiel.constante.TypePhotoFormat;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.dto.QueryResult;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.entity.T018PhotoTrombinoscope;
import fr.fenritix.referentiel.entity.T019PhotoCarteBTP;
import fr.fenritix.referentiel.entity.T01xPhoto;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.ReferentielMapperLight;
import fr.fenritix.referentiel.repository.ParametresRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.PersonneRoleTransverseRepository;
import fr.fenritix.referentiel.repository.PhotoCarteBTPRepository;
import fr.fenritix.referentiel.repository.PhotoTrombinoscopeRepository;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mail.MailException;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Opérations sur les personnes : recherches, photos, sortie AD, anonymisation, mails de sortie et click to call.
 */
@Service
@Transactional(readOnly = true)
public class PersonnesService {

	/**
	 * Constructor-injected collaborators: the person, photo, parameter and role repositories, the
	 * LDAP repository for the AD deletion date, the two mappers and the mail sender.
	 */
	private final PersonneRepository personneRepository;
	private final PhotoTrombinoscopeRepository photoTrombinoscopeRepository;
	private final PhotoCarteBTPRepository photoCarteBTPRepository;
	private final ParametresRepository parametresRepository;
	private final PersonneRoleTransverseRepository personneRoleTransverseRepository;
	private final LdapRepository ldapRepository;
	private final ReferentielMapper referentielMapper;
	private final ReferentielMapperLight referentielMapperLight;
	private final MailSender mailSender;

	/**
	 * Used only by anonymiserPersonne, to remove alias rows one by one.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Modèle du lien click to call, complété par le téléphone fixe de la personne
	 */
	@Value("${clicktocall.url:tel:%s}")
	private String clickToCallUrl;

	public PersonnesService(PersonneRepository personneRepository, PhotoTrombinoscopeRepository photoTrombinoscopeRepository,
			PhotoCarteBTPRepository photoCarteBTPRepository, ParametresRepository parametresRepository,
			PersonneRoleTransverseRepository personneRoleTransverseRepository, LdapRepository ldapRepository,
			ReferentielMapper referentielMapper, ReferentielMapperLight referentielMapperLight, MailSender mailSender) {
		this.personneRepository = personneRepository;
		this.photoTrombinoscopeRepository = photoTrombinoscopeRepository;
		this.photoCarteBTPRepository = photoCarteBTPRepository;
		this.parametresRepository = parametresRepository;
		this.personneRoleTransverseRepository = personneRoleTransverseRepository;
		this.ldapRepository = ldapRepository;
		this.referentielMapper = referentielMapper;
		this.referentielMapperLight = referentielMapperLight;
		this.mailSender = mailSender;
	}

	/**
	 * Envoie aux correspondants SI de leur entité un mail pour chaque personne dont la sortie SI est aujourd'hui ;
	 * l'expéditeur est la personne de ce sAMAccountName.
	 */
	public StatusTraitement envoieMailDateSortieSI(String sAMAccountName) {
		// Persons whose SI exit is today, found from today's midnight; subject and body are built
		// per person, and the body shows the SI exit date as dd/MM/yyyy.
		return envoieMails(sAMAccountName, personneRepository.findPersonnesMailCorrespondantSIselonDateSortieSI(aujourdhui(0)),
				p -> "Sortie SI de " + p.getDisplayName(),
				p -> p.getDisplayName() + " (" + p.getSamAccountName() + ") sort du SI le " + jour(p.getDateSortieSi()) + ".");
	}

	/**
	 * Envoie aux correspondants SI de leur entité un mail pour chaque personne sortie RH sans date de sortie SI ;
	 * l'expéditeur est la personne de ce sAMAccountName.
	 */
	public StatusTraitement envoieMailDateSortieRH(String sAMAccountName) {
		// The body reads the RH exit date through getRh(). envoieMails applies it only after
		// finding recipients, which needs an RH record with an entity, so getRh() is not null
		// there.
		return envoieMails(sAMAccountName, personneRepository.findPersonnesMailCorrespondantSIselonDateSortieRH(),
				p -> "Sortie RH sans sortie SI de " + p.getDisplayName(),
				p -> p.getDisplayName() + " (" + p.getSamAccountName() + ") est sorti(e) RH le " + jour(p.getRh().getDateSortieRh())
						+ " mais n'a pas de date de sortie SI : merci de la renseigner.");
	}

	/**
	 * Shared sending loop: one mail per person, sent to that person's SI correspondents from the
	 * sender's address. It returns code 0 with the count sent and the logins left without a
	 * correspondent, or code 666 when the sender is missing or a send fails. For three persons of
	 * whom one has no correspondent, the message reads 2 mail(s) envoyé(s), sans correspondant SI
	 * : followed by that login.
	 */
	private StatusTraitement envoieMails(String sAMAccountName, List<T011Personne> personnes, Function<T011Personne, String> sujet,
			Function<T011Personne, String> texte) {
		final T011Personne expediteur = personneRepository.findBySamAccountName(sAMAccountName);
		// A missing sender, or one without an email, ends the job before any mail goes out.
		if (expediteur == null || expediteur.getEmail() == null) {
			return StatusTraitement.builder().code(666).message("Pas d'expéditeur avec un mail pour '" + sAMAccountName + "'").build();
		}
		final List<String> sansCorrespondant = new ArrayList<>();
		int envoyes = 0;
		// The try covers the whole loop: the first MailException stops it, and the mails already
		// sent stay sent and are counted in the error message.
		try {
			for (final T011Personne personneListe : personnes) {
				// la liste peut venir du cache : la personne est relue dans la session
				final T011Personne personne = personneRepository.findOne(personneListe.getId());
				final String[] destinataires = correspondantsSI(personne).toArray(new String[0]);
				// With no recipient, the person is skipped and their login kept for the final
				// message, so the job does not fail.
				if (destinataires.length == 0) {
					sansCorrespondant.add(personne.getSamAccountName());
					continue;
				}
				final SimpleMailMessage message = new SimpleMailMessage();
				message.setFrom(expediteur.getEmail());
				message.setTo(destinataires);
				message.setSubject(sujet.apply(personne));
				// The entity name is read only after recipients were found, which already required
				// an RH record and an entity.
				message.setText("Bonjour,\n\n" + texte.apply(personne) + "\n\nEntité : " + personne.getRh().getEntite().getNom() + "\n");
				mailSender.send(message);
				envoyes++;
			}
		} catch (final MailException e) {
			return StatusTraitement.builder().code(666).message(envoyes + " mail(s) envoyé(s) avant l'erreur : " + e).build();
		}
		return StatusTraitement.builder().code(0)
				.message(envoyes + " mail(s) envoyé(s)" + (sansCorrespondant.isEmpty() ? "" : ", sans correspondant SI : " + String.join(", ", sansCorrespondant)))
				.build();
	}

	/**
	 * Mails des correspondants SI (rôle transverse CORRESPIT) de l'entité RH de la personne
	 */
	List<String> correspondantsSI(T011Personne personne) {
		// A person without an RH record or without an entity has no correspondent, so the result
		// is an empty list.
		final T005Agence entite = Optional.ofNullable(personne.getRh()).map(T012PersonneRH::getEntite).orElse(null);
		if (entite == null) {
			return new ArrayList<>();
		}
		// Role rows of this entity for the CORRESPIT role, mapped to their persons' emails. Rows
		// without a person or an email are dropped, and distinct keeps one address when a person
		// holds several matching rows.
		return personneRoleTransverseRepository
				.findByEntiteAndRoleCodeSousTableAndRoleCode(entite, TypeParametre.ROLE_PERSONNE.getCodeSousTable(), RolePersonne.CORRESPIT.name())
				.stream().map(T020PersonneRole::getPersonne).filter(Objects::nonNull).map(T011Personne::getEmail).filter(Objects::nonNull)
				.distinct().collect(Collectors.toList());
	}

	public Personne personneParId(Long personneId) {
		return referentielMapper.to(personneRepository.getWithAdWithAlias(personneId));
	}

	/**
	 * 15 personnes présentes au plus dont le nom, le prénom, le login ou l'id contient le texte
	 */
	public Collection<QueryResult> findPersonnes(String query) {
		// The text is wrapped in % on both sides for a contains match, so mar becomes %mar%; each
		// hit is cut down to id, names and login.
		return personneRepository.findFirst15ByNomOrPrenomOrSamAccountNameOrId("%" + query + "%").stream()
				.map(p -> QueryResult.builder().id(p.getId()).nom(p.getNom()).prenom(p.getPrenom()).samAccountName(p.getSamAccountName()).build())
				.collect(Collectors.toList());
	}

	public T011Personne personneParSamAccountName(String samAccountName) {
		return personneRepository.findBySamAccountName(samAccountName);
	}

	/**
	 * La photo, redimensionnée si une largeur ou une hauteur est donnée (l'autre suit les proportions) et convertie
	 * dans le format demandé ; 404 si la personne n'a pas cette photo.
	 */
	public ResponseEntity<byte[]> photoPersonneAvecFormat(TypePhoto typePhoto, Long personneId, Integer width, Integer height, TypePhotoFormat format) {
		final T01xPhoto photo = photo(typePhoto, personneId);
		if (photo == null || photo.getData() == null) {
			return ResponseEntity.notFound().build();
		}
		// The stored format name, uppercased, decides the source: anything containing PNG is PNG,
		// anything containing JP (JPG, JPEG) is JPG, and anything else leaves the source unknown
		// (null).
		final String formatPhoto = Strings.nullToEmpty(photo.getFormatPhoto()).toUpperCase();
		final TypePhotoFormat source = formatPhoto.contains("PNG") ? TypePhotoFormat.PNG : formatPhoto.contains("JP") ? TypePhotoFormat.JPG : null;
		// When no format is requested, the target stays the source format, which may be null.
		TypePhotoFormat cible = Optional.ofNullable(format).orElse(source);
		byte[] data = photo.getData();
		// The bytes are re-encoded only for a resize or a format change; otherwise the stored
		// bytes go out untouched. So an unknown source with no format and no size asked is sent as
		// is, with an octet-stream type.
		if (width != null || height != null || cible != source) {
			// Conversion needs a writer, so an unknown target falls back to PNG.
			cible = Optional.ofNullable(cible).orElse(TypePhotoFormat.PNG);
			data = convertit(data, width, height, cible);
		}
		return ResponseEntity.ok()
				.contentType(cible == TypePhotoFormat.PNG ? MediaType.IMAGE_PNG : cible == TypePhotoFormat.JPG ? MediaType.IMAGE_JPEG : MediaType.APPLICATION_OCTET_STREAM)
				.body(data);
	}

	private byte[] convertit(byte[] data, Integer width, Integer height, TypePhotoFormat format) {
		try {
			final BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			// ImageIO.read returns null for data it cannot decode, and that case fails here with
			// IllegalArgumentException.
			Preconditions.checkArgument(image != null, "Photo illisible");
			// A given width wins. With only a height, the width follows the ratio: a 400x600 image
			// asked at height 300 gets 400*300/600 = 200. Multiplying before dividing keeps
			// integer precision, and max(1, ...) keeps at least one pixel.
			final int largeur = width != null ? width : height != null ? Math.max(1, image.getWidth() * height / image.getHeight()) : image.getWidth();
			// The height follows the same rule; with neither size given, both dimensions stay
			// those of the source and only the format changes.
			final int hauteur = height != null ? height : Math.max(1, image.getHeight() * largeur / image.getWidth());
			// PNG keeps an alpha channel; JPEG has none, so the JPG target is plain RGB.
			final BufferedImage cible = new BufferedImage(largeur, hauteur, format == TypePhotoFormat.PNG ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
			final Graphics2D graphics = cible.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			// For the RGB JPEG target, the background colour argument paints transparent source
			// pixels white.
			graphics.drawImage(image, 0, 0, largeur, hauteur, format == TypePhotoFormat.JPG ? Color.WHITE : null, null);
			graphics.dispose();
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The enum name, PNG or JPG, is passed to ImageIO as the writer's format name.
			ImageIO.write(cible, format.name(), out);
			return out.toByteArray();
		} catch (final IOException e) {
			// The IO error is rethrown unchecked, so callers of photoPersonneAvecFormat need no
			// throws clause.
			throw new IllegalStateException("Conversion de la photo impossible", e);
		}
	}

	/**
	 * Caractéristiques de la photo, sans son contenu ; null si la personne n'a pas cette photo
	 */
	public Photo getCaracteristiquePhotoPersonne(TypePhoto typePhoto, Long personneId) {
		return referentielMapperLight.to(photo(typePhoto, personneId));
	}

	/**
	 * Donne à la photo le statut (paramètre STATUT_PHOTO du même code) ; sans photo, seul SANS_PHOTO est accepté et
	 * ne change rien.
	 */
	@Transactional
	public void updatePhotoStatut(TypePhoto typePhoto, Long personneId, TypeStatutPhoto typeStatut) {
		final T01xPhoto photo = photo(typePhoto, personneId);
		if (photo == null) {
			Preconditions.checkArgument(typeStatut == TypeStatutPhoto.SANS_PHOTO, "La personne %s n'a pas de photo %s", personneId, typePhoto);
			return;
		}
		// The status is the parameter of the STATUT_PHOTO sub-table whose code equals the enum
		// name; if no such parameter exists, the call is rejected.
		final T000Parametre statut = parametresRepository.findByCodeSousTableAndCode(TypeParametre.STATUT_PHOTO.getCodeSousTable(), typeStatut.name());
		Preconditions.checkArgument(statut != null, "Statut photo inconnu : %s", typeStatut);
		// Each photo kind has its own setter, so the call depends on the concrete type; the change
		// to the managed entity is written at commit.
		if (photo instanceof T018PhotoTrombinoscope) {
			((T018PhotoTrombinoscope) photo).setStatut(statut);
		} else {
			((T019PhotoCarteBTP) photo).setStatut(statut);
		}
	}

	private T01xPhoto photo(TypePhoto typePhoto, Long personneId) {
		// Any type other than TROMBINOSCOPE is read from the BTP card photos.
		return typePhoto == TypePhoto.TROMBINOSCOPE ? photoTrombinoscopeRepository.findByPersonneId(personneId)
				: photoCarteBTPRepository.findByPersonneId(personneId);
	}

	public Collection<Personne> retrievePersonUsingThatMail(String mail) {
		return light(personneRepository.findPersonnesParMailOuAlias(mail));
	}

	public Collection<Personne> personneParIds(List<Long> personneIds) {
		return light(personneRepository.findByIdIn(personneIds));
	}

	/**
	 * Personnes de l'entité sans date de sortie RH
	 */
	public Collection<Personne> personnesParEntite(Long entiteId) {
		return light(personneRepository.findByRhEntiteIdAndRhDateSortieRhIsNull(entiteId));
	}

	/**
	 * Personnes avec un dossier RH présentes aujourd'hui
	 */
	public Collection<Personne> annuairePersonne() {
		return light(personneRepository.findPersonnesAnnuaire(aujourdhui(0)));
	}

	/**
	 * Fixe la date de suppression AD à la date de sortie SI plus le délai du paramètre du référentiel
	 */
	@Transactional
	public Personne updateDateSortieAd(String loginAd) {
		final T011Personne personne = personneRepository.findBySamAccountName(loginAd);
		Preconditions.checkArgument(personne != null, "Utilisateur '%s' inconnu", loginAd);
		Preconditions.checkArgument(personne.getDateSortieSi() != null, "L'utilisateur '%s' n'a pas de date de sortie SI", loginAd);
		// The LDAP repository derives the AD deletion date from the SI exit date, which was
		// checked above as present.
		personne.setDateSortieAd(ldapRepository.getADSuppressionDateFor(personne.getDateSortieSi()));
		// The person is saved, then mapped with the full mapper from the saved instance.
		return referentielMapper.to(personneRepository.save(personne));
	}

	/**
	 * Efface les données personnelles (noms, contacts, mot de passe, alias, photos, données RH de naissance et de
	 * diplôme) ; le mémo commence par {@link T011Personne#ANONYMIZE_STRING_DETECTION}, les textes RH valent
	 * {@link T012PersonneRH#ANONYMIZE_STRING_DETECTION}.
	 */
	@Transactional
	public boolean anonymiserPersonne(String sAMAccountName) {
		final T011Personne personne = personneRepository.findBySamAccountName(sAMAccountName);
		Preconditions.checkArgument(personne != null, "Utilisateur '%s' inconnu", sAMAccountName);
		// The name fields get the RH marker, while the memo set below starts with the person's own
		// marker.
		final String suppr = T012PersonneRH.ANONYMIZE_STRING_DETECTION;
		personne.setNom(suppr);
		personne.setPrenom(suppr);
		personne.setNomAffichage(suppr);
		personne.setInitiale(null);
		personne.setMail(null);
		personne.setMail2(null);
		personne.setTelephoneFixe(null);
		personne.setTelephoneInterne(null);
		personne.setTelephoneMobile(null);
		personne.setMotDePasse(null);
		// Today's date as dd/MM/yyyy follows the marker and records when the data were erased.
		personne.setMemo(T011Personne.ANONYMIZE_STRING_DETECTION + jour(new Date()));
		// Hibernate 5.0 ne supprime pas les orphelins d'une association sans cascade : suppressions explicites
		Optional.ofNullable(personne.getPhotoTrombinoscope()).ifPresent(photoTrombinoscopeRepository::delete);
		Optional.ofNullable(personne.getPhotoCarteBTP()).ifPresent(photoCarteBTPRepository::delete);
		// Unlink the deleted photos so that the saved person no longer points to them.
		personne.setPhotoTrombinoscope(null);
		personne.setPhotoCarteBTP(null);
		// Each alias row is removed through the entity manager, then the collection is emptied so
		// that the person holds no removed entity.
		Optional.ofNullable(personne.getAlias()).ifPresent(alias -> {
			alias.forEach(entityManager::remove);
			alias.clear();
		});
		final T012PersonneRH rh = personne.getRh();
		if (rh != null) {
			rh.setNomJF(suppr);
			rh.setCommuneNaissance(suppr);
			rh.setDiplome(suppr);
			rh.setCommentaire(suppr);
			rh.setDateNaissance(null);
			rh.setCodeDepartementNaissance(null);
			rh.setCodePaysNaissance(null);
			rh.setCodeNationalite(null);
			rh.setAnneeDiplome(null);
		}
		// The result is the saved person's own isAnonymized answer.
		return personneRepository.save(personne).isAnonymized();
	}

	/**
	 * Lien d'appel du téléphone fixe de la personne si son entité a le click to call ; null sinon
	 */
	public Link clickToCall(String samAccountName) {
		final T011Personne personne = personneRepository.findBySamAccountName(samAccountName);
		// An unknown person, a missing RH record, a missing entity or a null flag all give false.
		final boolean actif = Optional.ofNullable(personne).map(T011Personne::getRh).map(T012PersonneRH::getEntite)
				.map(T005Agence::getClick2Call).orElse(false);
		// When actif is false, the check stops before personne is dereferenced, so an unknown
		// login returns null here.
		if (!actif || Strings.isNullOrEmpty(personne.getTelephoneFixe())) {
			return null;
		}
		// Spaces are removed and the number is put into the template: with the default tel:%s, 01
		// 02 03 04 05 gives tel:0102030405.
		return Link.builder().libelle("Click to call").link(String.format(clickToCallUrl, personne.getTelephoneFixe().replace(" ", ""))).build();
	}

	/**
	 * Personnes présentes hier ou après, avec un mail, ni externes ni comptes de délégation
	 */
	public Collection<Personne> personnesActivesAvecMailSansExternes() {
		// Yesterday's midnight is the cut-off for both this query and the exit query below.
		return light(personneRepository.findPersonnesActivesAvecMailSansExternes(aujourdhui(-1)));
	}

	/**
	 * Personnes sorties avant hier, avec un mail, ni externes ni comptes de délégation
	 */
	public Collection<Personne> personnesSortiesAvecMailSansExternes() {
		return light(personneRepository.findPersonnesSortiesAvecMailSansExternes(aujourdhui(-1)));
	}

	/**
	 * Each person is light-mapped, in the order the repository returned them.
	 */
	private Collection<Personne> light(Collection<T011Personne> personnes) {
		return personnes.stream().map(referentielMapperLight::to).collect(Collectors.toList());
	}

	/**
	 * Minuit du jour d'aujourd'hui décalé de jours
	 */
	private static Date aujourdhui(int jours) {
		// aujourdhui(0) is today at 00:00 in the JVM's zone, and aujourdhui(-1) is yesterday at
		// 00:00.
		return Date.from(LocalDate.now().plusDays(jours).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	private static String jour(Date date) {
		// A new SimpleDateFormat is made on each call because that class is not thread-safe; a
		// null date prints as ?.
		return date == null ? "?" : new SimpleDateFormat("dd/MM/yyyy").format(date);
	}
}
