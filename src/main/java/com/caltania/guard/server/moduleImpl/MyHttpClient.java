/*
 * Performs a blocking HTTP GET and returns the response body as text, turning failures into an
 * empty string instead of an exception.
 */
package com.caltania.guard.server.moduleImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyHttpClient {
	 /**
	  * Lines are joined without their line breaks. A status other than 200 or a failed connection
	  * leaves sb null and returns an empty string; if reading fails partway, the text read so far
	  * is returned.
	  */
	 public static String sendGet(String urlpath){  
	        HttpURLConnection connection=null;  
	        InputStream is = null;  
	        BufferedReader br = null;  
	        StringBuilder sb = null;  
	        try {  
	            URL url = new URL(urlpath);  
	            //使用HttpURLConnection打开连接  
	            connection = (HttpURLConnection) url.openConnection();  
	            //因为这个是get请求，可以不设置请求头  
	            //设置读取流的等待时间，必须设置  
	            connection.setReadTimeout(25000);  
	            //设置连接的超时时间  
	            connection.setConnectTimeout(60000);  
	               
	            //设置请求的方式  
	            connection.setRequestMethod("GET");  
	            //判断请求是否成功  
	            if (connection.getResponseCode() == 200) {  
	                //获取返回的数据  
	                is = connection.getInputStream();  
	                if (is != null) {  
	                    br = new BufferedReader(new InputStreamReader(is, "utf-8"));  
	                    sb = new StringBuilder();  
	                    String line = null;  
	                    while ((line = br.readLine()) != null) {  
	                        sb.append(line);  
	                    }  
	                }  
	            }  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        } finally{  
	            // Runs after both success and failure, closing the stream first and then
	            // disconnecting.
	            try {  
	                if(is != null){  
	                    is.close();  
	                }  
	                if(connection != null){  
	                    connection.disconnect();  
	                }  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	        return sb == null ? "" : sb.toString();  
	    }  
}
