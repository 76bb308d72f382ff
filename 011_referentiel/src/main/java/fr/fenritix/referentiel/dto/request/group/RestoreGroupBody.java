/*
 * Declares no fields and extends RequestBody directly instead of GroupRequestBody.
 */
package fr.fenritix.referentiel.dto.request.group;

import fr.fenritix.common.dto.request.RequestBody;

public class RestoreGroupBody extends RequestBody { }
