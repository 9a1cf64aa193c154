/*
 * Reads a whitespace-separated input file into an array of Alternative and a credibility matrix,
 * puts both into a new Eclipse context and builds a DestillationModel from it by injection. It
 * then calls importarDatos, runs the distillation with alfa and beta from the command line, and
 * prints the model's name followed by one line per alternative.
 */
package dradelia;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.method.electre.phase.destillation.gathering.DestillationModel;

/**
 * Ejecuta la fase de destilacion de Electre III sobre un fichero de entrada:
 * primera linea, los nombres de las alternativas; despues, una fila por alternativa
 * de la matriz de credibilidad.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		// With fewer than three arguments the program exits with status 2 before reading any file.
		if(args.length < 3){
			System.err.println("usage: Main <input file> <alfa> <beta>");
			System.exit(2);
		}
		List<String> lines = Files.readAllLines(Path.of(args[0]));
		// The number n of names on the first line decides how many matrix rows are read. Trimming
		// first keeps leading spaces from producing an empty first name.
		String names[] = lines.get(0).trim().split("\\s+");
		Alternative alternativas[] = new Alternative[names.length];
		double fuzzyRelation[][] = new double[names.length][];
		for(int i=0;i<names.length;i++){
			alternativas[i] = new Alternative(names[i]);
			// File line i+1 is the row for alternative i. A file with fewer than n+1 lines throws
			// IndexOutOfBoundsException, and a non-numeric token throws NumberFormatException.
			fuzzyRelation[i] = Arrays.stream(lines.get(i+1).trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
		}

		IEclipseContext context = EclipseContextFactory.create();
		context.set("alternativas", alternativas);
		context.set("fuzzyRelation", fuzzyRelation);
		DestillationModel model = ContextInjectionFactory.make(DestillationModel.class, context);
		// importarDatos runs before executeDestillation, after both values are in the context.
		model.importarDatos();
		model.executeDestillation(Double.parseDouble(args[1]), Double.parseDouble(args[2]));

		System.out.println(model.getName());
		String alternativasNames[] = model.getAlternativasNames();
		for(int i=0;i<alternativasNames.length;i++){
			// The three ranking arrays are read with the same index i as the names the model
			// returns.
			System.out.println(alternativasNames[i] + "\tdescending " + model.getRankingDes()[i]
					+ "\tascending " + model.getRankingAsc()[i] + "\tfinal " + model.getFinalRanking()[i]);
		}
	}
}
