package dradelia.method.electre.phase.destillation.gathering;

/**
 * Builds the descending and ascending distillation pre-rankings from the credibility matrix and
 * merges them. Positions start at 1, and a lower position is better.
 */
public class DestilationAlgorithm {

	/* GLOBAL VARIABLES */
	//Lambda cutting threshold
	double cut_k;

	//Relajation coefficients
	double alfa;
	double beta;
	
	
	int A[]; // Conjunto de alternativas (UOS): con resultado 0 si la alternativa ya esta rankeada y 1 si no lo esta
	int D[]; // Conjunto con alternativas que puede estar rankeando el conjunto
	int power[]; // Fuerza de cada alternativa en el Conjunto D
	int weakness[];  // Debilidad de cada alternativa en el Conjunto D
	int qualification[]; // Calificiacion de cada alternativa en el Conjunto D
	int posDis_asc[]; // Posicion ascendente seleccionada
	int posDis_des[]; // Posicion descendente seleccionada
	int posTem[]; // Posicion ascendente temporal (asistente)
	int dif_des_asc[];
	int sum_medianPreorder[];
	int sum_incomparability[];
	int sum_equivalent[];
	int medianPreorder[];
	
	int elements_in_D; // Elementes en D
	
	int cardA;  // Cardinalidad del conjunto A (alternativas disponibles para ser rankeadas)
	int nalternatives;
		
	//Credibility matrix
	double [][] sigma_matrix;
	
	int [][] crisp_OR;	// Matriz de Crisp OR.
	
	int rankingAsc[];
	int rankingDesc[];
	
	
	
	/**
	 * The matrix is stored by reference, not copied. It must be nalternatives by nalternatives,
	 * and its diagonal is never read.
	 */
	public DestilationAlgorithm(double sigma_matrix[][], int numAlternativas,double alfa, double beta){
		this.sigma_matrix = sigma_matrix;
		nalternatives=numAlternativas;
		this.alfa=alfa;
		this.beta=beta;
		
	}
	
	
	/**
	 * Both distillations call this, so each starts with every alternative unranked. This is why
	 * running Des before Asc does not leave Asc with an empty set.
	 */
	void inicializar(){
		A=new int[nalternatives];
		D=new int[nalternatives];
		crisp_OR=new int[nalternatives][nalternatives];
		power=new int[nalternatives];
		weakness=new int[nalternatives];
		qualification=new int[nalternatives] ;
		
		for(int i=0;i<nalternatives;i++){
			A[i] = 1; 
		}
	}
	
	
	
