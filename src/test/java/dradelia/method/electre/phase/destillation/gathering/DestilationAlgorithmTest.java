/*
 * Checks DestilationAlgorithm on two small credibility matrices, a strict chain and a
 * four-alternative case with a tie, using the same alfa -0.15 and beta 0.3 as the Main test.
 */
package dradelia.method.electre.phase.destillation.gathering;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DestilationAlgorithmTest {

	// a1 outranks a2 and a3, a2 outranks a3
	static final double CHAIN[][] = {
		{1, 0.9, 0.8},
		{0.4, 1, 0.9},
		{0.2, 0.5, 1}};

	// a1 outranks all, a2 and a3 are tied, both outrank a4
	static final double TIE[][] = {
		{1, 0.9, 0.9, 0.9},
		{0.2, 1, 0.5, 0.9},
		{0.2, 0.5, 1, 0.9},
		{0.2, 0.2, 0.2, 1}};

	@Test
	public void medianPreOrderRanksEveryAlternativeOnce() {
		DestilationAlgorithm dA = new DestilationAlgorithm(CHAIN, 3, -0.15, 0.3);
		// In a strict chain the median pre-order gives positions 0, 1 and 2, one for each
		// alternative.
		assertArrayEquals(new int[]{0, 1, 2}, dA.median_preOrder());
		assertArrayEquals(new int[]{1, 2, 3}, dA.getRankingDes());
		assertArrayEquals(new int[]{1, 2, 3}, dA.getRankingAsc());
	}

	@Test
	public void tiedAlternativesShareAPositionAndTheNextSkipsPastThem() {
		DestilationAlgorithm dA = new DestilationAlgorithm(TIE, 4, -0.15, 0.3);
		// The tied a2 and a3 share position 1, and a4 takes the next position, 2.
		assertArrayEquals(new int[]{0, 1, 1, 2}, dA.median_preOrder());
		// The descending and ascending ranks, read after median_preOrder, give the tie rank 2 and
		// skip to 4 for a4.
		assertArrayEquals(new int[]{1, 2, 2, 4}, dA.getRankingDes());
		assertArrayEquals(new int[]{1, 2, 2, 4}, dA.getRankingAsc());
	}

	@Test
	public void parcialPreOrderRelatesEachPair() {
		int pp[][] = new int[4][4];
		// parcial_preOrder fills the 4x4 array that the caller supplies.
		new DestilationAlgorithm(TIE, 4, -0.15, 0.3).parcial_preOrder(pp);
		// Row a1 holds 0 against every other alternative, and row a4 holds 1 against each of them.
		// The diagonal and the a2/a3 pair hold 2.
		assertArrayEquals(new int[][]{
			{2, 0, 0, 0},
			{1, 2, 2, 0},
			{1, 2, 2, 0},
			{1, 1, 1, 2}}, pp);
	}
}
