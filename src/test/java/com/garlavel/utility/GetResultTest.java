/*
 * Points StaticInfo.address at a local search server, keeping the trailing q= so the query can
 * follow it, and checks which hits getResult keeps and how each is marked in the Google results
 * table.
 */
package com.garlavel.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavel.bo.Packet;
import com.garlavel.bo.Search;
import com.garlavel.ui.Node;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import websearch.SearchServer;

/*
 * Web search through the stand-in, with the content filters of config.properties
 */
public class GetResultTest {

	@Test
	public void fakeResultsAreMarkedAndLeftOut() throws Exception {
		new StaticInfo();
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer server=SearchServer.start(0);
		StaticInfo.address="http://localhost:"+server.getAddress().getPort()+"/ajax/services/search/web?v=1.0&q=";
		Node.googleResultModel=new DefaultTableModel(new String[]{"Query","Result","Status"}, 0);
		try{
			Packet packet=new Packet();
			packet.query="Java";
			ArrayList<Search> list=StaticInfo.getResult(packet);
			String titles="";
			for(Search search : list){
				titles=titles+search.title+";";
			}
			assertEquals("Java Tutorial;Socket programming in Java;Swing user interfaces;", titles);
			// every hit gets a row: the mail and upload URLs are fake
			String status="";
			for(int i=0; i<Node.googleResultModel.getRowCount(); i++){
				status=status+Node.googleResultModel.getValueAt(i, 2)+";";
			}
			// Five rows for five hits, against three titles kept, so the two fake hits are left
			// out of the returned list.
			assertEquals("original;fake;fake;original;original;", status);

			packet.query="nothing here";
			assertTrue(StaticInfo.getResult(packet).isEmpty());
		}finally{
			server.stop(0);
		}
	}

}