	/*================================================+
	 * 
	 *  Implements the PERFORM DISTILLATION routine:
	 *  Assigns positions in the descending distillation pre-ranking "posDis_des"
	 *  
	 +=====================================================================*/
	public void distillation_Des(double alpha, double betha){
		inicializar();
		posDis_des=new int[nalternatives];
		
		cardA=nalternatives;
		
		int posDistillation=1;
	
		while(cardA>1){
			D_equal_to_A();
			
			cut_k = find_highest();

			// Worked example: with alpha -0.15, betha 0.3 and cut 0.9, s is 0.165. The next
			// threshold is the largest credibility strictly below 0.735.
			double s_cut_k=alpha*cut_k+betha;
			cut_k=find_distillation_threshold(cut_k-s_cut_k);
			
			int count_outrankings = crisp_outranking_relation(alpha, betha); 
			
			// With no outranking pair at this cut, the qualifications and D from the previous step
			// are kept.
			if(count_outrankings >0){
				calculate_qualification();
				obtain_maximum_qualification();
			}

			if(elements_in_D!=1 && cut_k!=0.0){
				// PERFORM DISTILLATION LOOP
				while(elements_in_D>1 && cut_k!=0.0){
					s_cut_k=alpha*cut_k+betha;
					cut_k = find_distillation_threshold(cut_k-s_cut_k);
					
					count_outrankings=crisp_outranking_relation(alpha, betha);
					
					if(count_outrankings>0){
						calculate_qualification();
						obtain_maximum_qualification();
					}
					
					// The group is fixed once D holds one alternative, or once no credibility lies
					// below the cut level.
					if(elements_in_D==1 || cut_k==0.0){
						A_minus_C();
						int count_C=0;
						for(int i=0;i<nalternatives;i++){
							if(D[i]==1){
								posDis_des[i]=posDistillation;
								count_C++;
							}
						}
						// Tied alternatives share a position and the next one skips ahead. Two
						// tied at 1 push the next to 3.
						posDistillation=posDistillation+count_C;
					}
				}
			}
			else{
				A_minus_C();
				int count_C=0;
				for(int i=0;i<nalternatives;i++){
					if(D[i]==1){
						posDis_des[i]=posDistillation;
						count_C++;
					}
				}
				posDistillation=posDistillation+count_C;
			}
		}
		
		// A single leftover alternative takes the next position. If the last group emptied A,
		// cardA is 0 and nothing is assigned.
		if(cardA==1){
			for(int i=0;i<nalternatives;i++){
				if(A[i]==1){
					posDis_des[i]=posDistillation;
				}
			}
		}
	}
	
		
	/*================================================+
	 * 
	 *  Implements the PERFORM DISTILLATION routine:
	 *  Assigns positions in the Ascending distillation pre-ranking "posDis_asc"
	 *  
	 +=====================================================================*/
public void distillation_Asc(double alpha, double betha){
	
	inicializar();
	posTem=new int[nalternatives];
	posDis_asc=new int[nalternatives];
	
	cardA=nalternatives;
	
	// Groups are numbered from the bottom up, one number per group, and reversed at the end.
	int posOrd=1;
	
	while(cardA>1){
		D_equal_to_A();
		
		cut_k = find_highest();

		double s_cut_k=alpha*cut_k+betha;
		cut_k=find_distillation_threshold(cut_k-s_cut_k);
		
		int count_outrankings=crisp_outranking_relation(alpha, betha);
		
		if(count_outrankings>0){
			calculate_qualification();
			obtain_minimum_qualification();
		}

		if(elements_in_D!=1 && cut_k!=0.0){
			// PERFORM DISTILLATION LOOP
			while(elements_in_D>1 && cut_k!=0.0){
				s_cut_k=alpha*cut_k+betha;
				cut_k=find_distillation_threshold(cut_k-s_cut_k);
				
				count_outrankings=crisp_outranking_relation(alpha, betha);
				
				if(count_outrankings>0){
					calculate_qualification();
					obtain_minimum_qualification();
				}
				
				if(elements_in_D==1 || cut_k==0.0){
					A_minus_C();
					for(int i=0;i<nalternatives;i++){
						if(D[i]==1){
						posTem[i]=posOrd;
						}
					}
					posOrd++;
				}
			}
		}
		else{
			A_minus_C();
			for(int i=0;i<nalternatives;i++){
			if(D[i]==1){
				posTem[i]=posOrd;
			}
		}
		posOrd++;
		}
	}
	
	if(cardA==1){
		for(int i=0;i<nalternatives;i++){
			if(A[i]==1){
				posTem[i]=posOrd;
			}
		}
		posOrd++;
	}
	
	
	// Asignar orden en forma ascendente
	int posAsc=1;
	// Reverses posTem, giving the highest group number position 1. For example, posTem {1,1,2}
	// gives {2,2,1}. The first value of i can match no group, because posOrd was already advanced.
	for(int i=posOrd;i>0;i--){
		int count_C=0;
		for(int j=0;j<nalternatives;j++){
			if(posTem[j]==i){
				posDis_asc[j]=posAsc;
				count_C++;
			}
		}
		posAsc=posAsc+count_C;
	}
}



/**
 * Returns one bucket per alternative index, where 0 is the best group. It also resets rankingAsc
 * and rankingDesc.
 */
public int[] median_preOrder(){
	int tot_preOrder[] = new int[nalternatives];
	// Posiciones iniciales para ordenar
	int bucket=0;
	
	posDis_asc=new int[nalternatives];
	posDis_des=new int[nalternatives];
	posTem=new int[nalternatives];
	
	dif_des_asc=new int[nalternatives];
	
	sum_medianPreorder=new int[nalternatives];
	sum_incomparability=new int[nalternatives];
	sum_equivalent=new int[nalternatives];
	
	medianPreorder=new int[nalternatives];
	
	
	//Inicializar
	
	for(int j=0;j<nalternatives;j++){
		sum_medianPreorder[j]=0;
		sum_incomparability[j]=0;
		sum_equivalent[j]=0;
		medianPreorder[j]=j;
	}
	
	// Obtener los pre-rankings descendentes y ascendentes
	distillation_Des(this.alfa, this.beta);
	distillation_Asc(this.alfa, this.beta);
	
	rankingAsc=posDis_asc;
	rankingDesc=posDis_des;
	
	//Identificar si estan en el mismo rango
	for(int j=0;j<nalternatives;j++){
		// Gap between the two rankings. Des 2 and asc 5 give 3. A smaller gap wins ties below.
		if(posDis_des[j]>posDis_asc[j]){
			//La distancia entre la especificacion des y la espeficicacion ascendentes
			dif_des_asc[j]=posDis_des[j]-posDis_asc[j];
		}
		else{
			dif_des_asc[j]=posDis_asc[j]-posDis_des[j];
		}
	}
	
	
	// PreOrden mediano = sum_medianPreOrden
	
	for(int i=0;i<nalternatives;i++){
			for(int j=0;j<nalternatives;j++){
			if(i!=j){
				// Fase normal sum_approximate
				if((posDis_des[i]<posDis_des[j] && posDis_asc[i]<=posDis_asc[j])||((posDis_des[i]<=posDis_des[j])&&(posDis_asc[i]<posDis_asc[j]))){
					sum_medianPreorder[i]++;
				}
				// Incomparabilidad
				if((posDis_des[i]<posDis_des[j] && posDis_asc[i]>posDis_asc[j])||((posDis_des[i]>posDis_des[j])&&(posDis_asc[i]<posDis_asc[j]))){
					sum_incomparability[i]++;
				}
				// Equivalencia
				if(posDis_des[i]==posDis_des[j] && posDis_asc[i]==posDis_asc[j]){
					sum_equivalent[i]++;
				}
			}
		}
	}
	
	// Selection sort by descending score. medianPreorder is swapped in step, so entry k holds the
	// alternative index at rank k.
	for (int i = 0; i < nalternatives-1; i++) { 
		int mayor = sum_medianPreorder[i];																	
        int posMayor = i;
        for (int j = i + 1; j < nalternatives; j++) { 						
            if (sum_medianPreorder[j] > mayor) {
            	mayor = sum_medianPreorder[j];
            	posMayor = j;
            }	
        }
        int vTemp = sum_medianPreorder[i];
        sum_medianPreorder[i] = mayor;
        sum_medianPreorder[posMayor] = vTemp; 
        
        int pTemp = medianPreorder[i];
        medianPreorder[i] = medianPreorder[posMayor];
        medianPreorder[posMayor] = pTemp;
    }
	//Se reordenaron segun medianPreOrden obtenido
	
	//===============REFINAR AQUI SEGUN DES O ASC===========
	
	for(int j=0;j<nalternatives-1;j++){
		if((posDis_des[medianPreorder[j]]!=posDis_des[medianPreorder[j+1]])||(posDis_asc[medianPreorder[j]]!=posDis_asc[medianPreorder[j+1]])){
			if(sum_medianPreorder[j]==sum_medianPreorder[j+1]){ // REFINAR los iguales
				if(dif_des_asc[medianPreorder[j]]>dif_des_asc[medianPreorder[j+1]]){
					int pTemp = medianPreorder[j];
					medianPreorder[j] = medianPreorder[j + 1];
					medianPreorder[j+1] = pTemp;
				}	
			}	
		}
	}
	
    //Generar la lista de mayor a menor con el bucket para luego crear el ranking
    bucket=0;
	// The bucket advances only when neighbours differ in either ranking. Identical position pairs
	// share a bucket.
	for(int j=0;j<nalternatives;j++){
		tot_preOrder[medianPreorder[j]]=bucket;
		if(j+1 < nalternatives){
		if((posDis_des[medianPreorder[j]]!=posDis_des[medianPreorder[j+1]])||(posDis_asc[medianPreorder[j]]!=posDis_asc[medianPreorder[j+1]])){
			bucket++;
			
		}
		}
	}
	
	return tot_preOrder;
}



/*========================================================*
 * 
 *  Creacion de la relacion de prePorden parcial
 *  
 *  pp: 0: i esta despues de j,   1 : i esta antes de j
 *      2 : i=j, 					3: Incomparabilidad entre elementos.	
 *  
*=========================================================*/
    
public void parcial_preOrder(int pp_matrix[][]){
													
	posDis_asc=new int[nalternatives];
	posDis_des=new int[nalternatives];
	posTem=new int[nalternatives];
	
	dif_des_asc=new int[nalternatives];
	
	// Obtener los pre-rankings descendentes y ascendentes

	distillation_Des(this.alfa, this.beta);
	distillation_Asc(this.alfa, this.beta);
	
	rankingAsc=posDis_asc;
	rankingDesc=posDis_des;
	
	//Identificar si estan en el mismo rango
	for(int j=0;j<nalternatives;j++){
		if(posDis_des[j]>posDis_asc[j]){
			dif_des_asc[j]=posDis_des[j]-posDis_asc[j];
		}
		else{
			dif_des_asc[j]=posDis_asc[j]-posDis_des[j];
		}
	}

	// Construir la relacion de preOrden. 1 si i esta despues de j y 0 si no.			
	for(int i=0;i<nalternatives;i++){
		for(int j=0;j<nalternatives;j++){
			if(i!=j){
				// Fase normal sum_approximate
				if((posDis_des[i]<posDis_des[j] && posDis_asc[i]<=posDis_asc[j])||((posDis_des[i]<=posDis_des[j])&&(posDis_asc[i]<posDis_asc[j]))){
					pp_matrix[i][j]=0;
				}
				// Fase normal sum_approximate
				if((posDis_des[i]>posDis_des[j] && posDis_asc[i]>=posDis_asc[j])||((posDis_des[i]>=posDis_des[j])&&(posDis_asc[i]>posDis_asc[j]))){
					pp_matrix[i][j]=1;
				}
				// Equivalencia
				if(posDis_des[i]==posDis_des[j] && posDis_asc[i]==posDis_asc[j]){
					pp_matrix[i][j]=2;
				}
				
				// Incomparabilidad
				if((posDis_des[i]<posDis_des[j] && posDis_asc[i]>posDis_asc[j])||((posDis_des[i]>posDis_des[j])&&(posDis_asc[i]<posDis_asc[j]))){
					pp_matrix[i][j]=3;
				}
			}
			else{
				pp_matrix[i][j]=2;
			}
		}
	}
}
/*======================================*/

