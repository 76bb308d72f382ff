/*
 * Entity view over the parameter table, limited by @Where to rows whose CODSOUSTABLE_000 equals
 * one fixed code, each exposing the T012PersonneRH records that reference it through their filiere
 * field. As an automatic group source it gives a display name from the short label and a member
 * list built from those records. The lazy collection is left out of equals, hashCode and toString
 * so those calls never load it.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.annotations.Where;

@EqualsAndHashCode(callSuper = true, exclude = "filierePersonnesRh")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString(callSuper = true, exclude = "filierePersonnesRh")
@Entity
@Table(name = "T000PAR")
@Where(clause = "CODSOUSTABLE_000 = '0006'")
@FieldDefaults(level= AccessLevel.PRIVATE)
public class T000Filiere extends T000AbstractParam implements IGroupAutoSource {

	/**
	 * Inverse side owned by T012PersonneRH.filiere; nothing is loaded until the list is first
	 * read.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "filiere")
	List<T012PersonneRH> filierePersonnesRh;

	@Override
	public String getDisplayName() {
		return Optional.ofNullable(getLibelleCours())
				.map(String::trim)
				.filter(s -> !s.isEmpty())
				.orElse(null);
	}

	@Override
	public List<T011Personne> getUsers() {
		return Optional.ofNullable(getFilierePersonnesRh())
				.orElseGet(ArrayList::new)
				.stream()
				.map(T012PersonneRH::getPersonne)
				.filter(p -> !p.isDeleted())
				.distinct()
				.collect(Collectors.toList());
	}
}
