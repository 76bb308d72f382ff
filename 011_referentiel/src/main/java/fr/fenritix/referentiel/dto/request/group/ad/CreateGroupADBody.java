/*
 * Create body whose only own field is the loginAD string, which stays null until set.
 */
package fr.fenritix.referentiel.dto.request.group.ad;

public class CreateGroupADBody extends GroupADRequestBody {
	private String loginAD;

	public String getLoginAD() {
		return loginAD;
	}

	public void setLoginAD(String loginAD) {
		this.loginAD = loginAD;
	}
}
