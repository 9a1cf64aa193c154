package dradelia.entity.method.phase;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;

/**
 * Fase de un metodo: importa del contexto lo que dejo la fase anterior.
 */
public abstract class PhaseMethod {

	@Inject IEclipseContext context;

	public abstract String getName();

	public abstract void importarDatos();

	/**
	 * @param names  - Nombre con el que la fase anterior dejo el dato en el contexto
	 * @return  El dato de la fase anterior
	 */
	public Object importData(String[] names){
		// Only names[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
		return context.get(names[0]);
	}
}
