package dradelia.entity.problemelement.entities;

/**
 * Alternativa del problema de decision.
 */
public class Alternative {

	String name;

	public Alternative(String name){
		this.name = name;
	}

	/**
	 * Returns the name given to the constructor unchanged, null included.
	 */
	public String getCanonicalName(){
		return name;
	}
}
