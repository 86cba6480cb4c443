/*
 * Loads settings with new StaticInfo(), then checks values read from config.properties, the rule
 * tables getRules fills, the forward or dropped verdicts of the TCP and UDP checks, and that
 * Router exits with an error when started without the file.
 */
package com.garlavel.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavel.bo.NodeInfo;
import com.garlavel.ui.Router;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/*
 * Settings and rules read from the files at the project root
 */
public class StaticInfoTest {

	@Test
	public void settingsFromConfig(){
		new StaticInfo();
		assertEquals("localhost", StaticInfo.ROUTER_ADDRESS);
		assertEquals(9000, StaticInfo.ROUTER_PORT);
		assertEquals("http://localhost:9080/ajax/services/search/web?v=1.0&q=", StaticInfo.address);
		NodeInfo node3=StaticInfo.nodeList.get("node3");
		assertEquals("node3", node3.name);
		assertEquals("localhost", node3.address);
		assertEquals(9003, node3.port);
		assertEquals("01100001", node3.binaryAddress);
		assertTrue(StaticInfo.filters.contains("mail") && StaticInfo.filters.contains("upload"));
	}

	@Test
	public void rulesFilterPackets(){
		new StaticInfo();
		// Fresh models so the rows getRules adds are counted from zero.
		Router.tcpModel=new DefaultTableModel(new String[]{"Rule No","Source","Destination"}, 0);
		Router.udpModel=new DefaultTableModel(new String[]{"Rule No","Source","Destination"}, 0);
		StaticInfo.getRules();
		assertEquals(2, Router.tcpModel.getRowCount());
		// Row 1 is the second TCP rule; column 1 is its Source.
		assertEquals("0110*", Router.tcpModel.getValueAt(1, 1));
		assertEquals(1, Router.udpModel.getRowCount());

		String node1=StaticInfo.nodeList.get("node1").binaryAddress;
		String node2=StaticInfo.nodeList.get("node2").binaryAddress;
		String node3=StaticInfo.nodeList.get("node3").binaryAddress;
		// rule 1 lets 1010* reach 1010* only
		assertEquals("forward", StaticInfo.tcpCheckBC(node1, node2));
		assertEquals("dropped", StaticInfo.tcpCheckBC(node1, node3));
		// rule 2 (0110* to 11*): Selective Boundry Cutting compares only the first bit
		assertEquals("dropped", StaticInfo.tcpCheckBC(node3, node1));
		assertEquals("forward", StaticInfo.tcpCheckSBC(node3, node1));
		// no UDP rule has source 1010*; 0110* may reach any node
		assertEquals("dropped", StaticInfo.udpCheckBC(node1, node3));
		assertEquals("forward", StaticInfo.udpCheckBC(node3, node1));
		assertEquals("forward", StaticInfo.udpCheckSBC(node3, node2));
	}

	@Test
	public void routerStopsWithoutSettings() throws Exception {
		// started where there is no config.properties
		File dir=Files.createTempDirectory("nosettings").toFile();
		// Runs Router in its own JVM from a fresh temporary directory, where config.properties
		// can't be found; headless keeps it from needing a display, and target/classes must
		// already be built.
		Process router=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-Djava.awt.headless=true",
				"-cp", new File("target/classes").getAbsolutePath(), "com.garlavel.ui.Router")
				.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		try{
			// waitFor returns false if the process is still running after 20 seconds, which fails
			// the test.
			assertTrue(router.waitFor(20, TimeUnit.SECONDS));
			assertTrue(router.exitValue()!=0);
		}finally{
			// Kills the process whether or not it exited, so a hung Router doesn't outlive the
			// test.
			router.destroyForcibly();
		}
	}

}