	public int[] getRankingAsc(){
		return rankingAsc;
	}
	
	public int[] getRankingDes(){
		return rankingDesc;
	}
	
	
	/*=========================================================================*/
	/*====================== PRIVATE METHODS ==================================*/
	/*=========================================================================*/

	private double find_highest(){

		double highest = 0;


		for(int i=0; i<nalternatives ; i++) //over all the rows
		{
/* This h index does not use the A vector */
			for(int j=0; j<nalternatives ; j++) //over all the columns
			{
				if ((j != i) && (sigma_matrix[i][j] > highest))//if index has higher value than the current highest
					highest = sigma_matrix[i][j]; 					
			}
		}

		return highest;
	}
	
	
	/**
	 * Returns the largest off-diagonal value strictly below cut_level. It returns 0 when none
	 * exists, and that 0 ends the distillation loops.
	 */
	private double find_distillation_threshold(double cut_level){

		double highest = 0;


		for(int i=0; i<nalternatives ; i++) //over all the rows
		{
/* This h index does not use the A vector */
			for(int j=0; j<nalternatives ; j++) //over all the columns
			{
				if ((j != i) && (sigma_matrix[i][j] < cut_level) && (sigma_matrix[i][j] > highest)){
					highest = sigma_matrix[i][j]; 
				}
			}
		}

		return highest;
	}
	
	
	
