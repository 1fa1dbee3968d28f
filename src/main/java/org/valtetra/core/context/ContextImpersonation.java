package org.valtetra.core.context;

import es.ralranor.utils.Args;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que crea y destruye un contexto provisional.
 *
 * @see ContextImpersonationRunnerImpl
 */
abstract class ContextImpersonation<T> {

	private static final Logger log = LoggerFactory.getLogger(ContextImpersonation.class);

	/**
	 * Instancia que contiene los metodos para introducir los datos del contexto.
	 */
	private final CurrentContextPopulator currentContextPopulator;

	/**
	 * Contexto actual en ejecucion.
	 */
	private ContextData runningContextData;

	/**
	 * Constructor.
	 *
	 * @param currentContextPopulator Instancia que contiene los metodos para
	 *                                introducir los datos del contexto.
	 */
	protected ContextImpersonation(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

	/**
	 * Metodo que se ejecuta dentro del contexto provisional.
	 *
	 * @return Resultado del metodo que crea al heredar de esta clase, y al
	 *         instanciar llama a funcion {@link #runWith(ContextData)}
	 */
	public abstract T impersonate();

	/**
	 * Ejecuta {@link #impersonate()} dentro del contexto provisional creado.
	 *
	 * @param impersonatedContextData contexto provisional a crear.
	 * @return Resultado del metodo que crea al heredar de esta clase, y al
	 *         instanciar llama a funcion {@link #runWith(ContextData)}
	 */
	public final T runWith(ContextData impersonatedContextData) {
		// Checked before the snapshot is taken, so a null argument leaves the current context
		// untouched.
		Args.requireNonNull(impersonatedContextData, "ContextData");

		// The snapshot must be taken before populating, since restoreContextData puts it back
		// afterwards.
		storeCurrentContextData();

		// The finally puts back the earlier context even when impersonate() throws, so the
		// provisional data never outlives this call.
		try {
			impersonateContextData(impersonatedContextData);
			return impersonate();
		} finally {
			restoreContextData();
		}
	}

	/**
	 * Almacena el contexto actual en ejecucion.
	 */
	private void storeCurrentContextData() {
		// The snapshot is kept in an instance field, so an instance must run one call at a time.
		// It may be null.
		runningContextData = currentContextPopulator.extractContextData();
		log.debug("Keeping({}) - {}", hashCode(), runningContextData);
	}

	/**
	 * Crea un contexto con los datos de entrada.
	 *
	 * @param impersonatedContextData Contexto con los datos a meter.
	 */
	private void impersonateContextData(ContextData impersonatedContextData) {
		currentContextPopulator.contextPopulate(impersonatedContextData);
		log.debug("Running({}) - {}", hashCode(), impersonatedContextData);
	}

	/**
	 * Restaura el contexto anterior, o vacia el contexto si no habia ninguno.
	 */
	private void restoreContextData() {
		log.debug("Restoring({}) - {}", hashCode(), runningContextData);
		// Null means there was no context before, so the context is cleared instead of
		// repopulated.
		if (runningContextData == null) {
			currentContextPopulator.clearContextData();
		} else {
			currentContextPopulator.contextPopulate(runningContextData);
		}
	}
}
