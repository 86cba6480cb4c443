/*
 * Runs one end host of the simulation. The constructor loads StaticInfo and keeps asking for a
 * node name until it matches a key of StaticInfo.nodeList. It then stores that entry in the static
 * nodeInfo and starts a NodeReceiver on the node's port. UI() builds a two-column window: left()
 * holds the node's details, the request form and the sent-requests table, and right() holds the
 * received-request, search-result and response tables. The Send button wraps the form into a
 * request Packet and sends it to the router, not to the destination, while NodeReceiver fills the
 * right-side tables through the static models. Because the receiver starts before UI(), those
 * models stay null until the window has been built.
 */
package com.garlavel.ui;

import com.garlavel.bo.NodeInfo;
import com.garlavel.bo.Packet;
import com.garlavel.service.NodeReceiver;
import com.garlavel.service.Sender;
import com.garlavel.utility.StaticInfo;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.jvnet.substance.SubstanceLookAndFeel;

/*
 * Node user interface
 * 
 */
public class Node implements ActionListener {
	
	//Jframe
	public JFrame mainform;
	//main panel
	public JPanel mainpanel,leftPanel,rightPanel;
	//Left panel labels
	public JLabel nodeNameLabel,nodeBinaryLabel,nodePortLabel;
	//Node info
	public JLabel nodeNameText,nodeBinayText,nodePortText;
	//Text fields
	public JLabel queryLabel,destinationLabel,protocolLabel;
	/**
	 * Read in actionPerformed for the destination node name and the search text.
	 */
	public JTextField queryText,destinationText;
	//Combo box
	public JComboBox protocolCombo;
	//Buttons
	public JButton sendButton,clearButton;
	//Request details table
	public JLabel requestDetailsLabel;
	public JTable requestDetailsTable;
	public JScrollPane requestDetailsScroll;
	/**
	 * Static and replaced each time left() runs; only actionPerformed adds rows, one per request
	 * sent.
	 */
	public static DefaultTableModel requestDetailsModel;
	//Protocol set
	public String protocolValue[]={"TCP","UDP"};
	//Right panel
	public JLabel requestReceiveLabel,googleResultLabel,responseReceiveLabel;
	public JTable requestReceiveTable,googleResultTable,responseReceiveTable;
	/**
	 * Static so NodeReceiver can append rows to requestReceiveModel and responseReceiveModel
	 * without a reference to this window; each is null until right() runs.
	 */
	public static DefaultTableModel requestReceiveModel,googleResultModel,responseReceiveModel;
	public JScrollPane requestReceiveScroll,googleResultScroll,responseReceiveScroll;
	public JComboBox filterKeyword;
	public String filterValue[]={"Filter Keywords","Mail","Upload"};
	
	//NODE OBJECT
	public String nodeName="";
	/**
	 * Replaced by the constructor with the chosen node's entry from StaticInfo.nodeList, which
	 * left() displays and every outgoing packet uses as its source.
	 */
	public static NodeInfo nodeInfo=new NodeInfo();
	//sender
	public Sender sender = new Sender();
	
