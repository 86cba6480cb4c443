/*
 * Runs the router's receiving side on its own thread: it accepts one connection at a time on the
 * router port and reads one serialized Packet from each. A forward-or-drop decision comes from one
 * of four StaticInfo checks, applied to the source and destination binary addresses. The check is
 * picked by the packet's protocol and by the algorithm currently selected in the Router window.
 * Each decision is logged as a row in Router.packetFilterModel. A "forward" result sends the
 * packet on to its destination, and any other result turns it into a failed response sent back to
 * the source. Router.algorithmType and packetFilterModel are only set once Router.UI() has built
 * the window, so a packet read before that throws and is printed by the catch block.
 */
package com.garlavel.service;

import com.garlavel.bo.Packet;
import com.garlavel.ui.Router;
import com.garlavel.utility.StaticInfo;

import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * Handles request from node
 */
public class RouterReceiver extends Thread {

	Socket socket=null;
	ServerSocket serverSocket=null;
	ObjectInputStream ois=null;
	Sender sender = new Sender();
	/*
	 * Constructor
	 */
	public RouterReceiver(int port){
			
		try{
			serverSocket= new ServerSocket(port);
			// The thread starts only if the port was bound; if binding fails, the exception is
			// printed and this receiver never listens.
			start();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
/*
 * Run
 */
	public void run(){
		
		// The loop never exits, and any failure while reading or handling one connection is
		// printed before the next accept.
		while(true){
			
			try{
				
				socket = serverSocket.accept();
				//reading latest connected socket
				ois = new ObjectInputStream(socket.getInputStream());
				ois.setObjectInputFilter(StaticInfo.PACKET_FILTER);
				Object obj = ois.readObject();
				
				if(obj instanceof Packet){
					
					String result="";
					Packet packet = (Packet) obj;
					// Read for every packet, so changing the Router combo box affects the next
					// packet handled.
					String algo = Router.algorithmType.getSelectedItem().toString();
					
					StaticInfo.msg("Request received");
					// Any protocol text other than "tcp", in any letter case, is checked against
					// the UDP rules.
					if(packet.protocol.equalsIgnoreCase("tcp")){
						
						//Boundry Cutting algorithm applied
						if(Router.algorithmValue[0].equalsIgnoreCase(algo)){
							
							result=StaticInfo.tcpCheckBC(packet.source.binaryAddress,packet.destination.binaryAddress);
							
						}//Selective Boundry Cutting algorithm applied
						else{
							
							result=StaticInfo.tcpCheckSBC(packet.source.binaryAddress, packet.destination.binaryAddress);
							
						}
						
					}//check applied to UDP rules
					else{
						
						//Boundry Cutting algorithm applied
						if(Router.algorithmValue[0].equalsIgnoreCase(algo)){
							
							result=StaticInfo.udpCheckBC(packet.source.binaryAddress,packet.destination.binaryAddress);
							
						}//Selective Boundry Cutting algorithm applied
						else{
							
							result=StaticInfo.udpCheckSBC(packet.source.binaryAddress, packet.destination.binaryAddress);
						}
					}
					
					String tabRes[] = {packet.source.binaryAddress, packet.destination.binaryAddress , packet.protocol, result};
					Router.packetFilterModel.addRow(tabRes);
					//packet forwarding
					if(result.equalsIgnoreCase("forward")){
						
							packet.result="success";
							StaticInfo.msg("Request Forward");
							// The type stays "request", so the destination's NodeReceiver runs the
							// search and replies to the source itself.
							sender.send(packet.destination.address, packet.destination.port, packet);
					}//packet droping
					else{
							
							packet.result="failure";
							// Marking it a response makes the source node log it and report the
							// drop instead of serving it.
							packet.type="response";
							StaticInfo.msg("Request Dropped");
							sender.send(packet.source.address, packet.source.port, packet);
					}
				}
				
			}catch(Exception e){
				
				e.printStackTrace();	
			}
			
		}
		
		
	}
	
}
