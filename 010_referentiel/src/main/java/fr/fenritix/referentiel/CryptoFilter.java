package fr.fenritix.referentiel;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ouvre la clé symétrique de chiffrement avant chaque appel d'un repository JPA
 * et la referme après, afin que les colonnes chiffrées puissent être lues.
 */

@Aspect
public class CryptoFilter {
    /**
     * The key is opened and closed on the session bound to this persistence context, so both
     * statements must run on the same connection as the repository call.
     */
    private static final Logger                log = LoggerFactory.getLogger(CryptoFilter.class);
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * The pointcut matches every public method of any type that extends or implements
     * JpaRepository. Uses SQL Server syntax; the key and certificate names must exist in the
     * database.
     */
    @Before("execution(public * org.springframework.data.jpa.repository.JpaRepository+.*(..))")
    public void before(final JoinPoint joinPoint) throws Throwable {
        entityManager.createNativeQuery("OPEN SYMMETRIC KEY SKey DECRYPTION BY CERTIFICATE LGCer").executeUpdate();
    }

    /**
     * After advice runs whether the repository method returns or throws, so the key is closed in
     * both cases.
     */
    @After("execution(public * org.springframework.data.jpa.repository.JpaRepository+.*(..))")
    public void after(final JoinPoint joinPoint) throws Throwable {
    	entityManager.createNativeQuery("CLOSE SYMMETRIC KEY SKey").executeUpdate();
    }

}
