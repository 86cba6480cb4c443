package com.garlavel.service;

import com.garlavel.bo.Packet;
import com.garlavel.ui.DisplayResult;
import com.garlavel.ui.Node;
import com.garlavel.utility.StaticInfo;

import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * Handles all packet received by Node
 */
public class NodeReceiver extends Thread {

	/**
	 * These fields are reused on every loop pass and hold only the most recently accepted
	 * connection.
	 */
	Socket socket = null;
	ServerSocket serverSocket = null;
	ObjectInputStream ois = null;
	/*
	 * Sends responses back to the requesting node
	 */
	Sender sender = new Sender(); 
	/*
	 * Constructor
	 */
	public NodeReceiver(int port){
		
		// If the port cannot be bound, the error is printed and the thread never starts, so this
		// node receives nothing.
		try{
			/*
			 * Create Server socket based on node port number
			 */
			serverSocket = new ServerSocket(port);
			//start the thread
			start();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	/*
	 * Run Method
	 */
	public void run(){
		
		/*
		 * Run infinitely, waiting to handle all sockets
		 */
		while(true){
			try{
				//wait for accept the socket
				socket = serverSocket.accept();
				//create object input stream
				ois = new ObjectInputStream(socket.getInputStream());
				// The filter is set before readObject so that it applies to the first object read
				// from the stream.
				ois.setObjectInputFilter(StaticInfo.PACKET_FILTER);
				//read object from stream
				Object obj = ois.readObject();
				//check object value is Packet instance
				if(obj instanceof Packet){
					
					Packet packet = (Packet) obj;
					//request already passed the router
					if(packet.type.equalsIgnoreCase("request")){

						//create an array
						String req[] = {packet.source.name,packet.protocol,packet.query};
						//add it to the request table
						Node.requestReceiveModel.addRow(req);
						StaticInfo.msg("Request received for destination");
						//google search applied and result will be stored again
						packet.resultList=StaticInfo.getResult(packet);
						StaticInfo.msg("Apply google search and content filters");
						
						// Setting type to response makes the source node take the response branch
						// instead of searching again.
						packet.result="success";
						packet.type="response";
						//send response back to the source node
						sender.send(packet.source.address, packet.source.port, packet);
						
					}//response from other node
					else if(packet.type.equalsIgnoreCase("response")){
						
						String tabContent[]={packet.source.name, packet.query, packet.protocol, packet.result};
						Node.responseReceiveModel.addRow(tabContent);
						//request has been processed without any issues
						if(packet.result.equalsIgnoreCase("success")){
							
							// An empty list shows a message instead of opening a result window.
							if(packet.resultList.size()>0){
								//dispay result in content viewer
								new DisplayResult(packet.resultList);
							}else{
								
								StaticInfo.msg("No result found");
							}
							
						}//request droped by router 
						else{
							StaticInfo.msg("Request dropped for routers");
						}
					}
				}		
			}catch(Exception e){
				// Any failure, including a null field in the packet, is printed and the loop goes
				// on to the next connection.
				e.printStackTrace();
			}
		}
		
	}
	
}
