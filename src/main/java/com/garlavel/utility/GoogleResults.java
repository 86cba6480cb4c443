/*
 * Mirrors the nesting of the web search JSON so Gson can fill it by field name: responseData holds
 * results, each with a title and url.
 */
package com.garlavel.utility;

import java.util.List;

/*
 * Web search answer read by Gson:
 * {"responseData":{"results":[{"title":"...","url":"..."}]}}
 */
public class GoogleResults {
	
	public ResponseData responseData;
	
	public ResponseData getResponseData(){
		return responseData;
	}
	
	public static class ResponseData {
		
		public List<Result> results;
		
		public List<Result> getResults(){
			return results;
		}
	}
	
	public static class Result {
		
		public String title;
		public String url;
		
		public String getTitle(){
			return title;
		}
		
		public String getUrl(){
			return url;
		}
	}
	
}
