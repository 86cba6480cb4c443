package com.garlavel.ui;

import com.garlavel.bo.Search;

import java.awt.TextArea;
import java.util.ArrayList;

import javax.swing.JFrame;

/*
 * Responsible for displaying data to user
 */
public class DisplayResult {

	//Jframe
	public JFrame mainform = new JFrame();
	/*
	 *Constructor 
	 */
	public DisplayResult(ArrayList<Search> list){
		
		String str="";
		//formating the display 
		for(Search se:list){
			
			// Each result shows its title, then its url, then a separator line; an empty list
			// gives an empty text area.
			str=str+se.title+"\n"+se.url+"\n"+" ----------------\n";
			
		}
		//text area showing the results
		TextArea ta = new TextArea(str);
		mainform.add(ta);
		mainform.setSize(400,400);
		mainform.setResizable(false);
		mainform.setVisible(true);
		
	}
	
}
