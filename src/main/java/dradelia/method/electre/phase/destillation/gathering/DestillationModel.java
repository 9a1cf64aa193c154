package dradelia.method.electre.phase.destillation.gathering;

import dradelia.entity.method.phase.PhaseMethod;
import dradelia.entity.problemelement.entities.Alternative;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;

/**
 * Phase that runs the ELECTRE III distillation on data from the previous phase.
 */
public class DestillationModel extends PhaseMethod{

	@Inject IEclipseContext context;
	
	// Rankings obtenidos de la destilacion
	int rankingAsc[]; 
	int rankingDesc[];
	int rankingFinalRanking[]; // Obtenido de los ascendente y descendentes
	
	// Alternativas de entrada
	Alternative allAlternativas[];
	
	// Credibility Matrix de la fase anterior (construccion de la relacion de sub-clasificacion)
	double [][] fuzzyRelation;
	
	@Override
	public String getName() {
		return "Electre 3: Destillation Result";
	}

	@Override
	public void importarDatos() {
		allAlternativas = (Alternative[])importData(new String[]{"alternativas"});
		fuzzyRelation = (double[][])importData(new String[]{"fuzzyRelation"});
	}
	
	/**
	 * Ejecuta la Destilacion del metodo Electre III
	 * 
	 * @param alfa  - Constante de relajacion 
	 * @param beta	- Constante de relajacion
	 */
	public void executeDestillation(double alfa, double beta){
		// importarDatos must run first. The relation must be square, with the same size as the
		// alternative list.
		DestilationAlgorithm dA = new DestilationAlgorithm(fuzzyRelation, allAlternativas.length, alfa, beta);
		// median_preOrder fills the ascending and descending rankings, so it must run before the
		// getters.
		rankingFinalRanking = dA.median_preOrder();
		rankingAsc = dA.getRankingAsc();
		rankingDesc = dA.getRankingDes();
	}
	
	public int[] getRankingAsc(){
		return rankingAsc;
	}
	
	public int[] getRankingDes(){
		return rankingDesc;
	}
	
	public int[] getFinalRanking(){
		return rankingFinalRanking;
	}
	
	/**
	 * @return  Vector con Alternativas de entrada 
	 */
	public Alternative[] getAlternativas(){
		return allAlternativas;
	}
	
	/**
	 * @return  Vector con nombres alternativas de entrada 
	 */
	public String[] getAlternativasNames(){
		// Names follow the same index order as the ranking arrays.
		String names[] = new String[allAlternativas.length];
		for(int i=0;i<allAlternativas.length;i++){
			names[i]=allAlternativas[i].getCanonicalName();
		}
		return names;
	}

}
