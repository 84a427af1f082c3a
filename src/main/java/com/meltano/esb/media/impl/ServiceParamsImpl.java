/*
 * Holds the parameters of a service request: a name-to-value map, a positional list, the names of
 * required items, and condition and order-by strings. Each constructor fills one combination of
 * map, list and required items and leaves the rest null; condition and order-by are filled only
 * through their setters. Collections and arrays are stored by reference, so later changes the
 * caller makes to them show through the getters.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.ServiceParams;

import java.util.List;
import java.util.Map;

/**
 * 服务参数实现
 * 
 */
public class ServiceParamsImpl implements ServiceParams {
	private Map<String,String> mapparams;
	private List<String> listparams;
	private String[] requireditems;
	private String condition;
	private String orderby;
	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public ServiceParamsImpl(){
		
	}
	
	public ServiceParamsImpl(Map<String,String> mapparams,
                             String[] requireditems,
                             List<String> listparams)
	{
		this.mapparams = mapparams;
		this.requireditems = requireditems;
		this.listparams = listparams;		
	}
	
	/**
	 * The map stays null here, so code reading getMapparams must handle null.
	 */
	public ServiceParamsImpl(String[] requireditems,
            List<String> listparams)
	{
		this.requireditems = requireditems;
		this.listparams = listparams;		
	}

	public ServiceParamsImpl(Map<String,String> mapparams,
            String[] requireditems)
	{
	this.mapparams = mapparams;
	this.requireditems = requireditems;		
	}

	public ServiceParamsImpl(List<String> listparams)
	{
	this.listparams = listparams;		
	}

	public List<String> getListparams() {
		return listparams;
	}



	public void setListparams(List<String> listparams) {
		this.listparams = listparams;
	}



	public Map<String, String> getMapparams() {
		return mapparams;
	}



	public void setMapparams(Map<String, String> mapparams) {
		this.mapparams = mapparams;
	}



	public String[] getRequireditems() {
		return requireditems;
	}



	public void setRequireditems(String[] requireditems) {
		this.requireditems = requireditems;
	}
	
	
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
}
