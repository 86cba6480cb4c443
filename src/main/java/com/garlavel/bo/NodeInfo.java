package com.garlavel.bo;

import java.io.Serializable;

/*
 * Nodes Pojo class
 */
public class NodeInfo implements Serializable {
	//name of node
	public String name;
	//ip address
	public String address;
	//binary ip address
	public String binaryAddress;
	//port
	public int port;
	
}
