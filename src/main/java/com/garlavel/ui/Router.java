/*
 * Runs the router window and its packet receiver. The constructor loads StaticInfo and starts a
 * RouterReceiver on StaticInfo.ROUTER_PORT. UI() then builds a single-column window from right()
 * and calls StaticInfo.getRules(). The static fields algorithmType, algorithmValue and
 * packetFilterModel are what RouterReceiver reads and writes for every packet, so they link the
 * receiving thread to this window. Because the receiver starts before UI(), those fields stay null
 * until the window exists.
 */
package com.garlavel.ui;

import com.garlavel.service.RouterReceiver;
import com.garlavel.utility.StaticInfo;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.jvnet.substance.SubstanceLookAndFeel;

/*
 * Router responsible for filtering packets
 * 
 */
public class Router {

	// mainform
	public JFrame mainform;
	// main panels
	public JPanel mainpanel, rightPanel;
	// right pane components
	public JLabel tcpLabel, udpLabel, packetFilterLabel, algorithmLabel;
	/**
	 * Static so other classes can reach the tables without a Router reference; each model is
	 * assigned only when right() runs.
	 */
	public static DefaultTableModel tcpModel, udpModel, packetFilterModel;
	public JTable tcpTable, udpTable, packetFilterTable;
	public JScrollPane tcpScroll, udpScroll, packetFilterScroll;
	// algorithm type
	public static JComboBox algorithmType;
	// algorithms
	public static String algorithmValue[] = { "Boundry Cutting",
			"Selective Boundry Cutting" };

	// apply Substance look and feel using third party library
	static {
		// Runs once at class load, before the constructor; a failure is only printed and the
		// default look stays.
		try {
			SubstanceLookAndFeel
					.setCurrentWatermark("org.jvnet.substance.watermark.SubstanceBinaryWatermark");
			SubstanceLookAndFeel
					.setCurrentTheme("org.jvnet.substance.theme.SubstanceInvertedTheme");
			SubstanceLookAndFeel
					.setCurrentGradientPainter("org.jvnet.substance.painter.SpecularGradientPainter");
			SubstanceLookAndFeel
					.setCurrentButtonShaper("org.jvnet.substance.button.ClassicButtonShaper");
			UIManager.setLookAndFeel(new SubstanceLookAndFeel());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Constructor
	 */
	public Router() {

		/*
		 * Load static details
		 */
		new StaticInfo();
		/*
		 * Start request handler
		 */
		new RouterReceiver(StaticInfo.ROUTER_PORT);
	}

	/*
	 * User interface elements configuration.
	 */
	public void UI() {

		mainform = new JFrame("Router");
		mainpanel = new JPanel();
		// A one-by-one grid makes the single panel fill the whole frame.
		mainpanel.setLayout(new GridLayout(1, 1));
		mainpanel.add(right());
		mainform.add(mainpanel);
		mainform.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainform.setResizable(false);
		mainform.setSize(560, 750);
		// Rules load only after right() has assigned tcpModel and udpModel, so StaticInfo.getRules
		// finds them set if it uses them.
		mainform.setVisible(true);
		// load rules to static variables
		StaticInfo.getRules();

	}

	public JPanel right() {

		rightPanel = new JPanel();
		rightPanel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		// With no layout manager, each component below is placed and sized only by its setBounds
		// call.
		rightPanel.setLayout(null);

		// Index 0, "Boundry Cutting", is selected by default; RouterReceiver compares the selected
		// text to algorithmValue[0], and any other item selects the selective checks.
		algorithmType = new JComboBox(algorithmValue);
		algorithmType.setBounds(270, 20, 250, 30);
		rightPanel.add(algorithmType);

		tcpLabel = new JLabel("TCP Rules");
		tcpLabel.setBounds(20, 40, 100, 30);
		rightPanel.add(tcpLabel);
		tcpModel = new DefaultTableModel();
		tcpTable = new JTable(tcpModel);
		// Three columns: rule number, source and destination.
		tcpModel.addColumn("Rule No");
		tcpModel.addColumn("Source");
		tcpModel.addColumn("Destination");
		tcpScroll = new JScrollPane(tcpTable);
		tcpScroll.setBounds(20, 70, 500, 170);
		rightPanel.add(tcpScroll);

		udpLabel = new JLabel("UDP Rules");
		udpLabel.setBounds(20, 250, 200, 30);
		rightPanel.add(udpLabel);
		udpModel = new DefaultTableModel();
		udpTable = new JTable(udpModel);
		udpModel.addColumn("Rule No");
		udpModel.addColumn("Source");
		udpModel.addColumn("Destination");
		udpScroll = new JScrollPane(udpTable);
		udpScroll.setBounds(20, 280, 500, 180);
		rightPanel.add(udpScroll);

		packetFilterLabel = new JLabel("Packet Filters");
		packetFilterLabel.setBounds(20, 480, 100, 30);
		rightPanel.add(packetFilterLabel);
		packetFilterModel = new DefaultTableModel();
		packetFilterTable = new JTable(packetFilterModel);
		// RouterReceiver adds rows of source binary address, destination binary address, protocol
		// and the check's result string, in this column order.
		packetFilterModel.addColumn("Source");
		packetFilterModel.addColumn("Destination");
		packetFilterModel.addColumn("Protocol");
		packetFilterModel.addColumn("Packet Status");
		packetFilterScroll = new JScrollPane(packetFilterTable);
		packetFilterScroll.setBounds(20, 510, 500, 180);
		rightPanel.add(packetFilterScroll);

		return rightPanel;

	}

	public static void main(String[] args) {
		// The constructor starts the receiver thread first, and UI() then creates the components
		// that thread depends on.
		new Router().UI();

	}

}
