/*
 * Entity view over the parameter table, limited by @Where to rows whose CODSOUSTABLE_000 equals
 * one fixed code, each exposing the T020PersonneRole links that reference it through their role
 * field. As an automatic group source it offers a display name taken from the short label and a
 * member list of the linked persons. The lazy links are excluded from equals, hashCode and
 * toString, which therefore never trigger their loading.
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

@EqualsAndHashCode(callSuper = true, exclude = "rolePersonnes")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString(callSuper = true, exclude = "rolePersonnes")
@Entity
@Table(name = "T000PAR")
@Where(clause = "CODSOUSTABLE_000 = '0205'")
@FieldDefaults(level= AccessLevel.PRIVATE)
public class T000RoleTransverse extends T000AbstractParam implements IGroupAutoSource {

	/**
	 * Inverse side owned by T020PersonneRole.role; fetched only when first accessed.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "role")
	List<T020PersonneRole> rolePersonnes;

	@Override
	public String getDisplayName() {
		return Optional.ofNullable(getLibelleCours())
				.map(String::trim)
				.filter(s -> !s.isEmpty())
				.orElse(null);
	}

	@Override
	public List<T011Personne> getUsers() {
		return Optional.ofNullable(getRolePersonnes())
				.orElseGet(ArrayList::new)
				.stream()
				.map(T020PersonneRole::getPersonne)
				.filter(p -> !p.isDeleted())
				.distinct()
				.collect(Collectors.toList());
	}
}
