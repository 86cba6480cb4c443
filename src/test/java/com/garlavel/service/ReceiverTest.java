/*
 * Starts receivers on port 0 so the system picks a free port, read back from their serverSocket,
 * then feeds them bad input and checks that they keep working.
 */
package com.garlavel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavel.bo.NodeInfo;
import com.garlavel.bo.Packet;
import com.garlavel.bo.Search;
import com.garlavel.ui.Node;

import java.net.Socket;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/*
 * A bad connection or packet must not stop the router or a node from receiving
 */
public class ReceiverTest {

	@Test
	public void routerGoesOnAfterABrokenConnection() throws Exception {
		RouterReceiver receiver=new RouterReceiver(0);
		// a peer that connects and sends nothing
		new Socket("localhost", receiver.serverSocket.getLocalPort()).close();
		// join waits at most one second; a receiver thread that ended on the empty connection
		// would return early and fail isAlive.
		receiver.join(1000);
		assertTrue(receiver.isAlive());
	}

	@Test
	public void nodeGoesOnAfterAPacketWithoutStatus() throws Exception {
		// A fresh table, so the row count starts at zero whatever ran before.
		Node.responseReceiveModel=new DefaultTableModel(new String[]{"From","Query","Protocol","Status"}, 0);
		int port=new NodeReceiver(0).serverSocket.getLocalPort();
		Packet packet=new Packet();
		packet.source=new NodeInfo();
		packet.source.name="node1";
		packet.query="java";
		packet.protocol="TCP";
		packet.type="response";
		// This first packet carries no result, the case that must not stop the node.
		new Sender().send("localhost", port, packet);

		// then an answer with its results
		packet.result="success";
		packet.resultList=new ArrayList<Search>();
		packet.resultList.add(new Search());
		new Sender().send("localhost", port, packet);
		// Polls every 100 ms for at most 5 s, since rows arrive after send returns.
		for (int i = 0; i < 50 && Node.responseReceiveModel.getRowCount()<2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, Node.responseReceiveModel.getRowCount());
		// Row 1 is the second packet; column 3 is Status.
		assertEquals("success", Node.responseReceiveModel.getValueAt(1, 3));
	}

}
