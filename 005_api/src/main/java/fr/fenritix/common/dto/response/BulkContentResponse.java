/*
 * Outcome of one item of a bulk operation: OK/KO, message, content.
 */
package fr.fenritix.common.dto.response;

import lombok.Data;

@Data
public class BulkContentResponse<O> {

    private TypeStatus status;
    private String message;
    private O content;
}
