/*
 * Abstract base with no members of its own, extended by the create, patch and update AD group
 * bodies.
 */
package fr.fenritix.referentiel.dto.request.group.ad;

import fr.fenritix.common.dto.request.RequestBody;

public abstract class GroupADRequestBody extends RequestBody { }