	/******************************************
	 *  D <= A
	 *******************************************/
	private void D_equal_to_A() {
		elements_in_D=0;
		for (int i = 0; i < nalternatives; i++) {
			D[i] = A[i];
			elements_in_D++;
		}
	}
	
	/*******************************************
	 *  A = A - C
	 *******************************************/

	private void A_minus_C() {

		for (int i = 0; i < nalternatives; i++)
			if (D[i] == 1) {
				A[i] = 0;
				cardA = cardA -1;
			}
	}
	
	/******************************************************
	 *  calculate_qualification()
	 * * it calculates the power of each alternative and the weakness. The power 
	 * amounts the number of alternatives to which each alternative surpasses.
	 * On the other hand, the weakness amounts the number of alternative that surpass
	 * each of the alternatives. 
	 ******************************************************/
	private void calculate_qualification() {

		for(int i=0; i<nalternatives ; i++) //over all the rows
		{
			power[i] = 0;
			weakness[i] = 0;
			qualification[i] = 0;
		}
		
		for(int i=0; i<nalternatives ; i++) //over all the rows
		{
/* This Q index does not use the D vector: it is assessed over all alternatives
 * to generate a general qualification */
			for(int j=0; j<nalternatives ; j++) //over all the columns
			{
				// Qualification is power minus weakness. Beating 3 and being beaten by 1 gives 2.
				if ((j != i) && (crisp_OR[i][j] == 1)) {  // if < i> surpasses <j>
					power[i] = power[i] + 1;
					weakness[j] = weakness[j] + 1;
				}
			}
		}

		for(int i=0; i<nalternatives ; i++){
			qualification[i] = power[i] - weakness[i];

		}
	}
	
