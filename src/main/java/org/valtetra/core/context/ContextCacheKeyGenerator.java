package org.valtetra.core.context;

import es.ralranor.auth.User;

import java.lang.reflect.Method;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKeyGenerator;

/**
 * Builds cache keys from the method name plus a hash of the current user's roles, so the same call
 * made under different role sets gets separate cache entries.
 */
public class ContextCacheKeyGenerator implements KeyGenerator {

	@Autowired
	private CurrentContextPopulator currentContextPopulator;

	@Override
	public Object generate(Object target, Method method, Object... params) {
		// Seed is the bare method name when no user is in context, otherwise the name, "_" and the
		// roles hash code, e.g. "find_12345".
		String keySeed = method.getName() + obtainRolesSeed();
		return generateKey(keySeed, params);
	}

	/**
	 * Función que forma el nombre del elemento a cachear.
	 *
	 * @param methodName Nombre del metodo cacheado.
	 * @param params     Argumentos/parametros del metodo cacheado.
	 * @return El nombre del elemento a meter en la cache.
	 */
	public static Object generateKey(String methodName, Object... params) {
		// The seed always goes first, then the arguments in order; a call with two params yields a
		// three-element key.
		Object[] keyCacheElements = new Object[params.length + 1];
		keyCacheElements[0] = methodName;
		System.arraycopy(params, 0, keyCacheElements, 1, params.length);
		return SimpleKeyGenerator.generateKey(keyCacheElements);
	}

	/**
	 * Obtiene un hash para generar la clave de cache.
	 * 
	 * @return "_" seguido del hash de los roles del usuario, o vacio si no hay
	 *         usuario en el contexto.
	 */
	private String obtainRolesSeed() {
		ContextData contextData = currentContextPopulator.extractContextData();
		User user = ContextDataHelper.safeGetValue(contextData, ContextDataValues.USER);
		return user == null ? "" : ("_" + user.getRoles().hashCode());
	}
}
