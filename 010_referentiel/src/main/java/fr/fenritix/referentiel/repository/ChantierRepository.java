/*
 * Spring Data repository for T007Chantier with a login-based lookup and a lookup by linked
 * T004SocAG rows.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T004SocAG;
import fr.fenritix.referentiel.entity.T007Chantier;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ChantierRepository extends JpaRepository<T007Chantier, Long> {

  /**
   * Matches the last six characters of COD_007 against the login, so code 'XX123456' matches
   * '123456'. Results go into the T911Application cache shared with ApplicationRepository.
   */
  @Cacheable(value = { "T911Application" })
  @Query(value = "SELECT *  FROM T007CH  where right(COD_007,6) = :samAccountName ", nativeQuery = true)
  T007Chantier findBySamAccountName(@Param("samAccountName") String samAccountName);
  
  List<T007Chantier> findBySocAGIn(List<T004SocAG> soc);

}
