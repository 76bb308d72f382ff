/*
 * Spring Data repository for T001Client. Its one query keeps clients whose id appears as idclient
 * in T158ChaineDPC, and the outer GROUP BY over every selected field returns each client once.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T001Client;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * The sub-select's GROUP BY only reduces idclient to distinct values, and IN gives the same match
 * either way.
 */
@Repository
public interface ClientRepository extends JpaRepository<T001Client, Long> {
	/**
	 * Méthode permettant de rechercher la liste des client
	 */
	@Query("SELECT client FROM T001Client  client "+
			"WHERE client.id in (select idclient from T158ChaineDPC GROUP BY idclient)"+
            "GROUP BY client.id,client.code, client.nom,client.codeSiret," +
            "client.codeSiren,client.codeRue,client.libelleLongRue,client.libelleLongRue2,client.libelleLongRue3,client.libelleLongRue4,client.cp," +
            "client.ville,client.telephone,client.telephoneMobile,client.teleFax,client.mail,client.codeBranche")
	List<T001Client> rechercherClient();

}
