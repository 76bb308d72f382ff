package fr.fenritix.referentiel.dao.configuration;

import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCache;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKey;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 **
 * Configuration du service de gestion de cachemanager. L'annotation
 * {@link EnableCaching} active le service de gestion de cache de spring.
 * L'annotation {@link Configuration} indique que c'est une classe de
 * configuration de l'application spring.
 *
 */
@EnableCaching
@Configuration
public class CacheConfiguration extends CachingConfigurerSupport {
	/*
	 * Durée de vie exprimé en minutes.
	 */
	@Value("${cache.duration}")
	private long duration;
	/*
	 * Nombre maximal d'entrées du cache.
	 */
	@Value("${cache.maximumSize}")
	private long maximumSize;

	/**
	 *
	 * Gestion du cache. Création de cache Manager.
	 * {@link ConcurrentMapCacheManager} est la classe par défaut pour
	 * implémenter CacheManager. Cette classe la mémoire de donnée dans une
	 * {@link ConcurrentMap}.
	 *
	 * @return cacheManager
	 */
	@Bean
	public CacheManager cacheManager() {

		// The manager creates a cache lazily the first time a name is requested. This override
		// gives each such cache its own Guava backing map.
		return new ConcurrentMapCacheManager() {
			@Override
			protected Cache createConcurrentMapCache(final String name) {
				// Expiry counts from write, not from the last read. For example, with duration 30
				// an entry is dropped 30 minutes after it was stored. The maximumSize field holds the
				// maximum entry count and applies per cache name, not across all caches. Null
				// values are allowed, so a finder that finds nothing gives its caller null.
				return new ConcurrentMapCache(name,
						CacheBuilder.newBuilder().expireAfterWrite(duration, TimeUnit.MINUTES)
								.maximumSize(maximumSize).build().asMap(), true);
				
			}
			
		};

	}

	
	/**
	 * Créé une clé par défaut. Cette clé sera utilisé lors de l'utilisation du
	 * cache
	 *
	 * @return
	 */
	@Bean
	public KeyGenerator keyGenerator() {
		// The key is the method with its arguments, so finders that share a cache name never
		// answer for one another.
		return (target, method, params) -> new SimpleKey(method, new SimpleKey(params));
	}
}
