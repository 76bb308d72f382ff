/*
 * JPA entity for the HR record table T012RHPERS, whose primary key is shared with a T011Personne
 * row through @MapsId, so the id comes from the linked person. Its parameter lookups (sex,
 * filiere, college), population and agency are lazy associations that load on first access. Lombok
 * generates the accessors, builder and constructors, and equality and toString use only the id.
 * The birth date passes through database functions on each read and write.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.Nameable;

import java.sql.Date;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.ColumnTransformer;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@Table(name = "T012RHPERS")
@ToString(of = "id")
@Entity
public class T012PersonneRH implements EntityPersistable<Long>, Nameable {

	private static final long serialVersionUID = -7081696025261362252L;

	public static final String ANONYMIZE_STRING_DETECTION = "SUPPR";

	@Id
	@Column(name = "NEC_011_012")
	private Long id;

	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NEC_011_012", referencedColumnName = "NEC_011")
	@MapsId
	private T011Personne personne;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NECPARSEXE_000_012")
	private T000Parametre sexe;

	@Column(name = "NECSALEMPPRINC_206_012")
	private Long NECSALEMPPRINC;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NECPARQUALIF_000_012")
	private T000Parametre filiere;

	@Column(name = "CODRH_012", nullable = false)
	private String codeRh;

	@Column(name = "NOMJF_012")
	private String nomJF;

	// Stored encrypted; the database functions encrypt on write and decrypt on read
	@Column(name = "DATNAIS_K_012", nullable = false)
	@ColumnTransformer(
			read = "dbo.FC_DECRYPT_DATNAIS_K_012(DATNAIS_K_012)",
			write = "dbo.FC_ENCRYPT_DATNAIS_K_012(CAST(? AS DATETIME))")
	private Date dateNaissance;

	@Column(name = "DESDIPL_012")
	private String diplome;

	@Column(name = "ANDIPL_012")
	private Integer anneeDiplome;

	@Column(name = "DATENTREEGROUP_012")
	private Date dateEntreGroupe;

	@Column(name = "DATSORTIEGROUP_012")
	private Date dateSortieGroupe;

	@Column(name = "LLONFONCTION_012")
	private String fonction;

	@Column(name = "CODRHPAIE9_012")
	private String codeRhPaie;

	@Column(name = "CODRHSARHA_012")
	private String codeRhSaha;

	@Column(name = "MEMOCOMM_012")
	private String commentaire;

	/**
	 * The join column is not nullable, so a population is required for an insert to succeed.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NECPOPU_013_012", nullable = false)
	private T013Population population;

	@Column(name = "DATSORTIERH_012")
	private Date dateSortieRh;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NECPARCOLLEGE_000_012")
	private T000Parametre college;

	@Column(name = "CODSSDOMPERS_012")
	private String codeSousDomainePersonnel;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NECAG_005_012")
	private T005Agence entite;

	@Column(name = "CODNATIO_012")
	private String codeNationalite;

	@Column(name = "LLONCOMMUNENAIS_012")
	private String communeNaissance;

	@Column(name = "CODCONTRATW_012")
	private String codeContratTravail;
	
	@Column(name = "DATDEBW_012")
	private Date dateDebutTravail;
	
	@Column(name = "CODDEPTNAIS_012")
	private String codeDepartementNaissance;
	
	@Column(name = "CODPAYSNAIS_012")
	private String codePaysNaissance;
	
	@Column(name = "CODUNITESTRUCTURELLE_012")
	private String codeUniteStructurelle;
	
	@Column(name = "DESUNITESTRUCTURELLE_012")
	private String libelleUniteStructurelle;
	
	/**
	 * As a primitive, the value is 0 when the builder or no-args constructor leaves it unset,
	 * never null.
	 */
	@Column(name = "QTFICHESAL_012", nullable = false)
	private int qteFicheSalaire;
	
	@Override
	public String getDisplayName() {
		// Delegates to the linked person and loads it if it is still a lazy proxy; a null personne
		// throws a NullPointerException.
		return personne.getDisplayName();
	}

	/**
	 * Returns null when no filiere is set; otherwise each call builds a new T000Filiere filled by
	 * buildFrom from the parameter row.
	 */
	public T000Filiere getFiliereRH() {
		return Optional.ofNullable(getFiliere()).map(f -> {
			T000Filiere filiereRH = new T000Filiere();
			filiereRH.buildFrom(f);
			return filiereRH;
		}).orElse(null);
	}
}
