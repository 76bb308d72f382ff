/*
 * Supplies Spring Data auditing with an auditor id; every call returns the same fixed number.
 */
package fr.fenritix.referentiel;

import org.springframework.data.domain.AuditorAware;
import org.springframework.stereotype.Component;

@Component
public class SpringSecurityAuditorAware implements AuditorAware<Long> {

    @Override
    public Long getCurrentAuditor() {
        return 1800l; // auditeur fixe
    }
}
