/*
 * Runs a cached Catalogue in a Spring context with ContextCacheKeyGenerator and counts its real
 * calls. With no current context the key is the method name and argument. Under impersonation,
 * users holding the same roles share one cache entry whatever their names or role order, while
 * different roles cause a fresh run.
 */
package org.valtetra.core.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import es.ralranor.auth.Role;
import es.ralranor.auth.User;

import java.util.HashSet;

import org.elbetor.commons.context.ContextDataBuilder;
import org.junit.Test;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.interceptor.SimpleKey;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

public class ContextCacheKeyGeneratorTest {

	/** A cached service of the caller's, which counts its real runs. */
	public static class Catalogue {
		/**
		 * Counts real runs only; a cache hit skips the method body.
		 */
		private int runs;

		@Cacheable(cacheNames = "titles", keyGenerator = "contextCacheKeyGenerator")
		public String find(String title) {
			runs++;
			return title.toUpperCase();
		}

		public int runs() {
			return runs;
		}
	}

	@Configuration
	@EnableCaching
	public static class Config {
		@Bean
		public CacheManager cacheManager() {
			return new ConcurrentMapCacheManager();
		}

		@Bean
		public ThreadLocalContextPopulator populator() {
			return new ThreadLocalContextPopulator();
		}

		@Bean
		public ContextCacheKeyGenerator contextCacheKeyGenerator() {
			return new ContextCacheKeyGenerator();
		}

		@Bean
		public Catalogue catalogue() {
			return new Catalogue();
		}
	}

	private static User user(String name, String... roles) {
		// A HashSet of Role, which compares by name, so the order of the role arguments does not
		// matter.
		HashSet<Role> held = new HashSet<Role>();
		for (String role : roles) {
			held.add(new Role(role));
		}
		return new User(name, held);
	}

	@Test
	public void cachesEachCallByTheRolesOfTheCurrentUser() {
		try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(Config.class)) {
			Catalogue catalogue = spring.getBean(Catalogue.class);
			ThreadLocalContextPopulator populator = spring.getBean(ThreadLocalContextPopulator.class);
			ContextImpersonationRunner runner = new ContextImpersonationRunnerImpl(populator);

			assertEquals("X", catalogue.find("x"));
			assertNotNull(spring.getBean(CacheManager.class).getCache("titles").get(new SimpleKey("find", "x")));

			populator.contextPopulate(new ContextDataBuilder().build());
			runner.runAs(user("ana", "ADMIN", "EDITOR"), () -> catalogue.find("x"));
			// ana's call misses the entry left by the context-free call, so the count rises from 1
			// to 2.
			assertEquals(2, catalogue.runs());
			runner.runAs(user("bob", "EDITOR", "ADMIN"), () -> catalogue.find("x"));
			// bob holds EDITOR and ADMIN in the other order and hits ana's entry; carl's GUEST
			// role then misses, making 3.
			assertEquals(2, catalogue.runs());
			runner.runAs(user("carl", "GUEST"), () -> catalogue.find("x"));
			assertEquals(3, catalogue.runs());
		}
	}
}
