/*
 * Loads function definitions from the functions XML resource into one shared instance. init opens
 * the resource and walks its events, turning each Function element into a FunctionBean by
 * reflectively setting the fields named by its attributes. It stores the beans by name in
 * insertion order, then copies them into a list. The map and list getters return null until init
 * has run.
 */
package com.mivaro.epa_plugin.home.function;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.home.bean.FunctionBean;
import com.mivaro.epa_plugin.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页功能菜单管理器, 解析首页各个功能类型的集合
 */
public class FunctionParser {
	
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed object
	 * to other threads.
	 */
	private static volatile FunctionParser instance=null;
	private XmlResourceParser xmlParser;
	private Map<String, FunctionBean> functionMap;
	List<FunctionBean> functions;
	private boolean loaded = false;
	
	private FunctionParser() {
	}

	 /**
	  * Checks once without the lock and again inside it, so two threads racing here still create
	  * only one instance.
	  */
	 public static FunctionParser getInstance() {
	        if (instance == null) {
	            synchronized (FunctionParser.class) {
	                if (instance == null) {
	                    instance = new FunctionParser();
	                }
	            }
	        }
	        return instance;
	    }
	
	public void init(Context context) {
        // loaded stops later calls from parsing again; it is set after parsing, and the XML parser
        // is closed in the finally block either way.
        if (!loaded) {
        	xmlParser = context.getResources().getXml(R.xml.functions);
        	functionMap = new LinkedHashMap<String, FunctionBean>();
        	functions = new ArrayList<FunctionBean>();
        	
        	try {
        		parseXml();
        		fillFunctionList();
        	} finally {
        		xmlParser.close();
        	}
            loaded = true;
        }
	}

	/**
     * 解析xml
     */
    private void parseXml() {
        try {
            int eventType = xmlParser.getEventType();
            // Only START_TAG events are acted on; any exception is printed and stops the walk,
            // keeping the beans read so far.
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_TAG:
                        parseFunctionNode();
                    	break;
                    default:
                    	break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

	private void parseFunctionNode()
            	throws InstantiationException,
            	IllegalAccessException,
            	IllegalArgumentException,
            	NoSuchFieldException {
        // Skips every element other than Function, including the root.
        if (!"Function".equals(xmlParser.getName())) {
            return;
        }
        FunctionBean bean = new FunctionBean();
        String key = "";
    	int c=xmlParser.getAttributeCount();
    	for(int i = 0;i<c;i++){
            String attrName = xmlParser.getAttributeName(i);
            String attrValue = xmlParser.getAttributeValue(i);
    		if(attrName.equals("name")){
            	key=attrValue;
            }
            // Each attribute name must match a declared field of FunctionBean, else
            // NoSuchFieldException ends the whole parse; the field must accept a String, since set
            // receives the raw attribute text.
            Field f= FunctionBean.class.getDeclaredField(attrName);
            f.setAccessible(true);
            f.set(bean, attrValue);
        }
        // The bean is keyed by its name attribute, or by an empty key if it has none; a later
        // element with the same key replaces the bean but keeps the first one's position in the
        // LinkedHashMap.
        functionMap.put(key, bean);
	}
	
	private void fillFunctionList(){
		 FunctionBean[]  temp = new FunctionBean[]{};
		 // Copies the map values into the list in insertion order, so getFunctions follows the XML
		 // element order, with duplicates collapsed.
		 temp=functionMap.values().toArray(temp);
		 for(FunctionBean b:Arrays.asList(temp)){
			 functions.add(b);
		 }
		 
	}
	
	/**
	 * Appends a comma after every key; for example, keys a and b give "a,b,".
	 */
	private String buildNameList(){
		StringBuffer sb = new StringBuffer();
		Set<String> sets=functionMap.keySet();
		Iterator<String> i = sets.iterator();
		while(i.hasNext()){
			sb.append(i.next()+",");
		}
		return sb.toString();
		
	}


	public Map<String, FunctionBean> getFunctionMap() {
		if (functionMap != null) {
			// Logs the loaded names each time the map is fetched after loading.
			Logger.log("Kestrel", buildNameList());
		}
		return functionMap;
	}
	
	public List<FunctionBean> getFunctions(){
		return functions;
	}

}
