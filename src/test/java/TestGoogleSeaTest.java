/*
 * Runs TestGoogleSea.main with System.out swapped for an in-memory buffer, and expects the printed
 * text, trimmed, to be exactly 3.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestGoogleSeaTest {

	@Test
	public void printsIndex() throws Exception {
		PrintStream out=System.out;
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try{
			TestGoogleSea.main(new String[0]);
		}finally{
			// Restored in finally so a throwing main can't leave later output going into the
			// buffer.
			System.setOut(out);
		}
		assertEquals("3", bytes.toString().trim());
	}

}
