package com.garlavel.bo;

import java.io.Serializable;

/*
 * Search POJO class
 */
public class Search implements Serializable {
	//title
	public String title;
	//url
	public String url;
}
