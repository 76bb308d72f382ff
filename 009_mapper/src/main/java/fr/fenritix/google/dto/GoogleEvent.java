/*
 * Holds one event as the API returns it. Include.NON_EMPTY leaves out null fields, so when the
 * targeted group or person no longer exists, object is absent while objectType and objectId still
 * name it.
 */
package fr.fenritix.google.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import fr.fenritix.common.dto.Dto;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Événement Google (T026GPESYNCGOOGLE) tel que rendu par l'API
 */
@Data
@NoArgsConstructor
@JsonInclude(Include.NON_EMPTY)
public class GoogleEvent implements Dto {
    private Long id;
    private String type;
    private String status;
    private int testsCount;
    private GoogleEventObject object;
    private Long objectId;
    private String objectType;
    private String extraBody;
    private Integer latestResponseStatusCode;
    private String latestResponseBodyStr;
    private Date createdAt;
    private Date lastModifiedAt;
    private String createdBy;
    private String lastModifiedBy;
}
