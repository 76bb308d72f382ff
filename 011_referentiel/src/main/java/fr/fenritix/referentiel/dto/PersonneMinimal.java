/*
 * Holds a reduced view of a person as a Dto: id, account name, mail, display name and an
 * anonymization flag. Jackson omits null or empty fields when serializing it.
 */
package fr.fenritix.referentiel.dto;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_EMPTY;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(NON_EMPTY)
public class PersonneMinimal implements Dto {
  private Long id;
  private String samAccountName;
  private String mail;
  private String name;
  private boolean anonymized;
}
