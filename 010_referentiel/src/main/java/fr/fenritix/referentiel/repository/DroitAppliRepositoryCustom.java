/*
 * Permission lookups for a person: getDroits returns rights for one function code and
 * getPermissions returns function codes, each looked up by application id or code.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T917DroitAppli;

import java.util.List;

public interface DroitAppliRepositoryCustom {
	
	public List<T917DroitAppli> getDroits(Long idPersonne,Long idApp, String fonction);
	
	public List<T917DroitAppli> getDroits(Long idPersonne,String codeApp, String fonction);
	
	public List<String> getPermissions(Long idPersonne,Long idApp);
	
	public List<String> getPermissions(Long idPersonne,String codeApp);
	
}
