/*
 * Looks up T000Parametre rows through Spring Data derived queries, by sub-table code combined with
 * a code, an id, an id list or one of six complementary labels. Most lookups are wrapped in
 * Spring's @Cacheable, each under its own cache name, so a repeated call with equal arguments is
 * answered from the cache rather than the database.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T000Parametre;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Repository;

@Repository
public interface ParametresRepository extends EntityRepository<T000Parametre, Long> {

    /**
     * Single-result lookup whose unless clause keeps a null result out of the cache, so a row
     * added later is still found on the next call.
     */
    @Cacheable(value = "T000Parametre.findByCodeSousTableAndCode", unless = "#result == null")
    T000Parametre findByCodeSousTableAndCode(String codeSousTable, String code);

    /**
     * Cached with no unless clause, under a key that combines both arguments, so an empty list is
     * cached like any other result; the next five methods follow the same pattern for labels 2 to
     * 6.
     */
    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire1")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire1(String codeSousTable, String libellecomplementaire1);

    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire2")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire2(String codeSousTable, String libellecomplementaire2);

    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire3")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire3(String codeSousTable, String libellecomplementaire3);

    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire4")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire4(String codeSousTable, String libellecomplementaire4);

    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire5")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire5(String codeSousTable, String libellecomplementaire5);

    @Cacheable(value = "T000Parametre.findByCodeSousTableAndLibelleComplementaire6")
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire6(String codeSousTable, String libellecomplementaire6);

    /**
     * Returns every row of the sub-table, sorted by ordre ascending.
     */
    @Cacheable(value = "T000Parametres.findByCodeSousTableOrderByOrdre")
    List<T000Parametre> findByCodeSousTableOrderByOrdre(String codeSousTable);

    @Cacheable(value = "T000Parametres.findByCodeSousTableAndId")
    T000Parametre findByCodeSousTableAndId(String codeSousTable, Long id);

    @Cacheable(value = "T000Parametres.findByCodeSousTableAndIdIn")
    List<T000Parametre> findByCodeSousTableAndIdIn(String codeSousTable, List<Long> idIn);

    /**
     * Not cached, and the label is compared ignoring case, unlike
     * findByCodeSousTableAndLibelleComplementaire2.
     */
    List<T000Parametre> findByCodeSousTableAndLibelleComplementaire2IgnoreCase(String codeSousTable, String libelleComplementaire);

}
