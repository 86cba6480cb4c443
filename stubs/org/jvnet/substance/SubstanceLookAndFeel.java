/*
 * Stand-in for the Substance 4 look and feel, which no registry serves
 * (Substance 5 and 6 have none of these setters). It keeps the class names
 * that Node and Router set and paints as the plain Metal look and feel.
 */
package org.jvnet.substance;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class SubstanceLookAndFeel extends MetalLookAndFeel {
	
	public static String watermark,theme,gradientPainter,buttonShaper;
	
	public SubstanceLookAndFeel(){
	}
	
	/**
	 * Only records the name; Substance applies it.
	 */
	public static void setCurrentWatermark(String className){
		watermark=className;
	}
	
	public static void setCurrentTheme(String className){
		theme=className;
	}
	
	public static void setCurrentGradientPainter(String className){
		gradientPainter=className;
	}
	
	public static void setCurrentButtonShaper(String className){
		buttonShaper=className;
	}
	
}
