/*
 * Runs Main on example.txt with alfa -0.15 and beta 0.3, captures standard output and compares it
 * exactly with the expected header and ranking lines.
 */
package dradelia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	@Test
	public void printsTheRankingsOfTheExampleByAlternativeName() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[]{"example.txt", "-0.15", "0.3"});
		} finally {
			// Restoring System.out in finally keeps a failing run from leaving output redirected
			// for later tests.
			System.setOut(stdout);
		}
		// The trailing empty string adds the line separator that the last println writes. In the
		// final ranking, a2 and a3 share position 1 and a4 takes 2.
		assertEquals(String.join(System.lineSeparator(),
				"Electre 3: Destillation Result",
				"a1\tdescending 1\tascending 1\tfinal 0",
				"a2\tdescending 2\tascending 2\tfinal 1",
				"a3\tdescending 2\tascending 2\tfinal 1",
				"a4\tdescending 4\tascending 4\tfinal 2", ""), out.toString());
	}
}
