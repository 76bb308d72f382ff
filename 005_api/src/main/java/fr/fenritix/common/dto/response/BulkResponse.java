/*
 * Result of a whole bulk operation: overall status, messages, errors and one entry per item. The
 * final lists start empty and are filled in place.
 */
package fr.fenritix.common.dto.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class BulkResponse<O> {

    private TypeStatus status;
    private final List<String> messages = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<BulkContentResponse<O>> body = new ArrayList<>();
}
