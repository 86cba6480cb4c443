/*
 * Prints 3, the index of "100" in "100100" searched from index 1.
 */
import java.io.IOException;

public class TestGoogleSea {

	public static void main(String[] args) throws IOException{
		
		String str="100100";
		System.out.println(str.indexOf("100",1));
	}

}
