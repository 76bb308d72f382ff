/*
 * Resolves the user behind the current HTTP request and caches it on that request. A Bearer token
 * is verified against the JWTVerifier beans, and its subject gives the account name used to load
 * the person. When env.test.active is set, a samAccountName header can supply that name instead.
 * getCurrentUser is the entry point.
 */
package fr.fenritix.referentiel.services;

import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.base.Strings;

import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.security.ApiRole;
import fr.fenritix.referentiel.security.CurrentUser;

import java.util.ArrayList;
import java.util.Map;

import org.apache.catalina.servlet4preview.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;

@Service
public class UserService {

    private static final String BEARER = "Bearer";
    private static final String CACHE_CURRENT_USER = UserService.class.getName() + ".CURRENT_USER";
    /**
     * Marks that extraction already ran, so that a null user is cached too; a null attribute value
     * reads back as null, which alone could not tell the two cases apart.
     */
    private static final String CACHE_CURRENT_USER_SET = UserService.class.getName() + ".CURRENT_USER_SET";

    @Autowired
    private PersonneRepository personneRepository;
    @Autowired
    private ReferentielMapper referentielMapper;
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private ApplicationContext applicationContext;
    @Value("${env.test.active}")
    private boolean testActive;


    private CurrentUser extractCurrentUser() {
        String authorization = request.getHeader(HttpHeaders.AUTHORIZATION);
        String sAMAccountName = testActive ? request.getHeader("samAccountName") : null; // FOR TEST PURPOSE ONLY (env.test.active)

        // && binds tighter than ||, so either a Bearer header or a non-empty test header is enough
        // to go on.
        if (!Strings.isNullOrEmpty(authorization) && authorization.startsWith(BEARER + " ") || !Strings.isNullOrEmpty(sAMAccountName)) {
            CurrentUser.CurrentUserBuilder userBuilder = CurrentUser.builder();

            if (!Strings.isNullOrEmpty(authorization) && authorization.startsWith(BEARER + " ")) {
                String token = authorization.substring(BEARER.length() + 1);
                DecodedJWT jwt = null;

                Map<String, JWTVerifier> verifiers = applicationContext.getBeansOfType(JWTVerifier.class);

                // Verifiers are tried in turn and the first one that accepts the token wins. If
                // none does, jwt stays null and no user is returned, even when a test header was
                // sent.
                for (JWTVerifier verifier : verifiers.values()) {
                    try {
                        jwt = verifier.verify(token);
                        break;
                    } catch (JWTVerificationException e) {
                        // On ne fait rien, on essaye le verifier suivant
                    }
                }

                if (jwt == null) {
                    return null;
                }

                userBuilder.userPrincipalName(jwt.getSubject());
                userBuilder.accessToken(token);

                Claim appIdClaim = jwt.getClaim("appid");
                if (!appIdClaim.isNull()) {
                    userBuilder.clientId(appIdClaim.asString());
                } else {
                    // Without an appid claim, the client id is the first audience value.
                    userBuilder.clientId(jwt.getAudience().get(0));
                }

                // A token overrides any test header: the account name is the subject up to the
                // first '@', e.g. name@domain gives name.
                sAMAccountName = jwt.getSubject().split("@")[0];
            }

            userBuilder.personne(referentielMapper.to(personneRepository.findBySamAccountName(sAMAccountName)));
            // FIXME récupérer les roles de l'utilisateur depuis le referentiel
            userBuilder.roles(new ArrayList<ApiRole>() {{
                add(ApiRole.DUMMY_1);
                add(ApiRole.DUMMY_2);
            }});

            return userBuilder.build();
        } else {
            return null;
        }
    }

    public CurrentUser getCurrentUser() {
        if(request.getAttribute(CACHE_CURRENT_USER_SET) != null) {
            // Once the flag is set, the cached value, possibly null, is returned without reading
            // the headers again.
            return (CurrentUser) request.getAttribute(CACHE_CURRENT_USER);
        }
        // The flag is set before extraction, so if extraction throws, later calls in the same
        // request get null instead of retrying.
        request.setAttribute(CACHE_CURRENT_USER_SET, true);
        request.setAttribute(CACHE_CURRENT_USER, extractCurrentUser());
        // The recursive call now hits the cache and returns the value just stored.
        return getCurrentUser();
    }
}
