/*
 * Spring Data repository for T022GroupMember, with a native delete by member-row id and a lookup
 * of one membership by group, entity id and entity type.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupMemberRepository extends EntityRepository<T022GroupMember, Long> {

  @Transactional
  @Modifying
  @Query(value = "DELETE FROM T022MEMBREGROUPE "
      + " WHERE NEC_022 = :idGroupeMember ", nativeQuery = true)
  void deleteMembre(@Param("idGroupeMember") Long idGroupeMember);
  
  /**
   * The type is compared as given, such as 'PERSONNE', and the method returns null when no row
   * matches.
   */
  @Query(value = "SELECT * FROM T022MEMBREGROUPE "
      + " WHERE NECGROUPE_021_022 = :idGroupe "
      + " AND NECENTITY_X_022 = :idMembre "
      + "AND LLONENTITY_X_022 = :typeMembre ", nativeQuery = true)
  T022GroupMember findIdGroupeMembrePourUnGroupeEtUneEntity(@Param("idGroupe") Long idGroupe,
      @Param("idMembre") Long idMembre, @Param("typeMembre") String typeMembre);
  
  
}