	//apply Substance look and feel
	static{
		// Runs once when the class loads, before the constructor, so the theme also applies to the
		// node-name dialog; a failure is only printed and Swing keeps its default look.
		try{
			  SubstanceLookAndFeel.setCurrentWatermark("org.jvnet.substance.watermark.SubstanceBinaryWatermark");
			 SubstanceLookAndFeel.setCurrentTheme("org.jvnet.substance.theme.SubstanceInvertedTheme");
			 SubstanceLookAndFeel.setCurrentGradientPainter("org.jvnet.substance.painter.SpecularGradientPainter");
			 SubstanceLookAndFeel.setCurrentButtonShaper("org.jvnet.substance.button.ClassicButtonShaper");
			 UIManager.setLookAndFeel(new SubstanceLookAndFeel());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*
	 * Constructor 
	 */
	public Node(){
		
		/*
		 * Load static details
		 */
		new StaticInfo();
		/*
		 * Wait until the user enter the name of node
		 */
		do{
			// Any name that is not a key of StaticInfo.nodeList brings the dialog back, so the
			// constructor finishes only with a known node.
			nodeName=JOptionPane.showInputDialog("Enter Node name");
		}while(!StaticInfo.nodeList.containsKey(nodeName));
		
		//Retrieve information about node
		nodeInfo=StaticInfo.nodeList.get(nodeName);
		/*
		 * Start Node receiver for listening all sockets
		 */
		new NodeReceiver(nodeInfo.port);
		
	}
	
	/*
	 * User interface elements configured and create object 
	 */
	public void UI(){
		
		// Must run after the constructor, because left() reads nodeInfo fields for its labels.
		mainform=new JFrame("Node");
		mainpanel = new JPanel();
		// One row of two equal columns, so each panel gets half of the 900-pixel width.
		mainpanel.setLayout(new GridLayout(1, 2));
		mainpanel.add(left());
		mainpanel.add(right());
		mainform.add(mainpanel);
		mainform.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainform.setResizable(false);
		mainform.setSize(900,750);
		mainform.setVisible(true);
		
	}
	/*
	 * Left panel: node details, request form and request table
	 */
	public JPanel left(){
		
		leftPanel = new JPanel();
		leftPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// With no layout manager, every child needs explicit bounds, or it has zero size and does
		// not show.
		leftPanel.setLayout(null);
		
		/*
		 * Node name
		 */
		nodeNameLabel = new JLabel("Node name");
		nodeNameLabel.setBounds(20, 20, 100, 30);
		leftPanel.add(nodeNameLabel);
		// String concatenation shows a null name as the text "null" instead of throwing.
		nodeNameText = new JLabel(""+nodeInfo.name);
		nodeNameText.setBounds(140,20,100,30);
		leftPanel.add(nodeNameText);
		
		//binary format of ip address
		nodeBinaryLabel = new JLabel("Binary Address");
		nodeBinaryLabel.setBounds(20, 70, 100, 30);
		leftPanel.add(nodeBinaryLabel);
		nodeBinayText = new JLabel(""+nodeInfo.binaryAddress);
		nodeBinayText.setBounds(140,70,100,30);
		leftPanel.add(nodeBinayText);
		//port
		nodePortLabel = new JLabel("Port");
		nodePortLabel.setBounds(20, 120, 100, 30);
		leftPanel.add(nodePortLabel);
		nodePortText = new JLabel(""+nodeInfo.port);
		nodePortText.setBounds(140,120,100,30);
		leftPanel.add(nodePortText);
		//query 
		queryLabel = new JLabel("Query");
		queryLabel.setBounds(20, 170, 100, 30);
		leftPanel.add(queryLabel);
		queryText = new JTextField();
		queryText.setBounds(140,170,250,30);
		leftPanel.add(queryText);
		//destination
		destinationLabel = new JLabel("Destination");
		destinationLabel.setBounds(20, 220, 100, 30);
		leftPanel.add(destinationLabel);
		destinationText= new JTextField();
		destinationText.setBounds(140,220,250,30);
		leftPanel.add(destinationText);
		//protocol
		protocolLabel = new JLabel("Protocol");
		protocolLabel.setBounds(20, 270, 100, 30);
		leftPanel.add(protocolLabel);
		// The items are "TCP" and "UDP"; RouterReceiver compares the protocol text to "tcp"
		// ignoring case.
		protocolCombo = new JComboBox(protocolValue);
		protocolCombo.setBounds(140,270,250,30);
		leftPanel.add(protocolCombo);
		//send button
		sendButton = new JButton("Send");
		sendButton.setBounds(100, 340, 100, 30);
		leftPanel.add(sendButton);
		// Both buttons share this object as listener, and actionPerformed tells them apart by the
		// event source.
		sendButton.addActionListener(this);
		//clear button
		clearButton = new JButton("Clear");
		clearButton.setBounds(230, 340, 100, 30);
		leftPanel.add(clearButton);
		clearButton.addActionListener(this);
		//request details table
		requestDetailsLabel = new JLabel("Request Details");
		requestDetailsLabel.setBounds(20, 400, 100, 30);
		leftPanel.add(requestDetailsLabel);
		requestDetailsModel = new DefaultTableModel();
		requestDetailsTable = new JTable(requestDetailsModel);
		// Column order must match the row array built in actionPerformed: source binary address,
		// destination binary address, protocol, query.
		requestDetailsModel.addColumn("Source");
		requestDetailsModel.addColumn("Destination");
		requestDetailsModel.addColumn("Protocol");
		requestDetailsModel.addColumn("Query");
		requestDetailsScroll= new JScrollPane(requestDetailsTable);
		requestDetailsScroll.setBounds(20, 430, 380, 200);
		leftPanel.add(requestDetailsScroll);
		
		return leftPanel;
		
	}
	/*
	 * Right panel: received requests, search results and responses
	 */
	public JPanel right(){
		
		rightPanel = new JPanel();
		rightPanel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		rightPanel.setLayout(null);
		
		requestReceiveLabel = new JLabel("Request Receive");
		requestReceiveLabel.setBounds(20, 20, 100, 30);
		rightPanel.add(requestReceiveLabel);
		requestReceiveModel= new DefaultTableModel();
		requestReceiveTable =new JTable(requestReceiveModel);
		// NodeReceiver adds rows of source name, protocol and query in this column order.
		requestReceiveModel.addColumn("From");
		requestReceiveModel.addColumn("Protocol");
		requestReceiveModel.addColumn("Query");
		requestReceiveScroll = new JScrollPane(requestReceiveTable);
		requestReceiveScroll.setBounds(20, 50, 380, 180);
		rightPanel.add(requestReceiveScroll);
		
		googleResultLabel = new JLabel("Google result & Content filters");
		googleResultLabel.setBounds(20, 250, 200, 30);
		rightPanel.add(googleResultLabel);
		googleResultModel = new DefaultTableModel();
		googleResultTable =new JTable(googleResultModel);
		googleResultModel.addColumn("Query");
		googleResultModel.addColumn("Result");
		googleResultModel.addColumn("Status");
		googleResultScroll=new JScrollPane(googleResultTable);
		googleResultScroll.setBounds(20, 280, 380, 180);
		rightPanel.add(googleResultScroll);
		//filtered keywords
		filterKeyword =new JComboBox(filterValue);
		filterKeyword.setBounds(220, 240, 180,30);
		rightPanel.add(filterKeyword);
		filterKeyword.setEditable(false);
		
		responseReceiveLabel = new JLabel("Response");
		responseReceiveLabel.setBounds(20, 480, 100, 30);
		rightPanel.add(responseReceiveLabel);
		responseReceiveModel = new DefaultTableModel();
		responseReceiveTable = new JTable(responseReceiveModel);
		// NodeReceiver adds rows of source name, query, protocol and result in this order, with
		// the result set to "success" or "failure" upstream.
		responseReceiveModel.addColumn("From");
		responseReceiveModel.addColumn("Query");
		responseReceiveModel.addColumn("Protocol");
		responseReceiveModel.addColumn("Status");
		responseReceiveScroll= new JScrollPane(responseReceiveTable);
		responseReceiveScroll.setBounds(20, 510, 380, 180);
		rightPanel.add(responseReceiveScroll);
		
		return rightPanel;
		
	}
	public static void main(String[] args) {
		
		// The constructor blocks on the name dialog and starts the receiver before any window
		// exists.
		new Node().UI();
	}
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		// Buttons are compared by identity against the fields assigned in left().
		Object obj = e.getSource();
		/*
		 * Send button action
		 */
		if(obj==sendButton){
			//both destination and query must be filled in
			if(destinationText.getText()!=null && !destinationText.getText().trim().equals("")
					&& queryText.getText()!=null && !queryText.getText().trim().equals("")){
				
				Packet pac=new Packet();
				pac.source=nodeInfo;
				// The lookup uses the raw field text, while the emptiness check trimmed it, so "
				// B" passes the check but finds no node named " B" and ends at the message below.
				pac.destination=StaticInfo.nodeList.get(destinationText.getText());
				if(pac.destination==null){
					StaticInfo.msg("Destination node not found");
					// Returning here skips both the table row and the send.
					return;
				}
				pac.query=queryText.getText().trim();
				pac.type="request";
				// The protocol is stored as shown, "TCP" or "UDP", and its case does not matter to
				// the router.
				pac.protocol=protocolCombo.getSelectedItem().toString();
				
				// The table records binary addresses, not node names.
				String tab[]={pac.source.binaryAddress,pac.destination.binaryAddress,pac.protocol,pac.query};
				requestDetailsModel.addRow(tab);
				// The router filters the packet and either forwards it to the destination or
				// returns it to this node as a failed response.
				sender.send(StaticInfo.ROUTER_ADDRESS, StaticInfo.ROUTER_PORT, pac);
				
			}else{
				
				// Shown when either field is empty or holds only whitespace.
				StaticInfo.msg("Empty field not allowed");
				
			}
			
		}
		//clear button action detection code
		if(obj==clearButton){
			
			// Only the two text fields are reset; the protocol choice and the table rows stay.
			destinationText.setText("");
			queryText.setText("");
			
		}
		
	}

}