	/**
	 * i outranks j when sigma[i][j] exceeds the field cut_k, and also exceeds sigma[j][i] by more
	 * than alpha*sigma[i][j]+betha. The threshold is read from the field, so it must be set before
	 * the call. Example: 0.8 against 0.4 with alpha -0.15 and betha 0.3 needs 0.8 > 0.58, so the
	 * pair outranks.
	 */
	private int crisp_outranking_relation(double alpha, double betha){

		int No_COR = 0;
	
		//Inicializa la Relacion a 0.
		for (int i = 0; i < nalternatives; i++) {
			for (int j = 0; j < nalternatives; j++) {
				crisp_OR[i][j] = 0;
			}
		}

		for (int i = 0; i < nalternatives; i++) {
			for (int j = 0; j < nalternatives; j++) {
				if ((j != i) && (sigma_matrix[i][j] > cut_k) && 
						(sigma_matrix[i][j] > sigma_matrix[j][i]+(alpha*sigma_matrix[i][j]+betha))){
					
					crisp_OR[i][j] = 1;
					No_COR++;
				}
			}
		}

		return No_COR;
	}
	

	/*************************************************************
	 *  obtain_maximum_qualification()
	 ************************************************************/	
	void obtain_maximum_qualification(){

		int i=0;
		
		//Obtain the maximum value
		int maximum = Integer.MIN_VALUE;
		
		for (i = 0; i < nalternatives; i++) {
			if(( D[i] == 1) && (qualification[i] > maximum)){
				maximum = qualification[i];
			}
		}
		
		for(i=0; i<nalternatives ; i++){ 
			// This only clears entries and never re-adds an alternative to D.
			if(qualification[i]!=maximum) D[i] = 0;
		}
		
		elements_in_D = 0;
		
		for(i=0; i<nalternatives ; i++) 
			if(D[i]==1){
				elements_in_D++;
			}
		
	}
	
	/*************************************************************
	 *  obtain_minimum_qualification()
	 ************************************************************/	
	void obtain_minimum_qualification(){

		int i=0;
		
		//Obtain the minimum value
		int minimum = Integer.MAX_VALUE;
		
		for (i = 0; i < nalternatives; i++) {
			if(( D[i] == 1) && (qualification[i] < minimum)){
				minimum = qualification[i];
			}
		}
		
		for(i=0; i<nalternatives ; i++){ 
			if(qualification[i]!=minimum) D[i] = 0;
		}
		
		elements_in_D = 0;
		
		for(i=0; i<nalternatives ; i++) 
			if(D[i]==1){
				elements_in_D++;
			}
		
	}
	
	
}
