/*
 * Declares no fields and, like RestoreGroupBody, extends RequestBody directly.
 */
package fr.fenritix.referentiel.dto.request.group;

import fr.fenritix.common.dto.request.RequestBody;

public class SoftDeleteGroupBody extends RequestBody { }
